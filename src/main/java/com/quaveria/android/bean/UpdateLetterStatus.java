package com.quaveria.android.bean;

/**
 * The letter with this id changed to the given status.
 */
public final class UpdateLetterStatus {
    private final int id;
    private final int status;

    public UpdateLetterStatus(int id, int status) {
        this.id = id;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
