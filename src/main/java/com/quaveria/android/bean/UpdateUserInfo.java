package com.quaveria.android.bean;

/**
 * Posted after the user info changed, so screens reload it. Event with no state; the type alone tells subscribers what happened.
 */
public final class UpdateUserInfo {
    public UpdateUserInfo() {
    }
}
