// Stand-in for the HMS Map Kit (com.huawei.hms:maps), which no public registry serves: told when a
// MapView's map can be used.
package com.huawei.hms.maps;

public interface OnMapReadyCallback {
    void onMapReady(HuaweiMap map);
}
