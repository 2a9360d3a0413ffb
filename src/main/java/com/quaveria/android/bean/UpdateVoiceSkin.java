package com.quaveria.android.bean;

/**
 * The voice skin with this id was chosen.
 */
public final class UpdateVoiceSkin {
    private final int id;

    public UpdateVoiceSkin(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
