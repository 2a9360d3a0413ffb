package com.quaveria.android

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.config.AppConstants
import app.network.ApiClient
import callback.ResultCallback
import com.efs.sdk.base.core.config.GlobalEnvStruct
import com.efs.sdk.base.core.controller.ControllerCenter
import com.google.gson.Gson
import com.quaveria.android.bean.ResultForGetSms
import com.quaveria.android.bean.ResultForSmsLogin
import com.quaveria.android.bean.ResultForUserInfo
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewUtils
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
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
        // PreferenceHelper keeps the preferences of the first app it saw, and the host keeps their
        // contents from test to test: each test starts with none, as on a fresh install.
        freshPreferences()
        RuntimeEnvironment.getApplication().getSharedPreferences("SHAREHERE", 0).edit().clear().commit()
        // opened on this app now: the facade (AppConstants.netModule, built once) would open it on the first test's app
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
        // Frames run at once unless a test pauses them again; a pause would outlive its test.
        org.robolectric.shadows.ShadowChoreographer.setPaused(false)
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

    /** Opens NewMainActivity as WelcomeActivity hands over to it, with the nearby voices cached under "hereData". */
    fun startMain(): com.quaveria.android.activity.NewMainActivity {
        val here = call<com.quaveria.android.bean.ResultForHereNew> { AppConstants.netModule!!.getHereNewByLocation("", "", it) }
        com.quaveria.android.util.PreferenceHelper.getInstance(RuntimeEnvironment.getApplication())?.put("hereData", Gson().toJson(here))
        return org.robolectric.Robolectric.buildActivity(com.quaveria.android.activity.NewMainActivity::class.java).setup().get()
    }

    /** A phone number no other test uses (the one server keeps its users for the whole run). */
    fun newPhone() = "139" + kotlin.random.Random.nextInt(10000000, 99999999)

    /** The logged-in user writes a letter to user [to] through the app's facade: status "1" a draft, "2" sent; returns its id. */
    fun writeLetter(to: Int, content: String, status: String = "2"): Int =
        call<com.quaveria.android.bean.ResultForLetterSave> {
            AppConstants.netModule!!.saveLetter("0", to.toString(), "", content, status, "1", "1", "", "", "", it)
        }.data.id

    /**
     * A user's tap on [view]. BaseActivity and GhBaseFragment drop a tap within 500 ms of the last
     * one (ViewUtils.isFastClick, on the app's clock); each test's clock starts anew while that last
     * time stays from the test before, so it is cleared first.
     */
    fun tap(view: View) {
        ViewUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, Long.MIN_VALUE / 2)
        view.performClick()
    }

    /** [tap]s [v] and runs what the tap posted. */
    fun click(v: View) {
        tap(v)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The text of the last ToastHelper toast (its own view), or null. */
    fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.tvToast)?.text?.toString()

    /**
     * Lets PreferenceHelper open this test's preferences: it keeps the file it opened first for the
     * whole JVM, which would carry a login or teen mode from one test into the next.
     */
    fun freshPreferences() {
        for (name in listOf("instance", "preferences", "editor")) {
            PreferenceHelper::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    /**
     * Stands in for a started Umeng APM, whose logger (com.efs.sdk.base.core.util.Log) some screens
     * call: UMConfigure.init starts APM only with the Umeng app key, which this build does not have.
     */
    fun umengApmStarted() {
        ControllerCenter::class.java.getDeclaredField("h").apply { isAccessible = true }.set(null, GlobalEnvStruct())
    }

    /** Where [v] stands on the screen. */
    fun onScreen(v: View): android.graphics.Rect =
        IntArray(2).also { v.getLocationOnScreen(it) }.let { android.graphics.Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }

    /** Lays [v] out 1080 px wide with the height it asks for, so a RecyclerView binds all its rows. */
    fun layOut(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        v.layout(0, 0, 1080, v.measuredHeight)
    }

    /**
     * Whether a DialogX wait or tip dialog on screen shows [text]. Read from the dialog's own text
     * view: WaitDialog.getMessage() may answer from a new instance when its weak reference is gone.
     */
    fun tipShown(text: String): Boolean = com.kongzue.dialogx.interfaces.BaseDialog.getRunningDialogList()
        .filterIsInstance<com.kongzue.dialogx.dialogs.WaitDialog>().any { it.dialogImpl?.txtInfo?.text?.toString() == text }

    /**
     * Moves the main looper's clock on in [stepMillis] steps (animations, delayed posts, timers)
     * until [done] holds, giving the app's network threads real time in between.
     */
    fun runUntil(what: String, stepMillis: Long = 100, done: () -> Boolean) {
        repeat(1500) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(stepMillis))
            Thread.sleep(10)
        }
        org.junit.Assert.fail("timed out waiting for $what")
    }
}

/**
 * For tests that run the app's event-driven parts: the server holds no voices of earlier tests;
 * MyApplication, registered on the bus that pointAppAtServer renewed, routes music actions and the
 * BGM volume again; the like cache lets go of the last test's application.
 */
fun freshAppState() {
    AppTestSupport.server.clearVoices()
    val app = RuntimeEnvironment.getApplication()
    if (!EventBus.getDefault().isRegistered(app)) EventBus.getDefault().register(app)
    com.quaveria.android.util.LikeHelper.needRefresh = true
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

/**
 * For the legacy screens' tests: [await] that also moves the main looper's clock on, so that the
 * app's delayed posts and animations run; [advance] moves it on once; [tap] clicks as a user who
 * paused since the last tap (the app's 500 ms fast-click guard reads the wall clock, which the
 * looper's clock does not move); [toastText] reads ToastHelper's custom toast; [freshState] lets
 * the preference singletons open this test's application instead of the last one's.
 */
/** For the screens that nothing in the app starts: waits and taps that move the main clock on. */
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
        AppTestSupport.click(view)
    }

    fun freshState() {
        for (c in listOf(com.quaveria.android.util.PreferenceHelper::class.java, prefs.SharePrefUtil::class.java)) {
            c.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
    }
}
