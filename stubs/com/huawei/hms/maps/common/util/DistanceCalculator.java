// Stand-in for the HMS Map Kit (com.huawei.hms:maps), which no public registry serves: the
// great-circle distance between two points (haversine), in metres.
package com.huawei.hms.maps.common.util;

import com.huawei.hms.maps.model.LatLng;

public class DistanceCalculator {
    private static final double EARTH_RADIUS = 6371009.0;

    public static double computeDistanceBetween(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
