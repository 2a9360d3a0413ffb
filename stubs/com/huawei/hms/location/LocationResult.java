// Stand-in for the HMS Location Kit (com.huawei.hms:location), which no public registry serves: the
// batch of fixes handed to a LocationCallback.
package com.huawei.hms.location;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class LocationResult {
    private final List<HWLocation> hwLocations = new ArrayList<>();

    private LocationResult(List<Location> locations) {
        for (Location location : locations) {
            hwLocations.add(new HWLocation(location));
        }
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    public List<HWLocation> getHWLocationList() {
        return hwLocations;
    }
}
