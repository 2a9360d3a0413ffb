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
 * For tests that run the app's event-driven parts: the server holds no voices of earlier tests;
 * MyApplication, registered on the bus that pointAppAtServer renewed, routes music actions and the
 * BGM volume again; the preferences and like cache let go of the last test's application.
 */
fun freshAppState() {
    AppTestSupport.server.clearVoices()
    val app = RuntimeEnvironment.getApplication()
    if (!EventBus.getDefault().isRegistered(app)) EventBus.getDefault().register(app)
    com.quaveria.android.util.PreferenceHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    com.quaveria.android.util.LikeHelper.needRefresh = true
    com.quaveria.android.util.ViewUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(null, 0L)
}

/**
 * Lets the app's bindService reach a real MusicService, as the system would: Robolectric builds
 * the service and hands its binder to every bind; the music helper starts unbound.
 */
fun bindMusicService(): com.quaveria.android.music.MusicService {
    val app = RuntimeEnvironment.getApplication()
    val service = org.robolectric.Robolectric.buildService(com.quaveria.android.music.MusicService::class.java).create().get()
    shadowOf(app).setComponentNameAndServiceForBindService(
        android.content.ComponentName(app, com.quaveria.android.music.MusicService::class.java), service.onBind(null))
    com.quaveria.android.music.MusicServiceHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    return service
}
