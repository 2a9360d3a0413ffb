package com.quaveria.android.bean;

/**
 * Outcome of publishing a recording at the picked place; time is its length in ms.
 */
public final class SelectResult {
    private final boolean isSuccess;
    private final long time;

    public SelectResult(boolean isSuccess, long time) {
        this.isSuccess = isSuccess;
        this.time = time;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public long getTime() {
        return time;
    }
}
