// Stand-in for the HMS Map Kit (com.huawei.hms:maps), which no public registry serves: a camera
// change, worked out against the camera it is applied to.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Resolver {
        CameraPosition resolve(CameraPosition current, float density);
    }

    final Resolver resolver;

    CameraUpdate(Resolver resolver) {
        this.resolver = resolver;
    }
}
