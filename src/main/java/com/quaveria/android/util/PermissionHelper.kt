/*
 * Checks and requests runtime permissions, mainly location, and shows the dialogs that explain
 * them. requestPermissions finds the denied permissions, shows one explanation dialog kept in
 * warmDialog and asks the current activity for them. allGranted checks the results, and
 * dismissWarmDialog closes the dialog and resets warmDialog so a later request can show a new one.
 * Location readiness combines the permission with the GPS provider state.
 * showLocationSettingsDialog and LocationSettingsListener open system location settings with
 * SETTINGS_REQUEST_CODE.
 */
package com.quaveria.android.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.PermissionDesView
import com.quaveria.android.fragment.dialog.view.WarmMsgDialogView

/**
 * 权限获取帮助类
 */
object PermissionHelper {

    /**
     * LocationSettingsListener passes this code to startActivityForResult, so a result handler can
     * recognise the return from location settings.
     */
    fun getSettingsRequestCode(): Int {
        return SETTINGS_REQUEST_CODE
    }

    /**
     * Holds only fine location, the same single permission that hasLocationPermission checks.
     */
    var LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    const val SETTINGS_REQUEST_CODE = 1001

    const val LOCATION_REQUEST_CODE = 98

    /**
     * While this is non-null showWarmDialog creates nothing, so it has to be cleared through
     * dismissWarmDialog before another dialog can appear.
     */
    var warmDialog: CommonNoAnimDialog? = null


    fun showWarmDialog(fragmentManager: FragmentManager, warmText: String) {
        // 当页面已经存在同tag的Fragment的时候不展示
        val fragment: Fragment? =
            fragmentManager.findFragmentByTag("ErrorWarmView")
        // Shows at most one dialog: it returns early when a fragment tagged ErrorWarmView is
        // attached or when warmDialog is still set.
        if (fragment != null) {
            return
        }
        if (warmDialog == null) {
            warmDialog = CommonNoAnimDialog()
            val warnContentView = PermissionDesView(MyApplication.getAppContext(), warmText)
            warmDialog?.contentView = warnContentView
            warmDialog?.show(fragmentManager, "ErrorWarmView")
        }
    }

    // 定位开启
    fun requestLocationPermission(context: Context, fragmentManager: FragmentManager) {
        val warmDes = context.getString(R.string.loc_per_des)

        requestPermissions(
            context,
            LOCATION_PERMISSIONS,
            LOCATION_REQUEST_CODE, fragmentManager,
            warmDes
        )
    }

    /**
     * Only the GPS provider counts, so network location alone reports false here and in
     * isLocationReady.
     */
    fun isGpsEnabled(context: Context): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun isLocationReady(context: Context): Boolean {
        return hasLocationPermission(context) && isGpsEnabled(context)
    }

    fun hasLocationPermission(context: Context): Boolean {
        // Below Android M permissions are granted at install time, so no check is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true
        }

        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun showLocationSettingsDialog(context: Context, fragmentManager: FragmentManager) {
        val conditionDialog = CommonNoAnimDialog()
        val warmText = "\u60a8\u7684\u8bed\u97f3\u5c06\u4f1a\u548c\u5f53\u524d\u5730\u7406\u4f4d\u7f6e\u7ed1\u5b9a\uff0c\u8bf7\u5148\u6253\u5f00\u624b\u673a\u5b9a\u4f4d\u3002"
        val warmView = WarmMsgDialogView(context, warmText)
        warmView.setKnowText("\u53bb\u5f00\u542f")
        warmView.setOnWarmConfirmListener(LocationSettingsListener(conditionDialog))
        conditionDialog.contentView = warmView
        conditionDialog.styleRes = R.style.MyDialog_notFull
        conditionDialog.show(fragmentManager, "warmView")
    }

    fun isPermissionMissing(context: Context, permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) != PackageManager.PERMISSION_GRANTED
    }

    /**
     * With no dialog it only logs. In both cases warmDialog ends up null, so the next
     * showWarmDialog builds a fresh dialog.
     */
    fun dismissWarmDialog() {
        Log.e("hskdjlfsjflksfj", "dismiss_$warmDialog")
        if (warmDialog != null) {
            warmDialog?.dismissSafely()
        }
        warmDialog = null
    }

    /**
     * 动态权限获取
     */
    fun requestPermissions(
        context: Context,
        permission: Array<String>,
        requestCode: Int,
        fragmentManager: FragmentManager,
        warmText: String
    ): Boolean {
        // Returns true only when a request was sent: on M or above with at least one denied
        // permission. Only that denied subset is requested, through the current activity rather
        // than the passed context, and the explanation dialog is shown first so it appears with
        // the system prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val miss = findDeniedPermissions(context, permission)
            if (miss != null && miss.isNotEmpty()) {
                showWarmDialog(fragmentManager, warmText)
                ActivityCompat.requestPermissions(
                    MyApplication.getCurrentActivity(),
                    miss.toTypedArray(),
                    requestCode
                )
                return true
            }
        }
        return false
    }

    /**
     * 获取权限集合
     *
     */
    fun findDeniedPermissions(context: Context, permission: Array<String>): List<String>? {
        // Returns an empty list below M or when everything is granted, and null only if a check
        // throws; requestPermissions treats both as nothing to request.
        return try {
            val denyPermissions: MutableList<String> = ArrayList()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                for (value in permission) {
                    if (ContextCompat.checkSelfPermission(
                            context,
                            value
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        denyPermissions.add(value)
                    }
                }
            }
            denyPermissions
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            null
        }
    }

    /**
     * 跳转系统权限管理界面
     *
     */
    fun openAppSettings() {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:" + MyApplication.getCurrentActivity().packageName)
            MyApplication.getCurrentActivity().startActivity(intent)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * 检测权限授予结果
     *
     */
    fun allGranted(grantResults: IntArray): Boolean {
        // An empty array counts as not granted, which is what an interrupted permission request
        // returns.
        if (grantResults.isEmpty()) {
            return false
        }
        try {
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return true
    }

    fun checkRecordPermission(): Boolean {
        try {
            // 检查录制权限
            val bufferSize = AudioRecord.getMinBufferSize(
                44100,
                AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT
            )
            // Probes the microphone by opening a 44100 Hz stereo 16-bit recorder and starting it.
            // The result is whether the recorder reached the recording state.
            val audioRecord = AudioRecord(
                MediaRecorder.AudioSource.MIC,
                44100,
                AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize
            )
            try {
                audioRecord.startRecording()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } finally {
                // The finally block always stops and releases the recorder, and its return wins
                // even after a caught start failure. Failures in construction, or in stop that
                // propagate, reach the outer catch and give false.
                val result = audioRecord.recordingState == AudioRecord.RECORDSTATE_RECORDING
                Log.e("jsdklsdlkfjslkfjlksd", result.toString())
                try {
                    audioRecord.stop()
                } finally {
                    audioRecord.release()
                }
                return result
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    // 定位设置帮助类
    class LocationSettingsListener(private val dialog: CommonNoAnimDialog) :
        WarmMsgDialogView.WarmDialogListener {

        override fun onCancel() {

        }

        /**
         * The dialog is dismissed before settings open. Starting for a result with
         * SETTINGS_REQUEST_CODE lets the current activity's onActivityResult see the return.
         */
        override fun onConfirm() {
            dialog.requestDismiss()
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            MyApplication.getCurrentActivity().startActivityForResult(intent, getSettingsRequestCode())
        }
    }

}
