// Stand-in for the HMS Map Kit (com.huawei.hms:maps), which no public registry serves. Converts
// between LatLng and screen points with Web Mercator: the world is 256 dp wide at zoom 0 and
// doubles with each zoom level; the camera target sits at the centre of the padded map view.
package com.huawei.hms.maps;

import android.graphics.Point;

import com.huawei.hms.maps.model.LatLng;

public final class Projection {
    private final LatLng target;
    private final double worldSize;
    private final float centerX;
    private final float centerY;

    Projection(LatLng target, float zoom, float density, float centerX, float centerY) {
        this.target = target;
        this.worldSize = worldSize(zoom, density);
        this.centerX = centerX;
        this.centerY = centerY;
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point(
                (int) Math.round(centerX + (x(latLng.longitude) - x(target.longitude)) * worldSize),
                (int) Math.round(centerY + (y(latLng.latitude) - y(target.latitude)) * worldSize));
    }

    public LatLng fromScreenLocation(Point point) {
        double worldX = x(target.longitude) + (point.x - centerX) / worldSize;
        double worldY = y(target.latitude) + (point.y - centerY) / worldSize;
        return new LatLng(latitude(worldY), worldX * 360.0 - 180.0);
    }

    /** Width of the whole world in pixels at this zoom. */
    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    /** Longitude as a share of the world's width, 0 at -180. */
    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude as a share of the world's height, 0 at the top. */
    static double y(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
