package com.quaveria.android

import android.os.Looper
import app.config.AppConstants
import app.network.ApiClient
import callback.ResultCallback
import com.google.gson.Gson
import com.quaveria.android.bean.ResultForGetSms
import com.quaveria.android.bean.ResultForSmsLogin
import com.quaveria.android.bean.ResultForUserInfo
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.UserInfoManager
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer
import java.time.Duration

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

    /**
     * Moves the main looper's clock on in [stepMillis] steps (animations, delayed posts, timers)
     * until [done] holds, giving the app's network threads real time in between.
     */
    fun runUntil(what: String, stepMillis: Long = 100, done: () -> Boolean) {
        repeat(1500) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis))
            Thread.sleep(10)
        }
        fail("timed out waiting for $what")
    }

    /**
     * Forgets the preferences file that PreferenceHelper kept open for an earlier test's application
     * and empties it (its values outlive the test otherwise).
     */
    fun forgetPreferences() {
        PreferenceHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        RuntimeEnvironment.getApplication().getSharedPreferences("SHAREHERE", 0).edit().clear().commit()
    }
}
