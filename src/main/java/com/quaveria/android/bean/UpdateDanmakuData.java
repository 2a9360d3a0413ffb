package com.quaveria.android.bean;

/**
 * Posted after a danmaku was added, so lists reload. Event with no state; the type alone tells subscribers what happened.
 */
public final class UpdateDanmakuData {
    public UpdateDanmakuData() {
    }
}
