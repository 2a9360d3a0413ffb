package com.quaveria.android

import android.os.Looper
import app.config.AppConstants
import app.network.ApiClient
import callback.ResultCallback
import com.google.gson.Gson
import com.quaveria.android.bean.ResultForGetSms
import com.quaveria.android.bean.ResultForSmsLogin
import com.quaveria.android.bean.ResultForUserInfo
import com.quaveria.android.util.UserInfoManager
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * What the app's tests share: one stand-in server for the whole run, the app pointed at it, a bus
 * without the last test's subscribers, and waiting on the main looper for the app's async work.
 */
object AppTestSupport {
    val server: StandInServer by lazy { StandInServer.start(0) }

    /** Call first in each test (a @Before), before the app reads the base URL. */
    fun pointAppAtServer() {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl())
        ApiClient.clearInstance()
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper until [done] holds, failing after [seconds]. */
    fun await(seconds: Int = 20, what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Runs one call of the app's network facade and waits for its result (a failure fails the test). */
    fun <T> call(request: (ResultCallback<T>) -> Unit): T {
        var result: T? = null
        var failure: String? = null
        request(object : ResultCallback<T> {
            override fun onSuccess(t: T) { result = t }
            override fun onFailure(msg: String) { failure = msg }
            override fun onComplete() {}
        })
        await(what = "the server's answer") { result != null || failure != null }
        assertEquals(null, failure)
        return result!!
    }

    /** Logs [phone] in by SMS code, storing user info and token as PhoneNumLoginActivity does. */
    fun login(phone: String = "13800000001"): ResultForSmsLogin {
        val net = AppConstants.netModule!!
        call<ResultForGetSms> { net.getSmsCode(phone, it) }
        val login = call<ResultForSmsLogin> { net.smsLogin(phone, server.smsCode(phone), it) }
        assertEquals(1, login.status)
        val context = RuntimeEnvironment.getApplication()
        UserInfoManager.saveUserInfo(context, Gson().let { it.fromJson(it.toJson(login), ResultForUserInfo::class.java) })
        UserInfoManager.saveToken(context, login.data?.token ?: "")
        return login
    }
}

/**
 * For the legacy screens' tests: [await] that also moves the main looper's clock on, so that the
 * app's delayed posts and animations run; [advance] moves it on once; [tap] clicks as a user who
 * paused since the last tap (the app's 500 ms fast-click guard reads the wall clock, which the
 * looper's clock does not move); [toastText] reads ToastHelper's custom toast; [freshState] lets
 * the preference singletons open this test's application instead of the last one's.
 */
object LegacyScreens {
    fun awaitTicking(seconds: Int = 20, what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            advance(100)
            Thread.sleep(5)
        }
    }

    fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

    fun tap(view: android.view.View) {
        advance(600)
        com.quaveria.android.util.ViewUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun toastText(): String? =
        org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.findViewById<android.widget.TextView>(R.id.tvToast)?.text?.toString()

    fun freshState() {
        for (c in listOf(com.quaveria.android.util.PreferenceHelper::class.java, prefs.SharePrefUtil::class.java)) {
            c.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }
}
