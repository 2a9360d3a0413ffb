/*
 * Gets one latitude/longitude pair from the Huawei fused location service and reports it through a
 * LocationListener. locate first asks for the last known location. Only when that is null or the
 * request fails does requestCurrentLocation ask for one fresh high-accuracy update, guarded by a
 * 12-second timeout on the main-thread handler. The timeout, the update callback and the
 * start-failure path share listener, timedOut and the pending timeOutRunnable; each either removes
 * that runnable or sets timedOut so the other paths stand down. locate must run first, because it
 * stores the listener the later paths call.
 */
package com.quaveria.android.util

import android.location.Location
import android.os.Handler
import android.os.Looper
import com.huawei.hmf.tasks.OnFailureListener
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.quaveria.android.MyApplication

class LocationHelper {

    private var listener: LocationListener? = null
    var mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Fires 12 seconds after requestCurrentLocation unless a result or a start failure removes it
     * first. It stops the pending updates and sets timedOut so that a late result is ignored.
     */
    var timeOutRunnable: Runnable = Runnable {
        LogWriter.writeLog("locationwatch", "timeOutRunnable faile")
        timedOut = true
        locationCallback?.let { locationClient?.removeLocationUpdates(it) }
        if (listener != null) {
            listener?.onFailure()
        }
    }
    /**
     * Cleared by locate, and by the first late result that finds it set.
     */
    var timedOut = false
    private var locationCallback: LocationCallback? = null
    private var locationClient: FusedLocationProviderClient? = null

    fun locate(locListener: LocationListener) {
        timedOut = false
        listener = locListener
        LogWriter.writeLog("locationwatch", "start loc")
        getLocationClient().lastLocation
            .addOnSuccessListener { location: Location? ->
                LogWriter.writeLog("locationwatch", "get last loc success")
                if (location == null) {
                    requestCurrentLocation()
                } else {
                    val latitude = location.latitude
                    val longitude = location.longitude
                    LogWriter.writeLog("locationwatch", "last loc->lat=" + latitude + " ,lng=" + longitude)
                    // The last-known path reports through locListener directly and never posts the
                    // timeout.
                    locListener.onLocation(latitude, longitude)
                }
            }
            .addOnFailureListener { e: Exception? ->
                LogWriter.writeLog("locationwatch", "get last loc fail*********")
                requestCurrentLocation()
            }
    }

    private fun requestCurrentLocation() {
        LogWriter.writeLog("locationwatch", "getCurrentLocNow************")
        // Posted before the request starts, so a request that neither delivers nor fails still
        // ends in onFailure after 12000 ms.
        mainHandler.postDelayed(timeOutRunnable, 12000L)
        // The client, and the callback stored below, are kept in fields so that timeOutRunnable
        // can remove these updates.
        val client = getLocationClient().also { locationClient = it }
        client?.requestLocationUpdates(buildLocationRequest(1),
            object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    LogWriter.writeLog("locationwatch", "onLocationResult+++++++")
                    // Drops a result that arrives after the timeout has already reported
                    // onFailure, and resets the flag for the next attempt.
                    if (timedOut) {
                        timedOut = false
                        return
                    }
                    if (locationResult.hwLocationList == null || locationResult.hwLocationList.size == 0) {
                        mainHandler.removeCallbacks(timeOutRunnable)
                        if (listener != null) {
                            listener?.onFailure()
                        }
                        return
                    }
                    if (mainHandler != null) {
                        mainHandler.removeCallbacks(timeOutRunnable)
                    }
                    // Only the first entry of the list is used; the 0.0 defaults apply only when
                    // that entry is null.
                    val lat = locationResult.hwLocationList?.get(0)?.latitude ?: 0.0
                    val lng = locationResult.hwLocationList?.get(0)?.longitude ?: 0.0
                    LogWriter.writeLog("locationwatch", "current loc->lat=" + lat + " ,lng=" + lng)
                    if (listener != null) {
                        listener?.onLocation(lat, lng)
                    }
                }
            }.also { locationCallback = it },
            Looper.getMainLooper()
        )
            ?.addOnSuccessListener(
                OnSuccessListener { unused: Void? ->
                    LogWriter.writeLog("locationwatch", "start loc SUCCESS")
                }
            )
            ?.addOnFailureListener(
                OnFailureListener { e: Exception? ->
                    LogWriter.writeLog("locationwatch", "start loc FAIL ->" + e)
                    if (mainHandler != null) {
                        mainHandler.removeCallbacks(timeOutRunnable)
                    }
                    if (listener != null) {
                        listener?.onFailure()
                    }
                }
            )
    }

    private fun getLocationClient(): FusedLocationProviderClient {
        return LocationServices.getFusedLocationProviderClient(MyApplication.getAppContext())
    }

    private fun buildLocationRequest(num: Int): LocationRequest {
        val request = LocationRequest()
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        // requestCurrentLocation passes 1, which limits the request to a single update.
        request.setNumUpdates(num)
        return request
    }

    interface LocationListener {
        fun onLocation(lat: Double, lng: Double)
        fun onFailure()
    }
}
