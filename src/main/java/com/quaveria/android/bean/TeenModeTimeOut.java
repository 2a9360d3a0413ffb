package com.quaveria.android.bean;

/**
 * Posted when teen mode's daily time is used up. Event with no state; the type alone tells subscribers what happened.
 */
public final class TeenModeTimeOut {
    public TeenModeTimeOut() {
    }
}
