package com.quaveria.android.bean;

/**
 * Teen mode was switched; isOpen tells whether it is on now.
 */
public final class TeenModeChange {
    private final boolean isOpen;

    public TeenModeChange(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
