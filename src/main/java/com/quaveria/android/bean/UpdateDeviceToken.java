package com.quaveria.android.bean;

/**
 * Asks for the push device token to be uploaded again (after login). Event with no state; the type alone tells subscribers what happened.
 */
public final class UpdateDeviceToken {
    public UpdateDeviceToken() {
    }
}
