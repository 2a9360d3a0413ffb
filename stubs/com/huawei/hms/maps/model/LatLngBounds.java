// Stand-in for the HMS Map Kit (com.huawei.hms:maps), which no public registry serves: a
// rectangle given by its south-west and north-east corners.
package com.huawei.hms.maps.model;

public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
