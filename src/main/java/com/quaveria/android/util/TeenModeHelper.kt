/*
 * Stores teen-mode state through PreferenceHelper: an on/off flag, a password, a daily limit in
 * minutes, an allowed hour window and per-day usage counts in milliseconds. Usage keys start with
 * today's date, so a new day reads the default 0 without any reset. Each addUseTime call adds 1000
 * ms. setTodayUseTimeFromServer replaces the count with a server value given in minutes.
 * getRemainingMillis combines the limit, the window and the usage into the time left.
 */
package com.quaveria.android.util

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.quaveria.android.MyApplication
import java.text.SimpleDateFormat
import java.util.Date

object TeenModeHelper {
    private val MODE_KEY = "TEEN_MODE"
    private val PASSWORD_KEY = "TEEN_MODE_PASSWORD"

    fun isTeenModeEnabled(context: Context): Boolean {
        return PreferenceHelper.getInstance(context)?.get(MODE_KEY, false) as Boolean
    }

    fun setTeenMode(context: Context, enabled: Boolean) {
        PreferenceHelper.getInstance(context)?.put(MODE_KEY, enabled)
        // Turning the mode off clears the password and sets today's local and server usage counts
        // to zero; entries from earlier dates stay.
        if (!enabled) {
            setPassword(context, "")
            PreferenceHelper.getInstance(context)?.put("${getTodayDate()}today_use_time", 0)
            PreferenceHelper.getInstance(context)?.put("${getTodayDate()}today_use_time_from_server", 0)


        }
    }


    fun getPassword(context: Context): String {
        return PreferenceHelper.getInstance(context)?.get(PASSWORD_KEY, "") as String


    }


    fun setPassword(context: Context, password: String) {
        PreferenceHelper.getInstance(context)?.put(PASSWORD_KEY, password)
    }

    fun getYoungTimeLimit(context: Context): Int {
        // The limit is in minutes and is 40 unless another value is stored.
        return PreferenceHelper.getInstance(context)?.get("young_time_limit", 40) as Int
    }

    @SuppressLint("SimpleDateFormat")
    fun getTodayDate(): String {
        return SimpleDateFormat("yyyy-MM-dd").format(Date())
    }

    @SuppressLint("SimpleDateFormat")
    private fun getCurrentHour(): String {
        return SimpleDateFormat("HH").format(Date())
    }

    fun getRemainingMillis(context: Context):Int{
        val limit = PreferenceHelper.getInstance(context)?.get("young_time_limit", 40) as Int
        val timeRange = PreferenceHelper.getInstance(context)
            ?.get("young_time_range", "22_6") as String
        // The range is stored as "start_end" hours; the default "22_6" splits into 22 and 6.
        val timeSplit = timeRange.split("_")
        val currentHour = getCurrentHour()
        Log.e("watchsssss","limit=${limit} ,timeRange=${timeRange} ,currentHourTime=${currentHour}" )
        // Only hours strictly between the end and the start fall inside the window. With 22_6,
        // hour 14 passes (14<22 and 14>6), while hours 6, 22 and 23 do not.
        if (currentHour.toInt() < timeSplit[0].toInt() && currentHour.toInt() > timeSplit[1].toInt()) {
            val useTime = getTodayUseTime(context)
            // A 40-minute limit allows 2,400,000 ms. After 1,000,000 ms of use this returns
            // 1,400,000, and once use goes past the limit it returns 1000.
            return  if (useTime> limit *1000 * 60) 1000 else limit *1000 * 60 - useTime
        }
        // Outside the window the result is always 1000.
        return 1000

    }

    fun getTodayUseTime(context: Context): Int {
        val localUse = PreferenceHelper.getInstance(context)
            ?.get("${getTodayDate()}today_use_time", 0) as Int
        Log.e("watchsssss","today_use_time${localUse}")
        return localUse
    }

    fun getTodayUseTimeFromServer(context: Context): Int {
        return PreferenceHelper.getInstance(MyApplication.getAppContext())
            ?.get("${getTodayDate()}today_use_time_from_server", 0) as Int
    }

    fun addUseTime(context: Context) {
        // Each call adds 1000 ms to today's local count.
        PreferenceHelper.getInstance(context)?.put(
            "${getTodayDate()}today_use_time",
            getTodayUseTime(context)+1000
        )

    }

    /**
     * 从服务器获得已经使用的时间
     */
    fun setTodayUseTimeFromServer(context: Context, useTime: Int) {
        Log.e("sdfffffff","setTodayUseTimeFromServer_${useTime}")
        // Minutes from the server become milliseconds (5 gives 300,000) and overwrite both today's
        // server count and today's local count.
        PreferenceHelper.getInstance(context)?.put(
            "${getTodayDate()}today_use_time_from_server",
            useTime*1000*60
        )

        PreferenceHelper.getInstance(context)?.put(
            "${getTodayDate()}today_use_time",
            useTime*1000*60
        )
    }


}
