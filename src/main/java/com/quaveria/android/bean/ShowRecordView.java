package com.quaveria.android.bean;

/**
 * Asks the home screen to switch to the record page. Event with no state; the type alone tells subscribers what happened.
 */
public final class ShowRecordView {
    public ShowRecordView() {
    }
}
