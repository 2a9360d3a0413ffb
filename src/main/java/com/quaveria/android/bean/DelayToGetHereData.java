/*
 * Holds one immutable long value given at construction. No unit or range is enforced on it.
 */
package com.quaveria.android.bean;

public final class DelayToGetHereData {

    private final long delayTime;

    public DelayToGetHereData(long delayTime) {
        this.delayTime = delayTime;
    }

    public final long getDelayTime() {
        return delayTime;
    }

}
