package com.quaveria.android.bean;

/**
 * Posted when the home enter animation should start. Event with no state; the type alone tells subscribers what happened.
 */
public final class RunEnterAnim {
    public RunEnterAnim() {
    }
}
