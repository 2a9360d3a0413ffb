/*
 * A bound service that runs the update download in the foreground. Notifier binds to it and calls
 * startDownload through LocalBinder. On success or error, stopDownload clears the foreground
 * state, the tagged download and the notification, and Notifier then unbinds, which lets the
 * service be destroyed.
 */
package com.dravatec.appupdater.updater

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.widget.Toast
import app.http.DownloadCallback
import java.io.File

class UpdateService : Service() {
    private var destroyed: Boolean = false

    /**
     * onBind returns this so clients in the same process can call startDownload directly.
     */
    inner class LocalBinder : Binder() {
        fun getService(): UpdateService = this@UpdateService
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Return the communication channel to the service.
        return LocalBinder()
    }

    override fun onCreate() {
        super.onCreate()
        destroyed = false
        Log.e("UpdateService", "onCreate")
    }

    /**
     * Calling stopDownload here cancels any download still running when the service is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
        stopDownload()
        Log.e("UpdateService", "onDestroy")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e("UpdateService", "onStartCommand")
        destroyed = false
        return super.onStartCommand(intent, flags, startId)
    }

    fun startDownload(downloadUrl: String, title: String, smallIcon: Int) {
        // From API 29, the foreground service type is passed, and it has to match a type declared
        // for this service in the manifest.
        if (Build.VERSION.SDK_INT >= 29) {//10版本以上
            startForeground(
                AppUpdater.getInstance().notifier.notificationId,
                AppUpdater.getInstance().notifier.buildNotification(this, title, smallIcon, 0)!!,
                FOREGROUND_SERVICE_TYPE_DATA_SYNC
            )
        } else {
            startForeground(
                AppUpdater.getInstance().notifier.notificationId,
                AppUpdater.getInstance().notifier.buildNotification(this, title, smallIcon, 0)
            )
        }
        // The file name is the URL's last path segment: .../files/app-2.apk is saved as app-2.apk
        // in cacheDir, and any query string stays in the name.
        val split = downloadUrl.split("/")
        val saveFile = File(this.cacheDir, split[split.size - 1])
        AppUpdater.getInstance().downloader.download(
            downloadUrl,
            saveFile,
            object : DownloadCallback {
                override fun onError(error: Throwable) {
                    Log.e("UpdateService", "fail ->${error}")
                    Toast.makeText(this@UpdateService, "下载失败", Toast.LENGTH_SHORT).show()
                    stopDownload()
                    AppUpdater.getInstance().notifier.unbindUpdateService()
                }

                override fun onProgress(progress: Int) {
                    Log.e("UpdateService", "progress ->${progress}")
                    // Once onDestroy has run, a late progress callback would re-post the cancelled
                    // notification, so it is dropped.
                    if (destroyed) {
                        return
                    }
                    AppUpdater.getInstance().notifier.showProgress(title, smallIcon, progress)
                }

                override fun success() {
                    stopDownload()
                    AppUpdater.getInstance().notifier.unbindUpdateService()
                }
            },
            "update"
        )
    }

    /**
     * Cancels by the same update tag given to download, then removes the notification and its
     * channel. It runs on error, on success and from onDestroy.
     */
    fun stopDownload() {
        stopForeground(true)
        AppUpdater.getInstance().downloader.cancelByTag("update")
        AppUpdater.getInstance().notifier.cancel2()
    }


}
