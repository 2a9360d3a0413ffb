// Stand-in for the HMS Location Kit (com.huawei.hms:location), which no public registry serves: the
// entry point that hands out the fused location client.
package com.huawei.hms.location;

import android.content.Context;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
