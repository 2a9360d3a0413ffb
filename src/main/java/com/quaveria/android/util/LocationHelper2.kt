/*
 * Wraps the HMS fused location client so several listeners share one stream of position updates.
 * startLocation checks permission and drops repeat calls with the same id while a request is
 * pending or within 2 seconds of the last one. Otherwise it registers one shared callback on the
 * main looper. Each result stores the first fix's coordinates in AppConstants and then goes to
 * every registered listener. stopLocation resets the throttle state, clears listeners and
 * unregisters the callback. release also drops the client, after which startLocation no longer
 * requests anything.
 */
package com.quaveria.android.util

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Log
import com.huawei.hms.common.ApiException
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.WarmMsgDialogView
import app.config.AppConstants

//用户经纬度定位管理，采用华为HMS
class LocationHelper2 {
    /**
     * Created once in init from the application context and set to null only by release; nothing
     * re-creates it afterwards.
     */
    private var fusedClient: FusedLocationProviderClient? = null
    /**
     * Cached so interval and priority are set once; only numUpdates changes on each call.
     */
    private var locationRequest: LocationRequest? = null
    /**
     * Together with isRequesting and lastRequestTime, decides whether startLocation skips a call.
     * stopLocation resets all three so the next permitted call always goes through.
     */
    private var currentRequestId: Int = 0
    /**
     * True from the moment updates are requested until the task's success or failure listener
     * runs.
     */
    private var isRequesting = false
    private var lastRequestTime = 0L

    /**
     * Duplicates are not filtered, so a listener added twice is called twice per result, and
     * remove drops only one copy.
     */
    private val listeners = ArrayList<LocationListener>()

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            if (locationResult.hwLocationList != null) {
                //region解析经纬度
                val locations = locationResult.hwLocationList
                // A non-null but empty list is skipped, so get(0) below only runs when there is at
                // least one fix.
                if (locations != null && locations.size == 0) {
                    return
                }

                val lat = locationResult.hwLocationList?.get(0)?.latitude ?: 0.0;
                val lon = locationResult.hwLocationList?.get(0)?.longitude ?: 0.0;
                LogWriter.writeLog("locationwatch", "lat:$lat ,lon:$lon")
                //endregion
                AppConstants.latitude = lat
                AppConstants.longitude = lon
                LogWriter.writeLog("locationwatch", "listeners length=${listeners.size}")
                for (listener in listeners) {
                    listener?.onLocationChanged(locationResult)
                }
                Log.e("locationwatch", "*************************")
            }
        }
    }

    init {
        if (fusedClient == null) {
            fusedClient = LocationServices.getFusedLocationProviderClient(MyApplication.getAppContext())
        }
    }

    interface LocationListener {
        fun onLocationChanged(loc: LocationResult?)
    }

    fun addListener(locationListener: LocationListener) {
        listeners.add(locationListener)
        LogWriter.writeLog("locationwatch", "addlisteners----------")
    }

    fun removeListener(locationListener: LocationListener) {
        listeners.remove(locationListener)
    }

    //创建定位请求参数
    private fun buildLocationRequest(updateCount: Int): LocationRequest? {
        //如果为空，则创建一个
        if (locationRequest == null) {
            locationRequest = LocationRequest()
            locationRequest?.interval = 2000L //interval：设置定位间隔
            locationRequest?.priority =
                LocationRequest.PRIORITY_HIGH_ACCURACY // priority：设置位置请求优先级
        }
        // Set from the requestId passed to startLocation, so the id also caps how many updates
        // arrive. For example, id 1 asks for one update.
        locationRequest?.numUpdates = updateCount
        return locationRequest
    }

    /**
     * Only reached on status 10102. The dialog is attached to whatever MyApplication reports as
     * the current activity.
     */
    private fun showPermissionDialog() {
        val commonDialog = CommonNoAnimDialog()
        val warmView = WarmMsgDialogView(
            MyApplication.getCurrentActivity(),
            "请检查HMS Core定位权限是否打开"
        )
        warmView.enableCompactLayout()
        warmView.enableCenterText()
        warmView.setConfirmTxt("去打开")
        warmView.setOnWarmConfirmListener(WarmDialogConfirmListener())
        commonDialog.contentView = warmView
        commonDialog.styleRes = R.style.MyDialog_notFull
        commonDialog.show(MyApplication.getCurrentActivity().supportFragmentManager, "warmView")
    }

    /**
     * Confirm opens the system app-details settings screen for the package com.huawei.hwid,
     * logging any failure to start it; cancel does nothing.
     */
    class WarmDialogConfirmListener : WarmMsgDialogView.WarmDialogListener {
        override fun onConfirm() {
            try {
                // 打开应用详情页，根据包名ID导航
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.parse("package:com.huawei.hwid")
                MyApplication.getCurrentActivity().startActivity(intent)
            } catch (t: Throwable) {
                t.printStackTrace()
                Log.e("skjldfslssss", "start->$t" )
            }
        }

        override fun onCancel() {
        }
    }


    /**
     * 开启定位，定位更新次数由参数决定
     */
    fun startLocation(requestId: Int) {
        //未申请定位权限不请求定位
        if (!PermissionHelper.isLocationReady(MyApplication.getAppContext())) {
            LogWriter.writeLog("locationwatch","loc permission is not ok,start loc cancel")
            return
        }
        LogWriter.writeLog("locationwatch","ss=${System.currentTimeMillis() - lastRequestTime}")
        // Example: with the same id 3 and the last start 1500 ms ago, the call is dropped. At 2500
        // ms it runs unless a request is still pending. A different id always passes this check.
        if (currentRequestId == requestId
            && (isRequesting ||  //请求进行中
                    (System.currentTimeMillis() - lastRequestTime) < 2000)
        ) {  //2秒内重复请求
            LogWriter.writeLog("locationwatch","isRequestLoc ==$isRequesting ,timeless=${System.currentTimeMillis() - lastRequestTime},不必重新调用")
            return
        }
        currentRequestId = requestId
        // The timestamp and flag are set before calling the client, so a repeat call that arrives
        // before the task completes is dropped.
        lastRequestTime = System.currentTimeMillis()
        LogWriter.writeLog("locationwatch","start loc")
        isRequesting = true
        if (fusedClient != null) {
            val locationTask = fusedClient?.requestLocationUpdates(
                buildLocationRequest(requestId),
                locationCallback,
                Looper.getMainLooper()
            )
            // Either outcome clears isRequesting. The same id can then start again once 2 seconds
            // have passed since lastRequestTime.
            locationTask?.addOnSuccessListener {
                isRequesting = false
                LogWriter.writeLog("locationwatch","start loc SUCCESS")
            }?.addOnFailureListener { e: Exception? ->
                isRequesting = false
                LogWriter.writeLog("locationwatch","start loc FAIL ->$e")
                if (e is ApiException) {
                    // Status 10102 opens the settings dialog, and any other ApiException shows a
                    // toast. Other exception types are only logged.
                    if (e.statusCode == 10102) {
                        showPermissionDialog()
                    } else {
                        ToastHelper.showToast(MyApplication.getAppContext(), "定位权限不足")
                    }
                }
            }
        }
    }

    /**
     * 停止定位，
     * 可在onStop或者onDestroy方法中调用
     */
    fun stopLocation() {
        LogWriter.writeLog("locationwatch","stop loc")
        lastRequestTime = 0L
        currentRequestId = 0
        isRequesting = false
        // Listeners are cleared too, so callers must add them again before the next start to
        // receive results.
        listeners.clear()
        fusedClient?.removeLocationUpdates(locationCallback)
    }

    /**
     * 释放资源
     */
    fun release() {
        // Stops first, while the client is still set, so the callback is unregistered before the
        // reference is dropped.
        stopLocation()
        fusedClient = null
        locationRequest = null
        LogWriter.writeLog("locationwatch", "release loc")
        AppConstants.clearLocationTracker()
    }
}
