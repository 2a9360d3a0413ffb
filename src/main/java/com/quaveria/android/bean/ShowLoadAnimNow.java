package com.quaveria.android.bean;

/**
 * Asks the splash screen to start its loading animation at once. Event with no state; the type alone tells subscribers what happened.
 */
public final class ShowLoadAnimNow {
    public ShowLoadAnimNow() {
    }
}
