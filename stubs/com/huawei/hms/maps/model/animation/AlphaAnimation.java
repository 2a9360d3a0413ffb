// Stand-in for the HMS Map Kit (com.huawei.hms:maps), which no public registry serves: fades a
// marker from one alpha to another.
package com.huawei.hms.maps.model.animation;

import com.huawei.hms.maps.model.Marker;

public class AlphaAnimation extends Animation {
    private final float toAlpha;

    public AlphaAnimation(float fromAlpha, float toAlpha) {
        this.toAlpha = toAlpha;
    }

    @Override
    public void applyEndState(Marker marker) {
        marker.setAlpha(toAlpha);
    }
}
