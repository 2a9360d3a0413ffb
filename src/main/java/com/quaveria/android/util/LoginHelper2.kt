package com.quaveria.android.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.core.app.NotificationManagerCompat

/**
 * Notification (push) permission helper: reads whether the app may post notifications and opens
 * the system page where the user can allow them.
 */
object LoginHelper2 {

    fun isNotificationEnabled(context: Context?): Boolean {
        context ?: return false
        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /** Push reaches the user only as notifications, so this is the same system switch. */
    fun isPushEnabled(context: Context?): Boolean = isNotificationEnabled(context)

    /**
     * Opens the app's notification settings; if that page is missing, the app details page.
     */
    fun openNotificationSettings(context: Context?) {
        context ?: return
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        val fallback = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.e("LoginHelper2", "notification settings not available: $e")
            try {
                context.startActivity(fallback)
            } catch (e2: Exception) {
                Log.e("LoginHelper2", "app details not available: $e2")
            }
        }
    }

    /** Push is turned on by the user in the system settings. */
    fun enablePush(context: Context?) = openNotificationSettings(context)

    /** The "go to settings" button of the notification prompt. */
    fun jump(context: Context?) = openNotificationSettings(context)
}
