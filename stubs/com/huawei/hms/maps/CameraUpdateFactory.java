// Stand-in for the HMS Map Kit (com.huawei.hms:maps), which no public registry serves: makes
// camera changes (move to, zoom to/by, fit bounds).
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, density) -> CameraPosition.fromLatLngZoom(latLng, current.zoom));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, density) -> CameraPosition.fromLatLngZoom(latLng, zoom));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((current, density) -> CameraPosition.fromLatLngZoom(current.target, zoom));
    }

    public static CameraUpdate zoomBy(float amount) {
        return new CameraUpdate((current, density) ->
                CameraPosition.fromLatLngZoom(current.target, current.zoom + amount));
    }

    /** Centres the bounds and takes the largest zoom at which they fit width x height less padding. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate((current, density) -> {
            double west = Projection.x(bounds.southwest.longitude);
            double spanX = ((Projection.x(bounds.northeast.longitude) - west) % 1.0 + 1.0) % 1.0;
            double north = Projection.y(bounds.northeast.latitude);
            double spanY = Projection.y(bounds.southwest.latitude) - north;
            double zoomX = log2(Math.max(1, width - 2 * padding) / (256.0 * density * spanX));
            double zoomY = log2(Math.max(1, height - 2 * padding) / (256.0 * density * spanY));
            LatLng center = new LatLng(Projection.latitude(north + spanY / 2),
                    (west + spanX / 2) * 360.0 - 180.0);
            return CameraPosition.fromLatLngZoom(center, (float) Math.min(zoomX, zoomY));
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }
}
