/*
 * Holds one mutable boolean flag given at construction. isForeGround and setForeGround read and
 * replace it with no other effect.
 */
package com.quaveria.android.bean;

public final class CurrentIsForeGround {

    private boolean isForeGround;
    public CurrentIsForeGround(boolean isForeGround) {
        this.isForeGround = isForeGround;
    }

    public final boolean isForeGround() {
        return isForeGround;
    }

    public final void setForeGround(boolean isForeGround) {
        this.isForeGround = isForeGround;
    }

}
