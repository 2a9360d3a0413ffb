/*
 * Holds one mutable float volume set at construction. No range is checked on construction or on
 * setVolume.
 */
package com.quaveria.android.bean;

public final class BgmVolumeBean {

    public BgmVolumeBean(float volume) {
        this.volume = volume;
    }

    private float volume;

    public final float getVolume() {
        return volume;
    }

    public final void setVolume(float volume) {
        this.volume = volume;
    }

}
