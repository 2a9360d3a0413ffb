/*
 * Handles the visible side of the update flow: it builds and refreshes the download progress
 * notification, binds UpdateService and hands it the download request, opens app-store pages by
 * channel name, and launches the APK installer. Most methods take their Context from the
 * AppUpdater singleton rather than a parameter, so AppUpdater.init must have run first.
 * bindUpdateService stores title, downloadUrl and progress in fields, and the connection reads
 * them once onServiceConnected fires. UpdateService uses notificationId for its foreground
 * notification, so showProgress and cancel2 act on that same notification.
 */
package com.dravatec.appupdater.updater

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.dravatec.appupdater.R
import java.io.File

class Notifier {
    val channelId = "UPDATE_DOWNLOAD"
    /**
     * UpdateService passes this id to startForeground, so a later notify with it replaces the
     * foreground notification instead of adding a second one.
     */
    val notificationId = 23
    private fun getNotificationManager(context: Context): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    fun buildNotification(
        context: Context,
        title: String?,
        smallIcon: Int,
        progress: Int
    ): Notification? {
        val manger = getNotificationManager(context)
        // Channels exist only from API 26. This runs on every build, and re-creating a channel
        // with an existing id does not add a duplicate.
        if (Build.VERSION.SDK_INT >= 26) {
            val channel = NotificationChannel(
                channelId,
                "通知",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.enableLights(true)
            channel.setLightColor(ContextCompat.getColor(context, R.color.black))
            channel.setShowBadge(true)
            channel.description = "下载中..."
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            manger.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(context, channelId)
        // setOnlyAlertOnce keeps repeated progress updates under the same id from alerting again.
        // The bar maximum is 100, so progress is treated as a percentage: 42 fills 42 of 100 and
        // shows 42% in the text.
        builder.setContentTitle(title)
            .setOnlyAlertOnce(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(smallIcon)
            .setPriority(Notification.PRIORITY_HIGH)
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .setAutoCancel(true)
            .setContentText("已下载: $progress%")
            .setProgress(100, progress, false)


        return builder.build()
    }

    /**
     * Does nothing when AppUpdater has no context. Otherwise it re-notifies under notificationId,
     * so each progress call overwrites the previous notification.
     */
    fun showProgress(title: String?, smallIcon: Int, progress: Int) {
        AppUpdater.getInstance().context?.let {
            val manger = getNotificationManager(it)
            manger.notify(notificationId, buildNotification(it, title, smallIcon, progress))
        }
    }

    /**
     * Must follow a matching bindUpdateService, because unbinding a connection that is not bound
     * throws IllegalArgumentException. Once no client or start keeps the service alive, the system
     * destroys it, which runs UpdateService.onDestroy.
     */
    fun unbindUpdateService() {
        Log.e("unBindMyService", (AppUpdater.getInstance().context == null).toString())
        AppUpdater.getInstance().context?.unbindService(connection)
        progress = 0
    }

    /**
     * Removes the notification and, on API 26 and later, the whole channel; buildNotification
     * creates the channel again on its next call.
     */
    fun cancel2() {
        AppUpdater.getInstance().context?.let {
            getNotificationManager(it).cancel(notificationId)
            if (Build.VERSION.SDK_INT >= 26) {
                getNotificationManager(it).deleteNotificationChannel(channelId)
            }
        }
    }

    private var progress = 0
    private var title = ""
    private var downloadUrl = ""

    /**
     * bindService connects asynchronously, so the arguments are kept in fields until
     * onServiceConnected reads them.
     */
    fun bindUpdateService(progress: Int, title: String, downloadUrl: String) {
        this.progress = progress
        this.downloadUrl = downloadUrl
        this.title = title
        val intent = Intent(
            AppUpdater.getInstance().context,
            UpdateService::class.java
        )
        AppUpdater.getInstance().context?.bindService(
            intent,
            connection, Context.BIND_AUTO_CREATE
        )
    }


    /**
     * The cast to LocalBinder holds because UpdateService.onBind returns one from the same
     * process, and the download then starts with the stored fields.
     */
    private val connection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            Log.e("UpdateService", "onServiceConnected")
            val binder = service as UpdateService.LocalBinder
            binder.getService().startDownload(downloadUrl, title, progress)
        }

        // The system calls this only when the service is lost unexpectedly, not on unbindService,
        // so logging is all it does.
        override fun onServiceDisconnected(arg0: ComponentName?) {
            Log.e("UpdateService", "onServiceDisconnected")
        }
    }


    /**
     * Both arguments are force-unwrapped, so a null context or package name throws
     * NullPointerException before any launch; the intent is limited to one fixed market package.
     */
    fun openWandoujia(context: Context?, pkgName: String?): Boolean {
        return launchMarket(context!!, pkgName!!, "com.wandoujia.phoenix2")
    }

    private fun launchMarket(context: Context, pkgName: String, targetPackage: String?): Boolean {
        val uri =
            Uri.parse("market://details?id=$pkgName")
        val localIntent = Intent(Intent.ACTION_VIEW, uri)
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // 如果targetPackage不为null，则设置包名
        if (targetPackage != null) {
            localIntent.setPackage(targetPackage)
        }

        try {
            context.startActivity(localIntent)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Maps a distribution channel name to a store package and opens that store's page. _official
     * returns false without launching, samsung goes through openSamsungStore, and an unknown
     * channel such as foo sets no package, so any market handler may answer.
     */
    fun openStore(context: Context, channel: String, pkgName: String): Boolean {
        val targetStore: String?
        when (channel) {
            "_official" ->                 //官方渠道不走应用商店升级
                return false

            "lenovo" -> targetStore = "com.lenovo.leos.appstore"
            "meizu" -> targetStore = "com.meizu.mstore"

            "huawei" -> targetStore = "com.huawei.appmarket"
            "oppo" -> targetStore = "com.oppo.market"
            "baidu" -> targetStore = "com.baidu.appsearch"
            "vivo" -> targetStore = "com.bbk.appstore"
            "xiaomi2" -> targetStore = "com.xiaomi.market"
            "sougo" -> targetStore = "com.sogou.androidtool"
            "yyb" -> targetStore = "com.tencent.android.qqdownloader"
            "_360" -> targetStore = "com.qihoo.appstore"
            "alipp" -> targetStore = "com.pp.assistant"
            "kuan" -> targetStore = "com.coolapk.market"
            "samsung" -> return openSamsungStore(context, pkgName)
            else -> targetStore = null
        }

        if (launchMarket(context, pkgName, targetStore)) {
            return true
        }

        return false
    }

    /**
     * Reads this app's own package name through PackageManager and returns null only if the lookup
     * throws NameNotFoundException.
     */
    fun getInstalledPackageName(context: Context): String? {
        var packageName: String? = null
        try {
            packageName =
                context.packageManager.getPackageInfo(context.packageName, 0).packageName
        } catch (e: PackageManager.NameNotFoundException) {
            // ignore
        }
        return packageName
    }

    /**
     * Unlike launchMarket, this catches only ActivityNotFoundException, so other exceptions from
     * startActivity reach the caller.
     */
    private fun openSamsungStore(context: Context, appId: String?): Boolean {
        val appDetail =
            Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=$appId")
        val intent = Intent(Intent.ACTION_VIEW, appDetail)
        intent.setPackage("com.sec.android.app.samsungapps")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
            return true
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * From API 24, file URIs cannot be shared with other apps, so the APK is exposed through
     * FileProvider with a temporary read grant. The authority is packageName plus .fileprovider,
     * for example com.example.app.fileprovider. Without a context in AppUpdater, no data is set
     * and startActivity is skipped.
     */
    fun installApk(apkFile: File) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val type = "application/vnd.android.package-archive"
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            AppUpdater.getInstance().context?.let {
                val apkUri = FileProvider.getUriForFile(
                    it, AppUpdater.getInstance().packageName + ".fileprovider", // 与 AndroidManifest.xml 中的 authorities 一致
                    apkFile
                )
                intent.setDataAndType(apkUri, type)
            }
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), type)
        }
        AppUpdater.getInstance().context?.startActivity(intent)
    }
}
