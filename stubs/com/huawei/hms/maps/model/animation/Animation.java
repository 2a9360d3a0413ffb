// Stand-in for the HMS Map Kit (com.huawei.hms:maps), which no public registry serves: a marker
// animation. No renderer runs it frame by frame; Marker.startAnimation leaves its final state.
package com.huawei.hms.maps.model.animation;

import android.view.animation.Interpolator;

import com.huawei.hms.maps.model.Marker;

public abstract class Animation {
    public static final int RESTART = 1;

    private long duration = 250L;
    private int repeatCount;
    private int repeatMode = RESTART;
    private Interpolator interpolator;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** Leaves the animation's final state on the marker (called by Marker.startAnimation). */
    public abstract void applyEndState(Marker marker);
}
