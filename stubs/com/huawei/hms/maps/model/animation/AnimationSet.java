// Stand-in for the HMS Map Kit (com.huawei.hms:maps), which no public registry serves: animations
// that run together on one marker.
package com.huawei.hms.maps.model.animation;

import com.huawei.hms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class AnimationSet extends Animation {
    private final List<Animation> animations = new ArrayList<>();

    public AnimationSet(boolean shareInterpolator) {
    }

    public void addAnimation(Animation animation) {
        animations.add(animation);
    }

    @Override
    public void applyEndState(Marker marker) {
        for (Animation animation : animations) {
            animation.applyEndState(marker);
        }
    }
}
