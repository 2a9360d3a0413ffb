// Stand-in for the HMS Map Kit (com.huawei.hms:maps), which no public registry serves: scales a
// marker's icon.
package com.huawei.hms.maps.model.animation;

import com.huawei.hms.maps.model.Marker;

public class ScaleAnimation extends Animation {
    private final float toX;
    private final float toY;

    public ScaleAnimation(float fromX, float toX, float fromY, float toY) {
        this.toX = toX;
        this.toY = toY;
    }

    @Override
    public void applyEndState(Marker marker) {
        marker.setAnimatedScale(toX, toY);
    }
}
