package com.quaveria.android.bean;

/**
 * Screen point (px) where the dragged pin was dropped: centre x, bottom y.
 */
public final class DragPoint {
    private final int x;
    private final int y;

    public DragPoint(int x, int y) {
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
