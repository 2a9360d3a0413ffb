/*
 * Keeps the logged-in user's profile as a JSON string under the userInfo preference. Login state,
 * user id and the VIP flag are derived from it by parsing it again on each call. Avatar and
 * nickname updates read, modify and rewrite that string. The token is stored under its own key.
 * Two per-day flags use keys prefixed with today's date, so they reset when the date changes.
 */
package com.quaveria.android.util

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.quaveria.android.bean.LoginChange
import com.quaveria.android.bean.ResultForUserInfo
import java.text.SimpleDateFormat
import java.util.Date
import app.config.AppConstants
import org.greenrobot.eventbus.EventBus
import com.orhanobut.logger.Logger

object UserInfoManager {

    //登出用户
    fun logout(context: Context) {
        // Blanking the string makes getUserInfo return null, so isLoggedIn turns false; the stored
        // token is left in place.
        PreferenceHelper.getInstance(context)?.put("userInfo", "")
        EventBus.getDefault().post("getToken")
        EventBus.getDefault().post(LoginChange())
    }

    fun isLoggedIn(context: Context): Boolean = getUserInfo(context) != null

    fun saveToken(context: Context, token: String) {
        PreferenceHelper.getInstance(context)?.put("token", token)
    }

    /**
     * Gives an empty string when no token is saved. If the helper instance is null, calling
     * toString on null yields the text null.
     */
    fun getToken(context: Context) = PreferenceHelper.getInstance(context)?.get("token", "").toString()

    /**
     * 进行覆盖更新
     */
    fun updateAvatar(context: Context, avator: String) {
        // Nothing happens without a stored user. The object is serialised and parsed back before
        // saving. If AppConstants.gson is null, saveUserInfo receives null and the change is not
        // saved.
        val userInfo = getUserInfo(context) ?: return
        userInfo.data.avatar = avator
        val gson = AppConstants.gson
        saveUserInfo(context, gson?.fromJson(gson.toJson(userInfo), ResultForUserInfo::class.java))
    }


    fun updateNickname(context: Context, nickName: String) {
        val userInfo = getUserInfo(context) ?: return
        userInfo.data.nickname = nickName
        val gson = AppConstants.gson
        saveUserInfo(context, gson?.fromJson(gson.toJson(userInfo), ResultForUserInfo::class.java))
    }

    fun getUserId(context: Context): Int {
        return getUserInfo(context)?.data?.id ?: 0
    }

    /**
     * A null object or one with null data leaves the previously stored value unchanged rather than
     * clearing it.
     */
    fun saveUserInfo(context: Context, userInfo: ResultForUserInfo?) {
        //未登录直接返回
        if (userInfo == null) return
        //没有数据直接返回
        if (userInfo.data == null) return

        val userInfoStr = Gson().toJson(userInfo)
        PreferenceHelper.getInstance(context)?.put("userInfo", userInfoStr)
    }

    fun getUserInfo(context: Context): ResultForUserInfo? {
        // An empty or missing string gives null. A string Gson cannot parse is logged and also
        // gives null, so corrupt data reads as logged out.
        return (PreferenceHelper.getInstance(context)?.get("userInfo", "") as String)
            .let { if (TextUtils.isEmpty(it)) null else it.let { str ->
                try {
                    Gson().fromJson(str, ResultForUserInfo::class.java)
                } catch (t: Exception) {
                    Logger.e("UserModle 类型转换错误:$t")
                    return null
                } } }
    }

    private fun getCurrentDate(): String {
        // Formats the date in the default time zone, so the per-day keys change at local midnight.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        return sdf.format(Date())
    }

    fun markNoticeShown(context: Context) {
        // Flags from earlier days stay in preferences under their own keys; only today's key is
        // read.
        val key = "${getCurrentDate()}_showNoticeWarmToday"
        PreferenceHelper.getInstance(context)?.put(key, true)
    }

    fun isNoticeShownToday(context: Context): Boolean {
        val key = "${getCurrentDate()}_showNoticeWarmToday"
        return PreferenceHelper.getInstance(context)?.get(key, false) as Boolean
    }

    /**
     * 标记当天是否显示过语音引导页
     */
    fun markVoiceGuideShown(context: Context) {
        val key = "${getCurrentDate()}_isShowVoiceGuide"
        PreferenceHelper.getInstance(context)?.put(key, true)
    }

    fun isVoiceGuideShown(context: Context): Boolean {
        val key = "${getCurrentDate()}_isShowVoiceGuide"
        return PreferenceHelper.getInstance(context)?.get(key, false) as Boolean
    }

    fun isVip(context: Context): Boolean {
        // No stored user counts as not VIP.
        return getUserInfo(context)?.data?.isIs_vip ?: false
    }

}
