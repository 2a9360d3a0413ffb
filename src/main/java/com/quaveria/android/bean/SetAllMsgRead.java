package com.quaveria.android.bean;

/**
 * Posted after all messages were marked read on the server. Event with no state; the type alone tells subscribers what happened.
 */
public final class SetAllMsgRead {
    public SetAllMsgRead() {
    }
}
