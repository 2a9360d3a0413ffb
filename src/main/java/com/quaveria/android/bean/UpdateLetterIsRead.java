package com.quaveria.android.bean;

/**
 * The letter with this id is now read.
 */
public final class UpdateLetterIsRead {
    private final int id;

    public UpdateLetterIsRead(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
