/*
 * Reacts to a transcoding result for the main screen. onStart clears the recording flag and shows
 * an error tip. onProgress moves the rest onto the UI thread, where the map camera moves to the
 * recorded point, several views are hidden, location tracking stops, the activity is marked busy
 * and the record success dialog opens with the output path and the duration given at construction.
 */
package com.quaveria.android.activity

import android.util.Log
import app.callback.PhotoCallbacks
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.model.LatLng
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.quaveria.android.util.ViewVisibilityUtil

/**
 * 转码结果回调
 */
class ConvertResultCallback(
    val activity: MainActivity,
    val time: Long
) : PhotoCallbacks.ProgressCallback {
    override fun onStart() {
        activity.isRecording = false
        TipDialog.show("转码失败", WaitDialog.TYPE.ERROR)
    }

    override fun onProgress(outPath: String, l: Long) {
        // The camera, view and dialog calls below touch UI objects, so they are posted to the main
        // thread.
        activity.runOnUiThread {
            moveCameraAndUpload(activity,outPath, time)
        }
    }

    private fun moveCameraAndUpload(
        activity: MainActivity,
        outPath: String,
        time: Long
    ) {
        // 转码成功后移动镜头
        Log.e("sjkdljlkjvks", "123")

        // If the map or its camera position is null, zoom falls back to 16f.
        val zoom = activity.huaweiMap?.cameraPosition?.zoom ?: 16f

        // Zooms in one level from the current zoom, for example from 15 to 16, over 800 ms.
        activity.huaweiMap?.animateCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(activity.recordLat, activity.recordLng),
                zoom + 1
            ),
            800,
            null
        )

        ViewVisibilityUtil.hide(activity.binding.consHaveData)
        ViewVisibilityUtil.hide(activity.binding.consBack)
        ViewVisibilityUtil.hide(activity.binding.imgUserCenter)

        activity.setLocationTracking(false)
        activity.busy = true

        activity.listenVm?.showRecordSuccessDialog(
            isReply = true,
            hereId = activity.currentId.toString(),
            latitude = activity.recordLat,
            longitude = activity.recordLng,
            path = outPath,
            hereDuration = time,
            listener = activity
        )
    }

}
