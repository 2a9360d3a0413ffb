/*
 * Writes uncaught exceptions to LogWriter, then lets the handler that was installed before deal
 * with them. The single instance comes from getInstance. install() must run to chain it in front
 * of the existing default handler. After that, each crash writes a device summary and the stack
 * trace before the exception is passed on.
 */
package com.quaveria.android.util

import com.umeng.analytics.AnalyticsConfig
import com.quaveria.android.MyApplication
import util.DeviceInfo2
import android.util.Log

class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    companion object {
        private const val TAG = "CrashHandler"
        @Volatile
        private var instance: CrashHandler? = null

        /**
         * Double-checked locking on the volatile field creates at most one instance, even when
         * threads race.
         */
        fun getInstance(): CrashHandler {
            if (instance == null) {
                synchronized(CrashHandler::class.java) {
                    if (instance == null) {
                        instance = CrashHandler()
                    }
                }
            }
            return instance!!
        }
    }

    fun install() {
        // 保存系统默认的异常处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        logCrash(ex)

        // Passing the exception on keeps the original crash behaviour; if no handler was saved,
        // the exception stops here after logging.
        defaultHandler?.uncaughtException(thread, ex)
    }

    private fun logCrash(e: Throwable) {
        // The device label is the brand and the model joined with an underscore.
        val device = "${DeviceInfo2.getDeviceBrand()}_${DeviceInfo2.getDeviceModel()}"
        val systemVersion = DeviceInfo2.getSystemVersion()
        val channel = AnalyticsConfig.getChannel(MyApplication.getAppContext())
        LogWriter.writeLog("crash_device_info","device =$device ,versionName =2.0.3 ,system_version =$systemVersion ,channel =$channel")
        LogWriter.writeLog("crash_log", Log.getStackTraceString(e))
    }


}
