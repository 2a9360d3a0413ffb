package com.quaveria.android.bean;

/**
 * Asks the main screen to open the record-and-publish flow. Event with no state; the type alone tells subscribers what happened.
 */
public final class ShowRecordPubView {
    public ShowRecordPubView() {
    }
}
