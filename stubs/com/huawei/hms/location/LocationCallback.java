// Stand-in for the HMS Location Kit (com.huawei.hms:location), which no public registry serves: the
// callback that receives the fixes of requestLocationUpdates.
package com.huawei.hms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
