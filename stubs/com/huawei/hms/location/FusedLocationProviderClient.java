// Stand-in for the HMS Location Kit (com.huawei.hms:location), which no public registry serves. The
// fused client hands on to Android's LocationManager, so the app gets the host's fixes (under
// Robolectric, ShadowLocationManager feeds them). Tasks fail with an ApiException carrying the
// kit's result codes.
package com.huawei.hms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    // Location Kit result codes
    private static final int PERMISSION_DENIED = 10102;
    private static final int NO_MATCHED_CALLBACK = 10104;

    private final Context context;
    private final LocationManager locationManager;
    private final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    public FusedLocationProviderClient(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known fix of any provider; null when there is none. */
    public Task<Location> getLastLocation() {
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        if (permissionDenied(source)) {
            return source.getTask();
        }
        Location best = null;
        for (String provider : locationManager.getAllProviders()) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        source.setResult(best);
        return source.getTask();
    }

    /**
     * Listens to every provider but the passive one (GPS only at high accuracy), at the request's
     * interval, and stops by itself after the request's number of updates.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (permissionDenied(source)) {
            return source.getTask();
        }
        removeListener(callback);
        LocationListener listener = new LocationListener() {
            private int delivered;

            @Override
            public void onLocationChanged(Location location) {
                if (listeners.get(callback) != this) {
                    return;
                }
                if (++delivered >= request.getNumUpdates()) {
                    removeListener(callback);
                }
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }
        };
        listeners.put(callback, listener);
        for (String provider : locationManager.getAllProviders()) {
            if (LocationManager.PASSIVE_PROVIDER.equals(provider)
                    || LocationManager.GPS_PROVIDER.equals(provider)
                    && request.getPriority() != LocationRequest.PRIORITY_HIGH_ACCURACY) {
                continue;
            }
            locationManager.requestLocationUpdates(provider, request.getInterval(), 0f, listener,
                    looper != null ? looper : Looper.getMainLooper());
        }
        source.setResult(null);
        return source.getTask();
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (removeListener(callback)) {
            source.setResult(null);
        } else {
            source.setException(new ApiException(new Status(NO_MATCHED_CALLBACK, "no matched callback")));
        }
        return source.getTask();
    }

    /** Fails the task with PERMISSION_DENIED when the app holds no location permission. */
    private boolean permissionDenied(TaskCompletionSource<?> source) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        source.setException(new ApiException(new Status(PERMISSION_DENIED, "location permission not granted")));
        return true;
    }

    private boolean removeListener(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return listener != null;
    }
}
