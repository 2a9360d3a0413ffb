/*
 * Writes each message to logcat at once and appends "title -> msg" under the download directory on
 * the shared executor, so callers don't wait on file I/O.
 */
package com.quaveria.android.util

import android.util.Log
import app.config.AppConstants

object LogWriter {

    fun writeLog(title: String, msg: String) {
        Log.e(title, msg)
        AppConstants.executor.execute {
            appendToFile(title, msg)
        }
    }

    private fun appendToFile(title: String, msg: String) {
        FileUtils.appendLog(
            AppConstants.downloadDir,
            "$title -> $msg"
        )
    }

    fun getLogFilePath(): String {
        return AppConstants.downloadDir + FileUtils.getCurrentDate() + ".txt"
    }
}
