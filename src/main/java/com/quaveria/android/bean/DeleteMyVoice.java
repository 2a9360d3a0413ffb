package com.quaveria.android.bean;

/**
 * One of my voices was deleted; id is the voice (0 when unknown).
 */
public final class DeleteMyVoice {
    private final int id;

    public DeleteMyVoice(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
