// Stand-in for the HMS Map Kit (com.huawei.hms:maps), which no public registry serves. No map is
// rendered: the map keeps its markers, camera (target and zoom) and padding, runs the camera and
// marker-click listeners and the CancelableCallback of camera animations, and projects LatLng to
// the MapView's pixels (see Projection).
package com.huawei.hms.maps;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.MapStyleOptions;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera moves and animations both resolve a CameraUpdate against the current position and screen
 * density, then go through setCamera, which clamps zoom between the minimum preference and 20.
 * Each step fires the move listener, and a finished move fires the idle listener. At most one
 * camera animation is tracked; starting another or stopping it calls the pending callback's
 * onCancel. Projections and marker taps use the centre of the padded view.
 */
public final class HuaweiMap {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;
    private static final int DEFAULT_ANIMATION_MS = 250;
    private static final double EARTH_RADIUS = 6378137.0;

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(0, 0);
    private float zoom = MIN_ZOOM;
    private float minZoom = MIN_ZOOM;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private ValueAnimator cameraAnimator;
    private CancelableCallback cameraCallback;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnMarkerClickListener markerClickListener;
    private String styleId;
    private MapStyleOptions mapStyle;
    private boolean myLocationEnabled;

    HuaweiMap(MapView view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return CameraPosition.fromLatLngZoom(target, zoom);
    }

    public void moveCamera(CameraUpdate update) {
        cancelAnimation();
        setCamera(update.resolver.resolve(getCameraPosition(), density()));
        notifyMove();
        notifyIdle();
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_ANIMATION_MS, null);
    }

    /** Moves the camera over durationMs; a later move or stopAnimation cancels it (onCancel). */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        cancelAnimation();
        CameraPosition from = getCameraPosition();
        CameraPosition to = update.resolver.resolve(from, density());
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, durationMs));
        animator.addUpdateListener(animation -> {
            if (cameraAnimator != animation) {
                return;
            }
            float f = animation.getAnimatedFraction();
            setCamera(CameraPosition.fromLatLngZoom(new LatLng(
                            from.target.latitude + (to.target.latitude - from.target.latitude) * f,
                            from.target.longitude + (to.target.longitude - from.target.longitude) * f),
                    from.zoom + (to.zoom - from.zoom) * f));
            notifyMove();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (cameraAnimator != animation) {
                    return;
                }
                cameraAnimator = null;
                cameraCallback = null;
                setCamera(to);
                notifyMove();
                notifyIdle();
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
        cameraAnimator = animator;
        cameraCallback = callback;
        animator.start();
    }

    public void stopAnimation() {
        if (cancelAnimation()) {
            notifyIdle();
        }
    }

    public Projection getProjection() {
        int[] size = view.mapSize();
        return new Projection(target, zoom, density(),
                paddingLeft + (size[0] - paddingLeft - paddingRight) / 2f,
                paddingTop + (size[1] - paddingTop - paddingBottom) / 2f);
    }

    /** Metres per pixel at the camera target. */
    public float getScalePerPixel() {
        return (float) (Math.cos(Math.toRadians(target.latitude)) * 2 * Math.PI * EARTH_RADIUS
                / Projection.worldSize(zoom, density()));
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public void setPadding(int left, int top, int right, int bottom) {
        paddingLeft = left;
        paddingTop = top;
        paddingRight = right;
        paddingBottom = bottom;
    }

    public void setMinZoomPreference(float minZoomPreference) {
        minZoom = minZoomPreference;
        setCamera(getCameraPosition());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setStyleId(String styleId) {
        this.styleId = styleId;
    }

    /** Nothing is drawn, so any style is taken as it is. */
    public boolean setMapStyle(MapStyleOptions style) {
        // Unlike the kit, which returns false for a style it cannot parse, this stub never reads
        // the JSON.
        mapStyle = style;
        return true;
    }

    public void setDark(boolean dark) {
        view.setDark(dark);
    }

    public void setMyLocationEnabled(boolean enabled) {
        // The kit shows the my-location layer when this is on; here the flag is only stored.
        myLocationEnabled = enabled;
    }

    /** The MapView as it is drawn now (null before it is laid out), handed over on the main looper. */
    public void snapshot(SnapshotReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Bitmap bitmap = null;
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            }
            callback.onSnapshotReady(bitmap);
        });
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** A tap at (x, y) on the MapView goes to the topmost visible marker whose icon it hits. */
    void onTap(float x, float y) {
        Projection projection = getProjection();
        Marker hit = null;
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Point point = projection.toScreenLocation(marker.getPosition());
            if (marker.isVisible() && (hit == null || marker.getZIndex() > hit.getZIndex())
                    && marker.hitTest(point, x, y, view.getContext())) {
                hit = marker;
            }
        }
        if (hit != null && markerClickListener != null) {
            // The listener's result is ignored. In the kit, false lets the default behaviour run
            // (centring on the marker and showing its info window), which never happens here.
            markerClickListener.onMarkerClick(hit);
        }
    }

    /** Stops a camera animation without callbacks, when the MapView is destroyed. */
    void release() {
        ValueAnimator animator = cameraAnimator;
        cameraAnimator = null;
        cameraCallback = null;
        if (animator != null) {
            animator.cancel();
        }
    }

    private boolean cancelAnimation() {
        ValueAnimator animator = cameraAnimator;
        CancelableCallback callback = cameraCallback;
        release();
        if (animator == null) {
            return false;
        }
        if (callback != null) {
            callback.onCancel();
        }
        return true;
    }

    private void setCamera(CameraPosition position) {
        target = position.target;
        zoom = Math.max(minZoom, Math.min(MAX_ZOOM, position.zoom));
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    private void notifyMove() {
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
    }

    private void notifyIdle() {
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }
}
