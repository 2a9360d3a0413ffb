package com.quaveria.android.bean;

/**
 * Asks for a screen point (px) to be turned into a map position (answered with ResultForTransPxToLng).
 */
public final class TransPxToLng {
    private final int x;
    private final int y;

    public TransPxToLng(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
