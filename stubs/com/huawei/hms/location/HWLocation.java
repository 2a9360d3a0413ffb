// Stand-in for the HMS Location Kit (com.huawei.hms:location), which no public registry serves: one
// fix, taken from an android.location.Location.
package com.huawei.hms.location;

import android.location.Location;

public class HWLocation {
    private final double latitude;
    private final double longitude;

    HWLocation(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
