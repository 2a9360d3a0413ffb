/*
 * Holds one mutable boolean taken from the constructor argument and exposed through isIn and
 * setIn.
 */
package com.quaveria.android.bean;

public final class LineHeadPhoneState {
    private boolean isIn;

    public LineHeadPhoneState(boolean state) {
        isIn = state;
    }

    public final boolean isIn() {
        return isIn;
    }

    public final void setIn(boolean isIn) {
        this.isIn = isIn;
    }
}
