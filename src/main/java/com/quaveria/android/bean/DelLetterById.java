package com.quaveria.android.bean;

/**
 * A letter was deleted; id names it for the lists that show it.
 */
public final class DelLetterById {
    private final int id;

    public DelLetterById(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
