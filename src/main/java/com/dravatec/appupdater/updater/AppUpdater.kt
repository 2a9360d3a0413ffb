/*
 * Process-wide holder for the updater's shared state: the Context, package name, downloader and
 * notifier that Notifier and UpdateService read through getInstance. init must run before they
 * act, because they take context and packageName from here.
 */
package com.dravatec.appupdater.updater

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import app.http.Downloader
import app.http.OkHttpDownloader

class AppUpdater {
    var packageName: String = ""
    var context: Context? = null
    var downloader: Downloader = OkHttpDownloader()
    var notifier: Notifier = Notifier()


    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: AppUpdater? = null
        // Double-checked locking: the @Volatile field and the second null check inside the lock
        // mean only one instance is created, even when threads race.
        fun getInstance(): AppUpdater {
            if (instance == null) {
                synchronized(AppUpdater::class.java) {
                    if (instance == null) {
                        instance = AppUpdater()
                        Log.e("AppUpdater", "init getInstance")
                    }
                }
            }
            Log.e("AppUpdater", "backInstance>>>>>>>>>>>")
            return instance!!
        }
    }

    fun init(context: Context, pkg: String) {
        this.context = context
        this.packageName = pkg
        Log.e("AppUpdater", "init data")
    }

}
