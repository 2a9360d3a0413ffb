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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

/**
 * What the app's tests share: one stand-in server for the whole run, the app pointed at it, a bus
 * and preferences without the last test's, and waiting on the main looper for the app's async work.
 */
object AppTestSupport {
    val server: StandInServer by lazy { StandInServer.start(0) }

    /** Call first in each test (a @Before), before the app reads the base URL. */
    fun pointAppAtServer() {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl())
        ApiClient.clearInstance()
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // PreferenceHelper keeps the preferences of the first app it saw; each test has a new app.
        PreferenceHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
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

/** Starts NewMainActivity as WelcomeActivity leaves it for the main screen: the first voice list cached. */
fun AppTestSupport.startMain(): com.quaveria.android.activity.NewMainActivity {
    PreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
        ?.put("hereData", """{"status":1,"data":[]}""")
    return org.robolectric.Robolectric.buildActivity(com.quaveria.android.activity.NewMainActivity::class.java).setup().get()
}

/** The text of the last toast ToastHelper showed (its own view), or null. */
fun AppTestSupport.lastToast(): String? = org.robolectric.shadows.ShadowToast.getLatestToast()
    ?.view?.findViewById<android.widget.TextView>(R.id.tvToast)?.text?.toString()
