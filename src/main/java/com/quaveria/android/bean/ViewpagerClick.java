package com.quaveria.android.bean;

/**
 * A page of the listen pager was clicked; id is the voice shown on it.
 */
public final class ViewpagerClick {
    private final int id;

    public ViewpagerClick(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
