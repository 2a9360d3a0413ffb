/*
 * Drives the welcome screen under Robolectric against the server that AppTestSupport points the
 * app at. It covers four cases: the privacy card on a first launch, loading nearby voices and
 * moving to the main screen on a later launch, a failed load and its reload, and the bubble
 * animation. Each test builds a fresh WelcomeActivity through launch, acts on it with click, and
 * waits on the main looper with AppTestSupport.runUntil until a visible state holds. Order within
 * a test matters. Preferences, login and published voices are set before launch, and a base URL
 * change needs ApiClient.clearInstance before the next request uses it.
 */
package com.quaveria.android.activity

import android.Manifest
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.config.AppConstants
import app.network.ApiClient
import com.google.gson.Gson
import com.quaveria.android.AppTestSupport
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForHereNew
import com.quaveria.android.bubble.BubbleView
import com.quaveria.android.bean.ResultForRecord
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.PrivacyPolicyStore
import java.io.File
import java.net.ServerSocket
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    /**
     * Read through a getter, so every use sees the application of the current Robolectric
     * environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The launch flag and the cached lists checked below are read and written through this helper;
     * the !! throws if getInstance returns null.
     */
    private val prefs get() = PreferenceHelper.getInstance(app)!!

    @Before
    fun setUp() {
        AppTestSupport.pointAppAtServer()
        // MyApplication.onCreate subscribed on the bus that pointAppAtServer has just replaced
        EventBus.getDefault().register(app)
        // Reset on every run, because AppConstants is a shared object whose flag otherwise keeps
        // whatever value was last written.
        AppConstants.subtitleOn = false
        // frames run only as the test moves the clock: unpaused, the guide's 44-hour loop runs out in every launch
        ShadowChoreographer.setPaused(true)
    }

    @Test
    fun privacyCardOpensBothPagesDisagreeClosesAgreeStoresConsentAndLoads() {
        // The card is awaited rather than asserted at once because it only becomes visible after
        // the main looper has run.
        val first = launch()
        val card = first.findViewById<View>(R.id.card_pri)
        AppTestSupport.runUntil("the privacy card") { card.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.btn_agree).visibility)
        // Each page link starts AgentWebActivity. webPageOpened removes that intent from the
        // queue, so the second check sees only the second start.
        click(first, R.id.cons_watch_user_agreement)
        assertEquals(AppConstants.userAgreementUrl, webPageOpened(first))
        click(first, R.id.cons_watch_privacy_policy)
        assertEquals(AppConstants.privacyPolicyUrl, webPageOpened(first))
        // Disagreeing finishes the activity and records no consent.
        click(first, R.id.tv_disagree)
        assertTrue(first.isFinishing)
        assertFalse(PrivacyPolicyStore.isPrivacyAgreed())

        // No consent was stored, so the second launch shows the card again. The flag is read with
        // true as its default, so only a stored false passes.
        val second = launch()
        click(second, R.id.btn_agree)
        assertTrue(PrivacyPolicyStore.isPrivacyAgreed())
        assertEquals(false, prefs.get("launchFirst1", true))
        // MyApplication heard InitMyApplication and set up its SDKs (the one-click login SDK answers)
        AppTestSupport.runUntil("the SDK setup") { ShadowLog.getLogsForTag("jginit").isNotEmpty() }
        // The loading area shows once agreeing has let the data load begin.
        assertEquals(View.VISIBLE, second.findViewById<View>(R.id.cosLoadData).visibility)
    }

    @Test
    fun laterLaunchLoadsVoicesNearTheFixAndEntersMain() {
        // Marks the app as launched before, so the privacy card stays hidden (asserted below).
        prefs.put("launchFirst1", false)
        AppTestSupport.login()
        // The first voice is at the simulated fix and the second, published later, is far away.
        // The order of the cached list therefore shows sorting by distance rather than by time.
        publishVoiceAt(31.2345, 121.4567)
        publishVoiceAt(-33.0, -70.0)
        // The permission, an enabled GPS provider and a fix stamped with the current time give the
        // activity a location to search near.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 31.2345
            longitude = 121.4567
            time = System.currentTimeMillis()
        })

        val welcome = launch()
        // mainStarted only peeks at the queue, leaving the intent in place, so the condition can
        // be polled many times.
        AppTestSupport.runUntil("the main screen") { mainStarted(welcome) }
        assertEquals(View.INVISIBLE, welcome.findViewById<View>(R.id.card_pri).visibility)
        // A full progress bar, a cached hereData list and a non-empty commonBgm string together
        // show that both loads finished before the switch.
        assertEquals(100, welcome.findViewById<ProgressBar>(R.id.progress).progress)
        val here = Gson().fromJson(prefs.get("hereData", "") as String, ResultForHereNew::class.java)
        // sorted by distance from the fix, the older voice published there comes before the newer far one
        assertEquals(31.2345, here.data[0].lat, 1e-6)
        assertTrue((prefs.get("commonBgm", "") as String).isNotEmpty())
        assertTrue(welcome.isFinishing)
    }

    @Test
    fun failedLoadShowsToastAndReloadTriesAgain() {
        prefs.put("launchFirst1", false)
        AppTestSupport.login()
        publishVoiceAt(30.0, 120.0)
        // Binds a free port and closes it at once. Nothing is then listening there, so every
        // request fails to connect.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(ApiClient.BASE_URL_PROPERTY, "http://127.0.0.1:$closedPort")
        // clearInstance drops the cached client, so the next request is built from the new base
        // URL property.
        ApiClient.clearInstance()

        val welcome = launch()
        val reload = welcome.findViewById<View>(R.id.btnReload)
        AppTestSupport.runUntil("the reload button on screen") { reload.isShown }
        // The failure shows a custom toast, and its message is read from the tvToast view inside
        // it.
        assertEquals("获取数据异常", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tvToast).text)
        // No main screen is started after a failed load.
        assertFalse(mainStarted(welcome))

        // Points back at the test server and clears the client again before tapping, so the
        // retried requests reach it.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, AppTestSupport.server.baseUrl())
        ApiClient.clearInstance()
        click(welcome, R.id.btnReload)
        // The reload button hides at once, before the new load finishes.
        assertEquals(View.GONE, reload.visibility)
        AppTestSupport.runUntil("the main screen") { mainStarted(welcome) }
    }

    @Test
    fun bubblesDrawWithoutHoldingTheMainThreadAndRiseAgainWhenLoadingRestarts() {
        // The bubble view's spawn and draw methods are called directly here, not through frames.
        val bubbles = launch().findViewById<BubbleView>(R.id.bubbleView)
        var drawn = 0
        // A canvas that counts drawCircle calls, one per bubble drawn.
        val canvas = object : Canvas() {
            override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) { drawn++ }
        }
        bubbles.spawnBubbles(10, 100f, 500f)
        bubbles.draw(canvas)
        // at most five bubbles leave the start point at a time
        assertEquals(5, drawn)
        // Twenty draws must take under 100 ms in total (100_000_000 ns), so no draw may block
        // waiting on the main thread.
        val start = System.nanoTime()
        repeat(20) { bubbles.draw(canvas) }
        assertTrue("frames wait on the main thread", System.nanoTime() - start < 100_000_000)
        // startLoading spawns them anew on a reload
        bubbles.spawnBubbles(10, 100f, 500f)
        // Reset, so the count covers only the draw after the second spawn.
        drawn = 0
        bubbles.draw(canvas)
        assertEquals(5, drawn)
    }

    /**
     * setup() takes the activity through create, start, resume and visible.
     */
    private fun launch(): Activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()

    private fun click(activity: Activity, id: Int) {
        // Lets 600 ms of fake clock pass first, so delayed main-thread work posted before the tap
        // has run.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        AppTestSupport.tap(activity.findViewById(id))
    }

    private fun webPageOpened(activity: Activity): String? {
        // nextStartedActivity removes the intent from the queue; if nothing was started it is null
        // and the next line throws.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(AgentWebActivity::class.java.name, intent.component?.className)
        return intent.getStringExtra("url")
    }

    private fun mainStarted(activity: Activity) =
        shadowOf(activity).peekNextStartedActivity()?.component?.className == NewMainActivity::class.java.name

    /**
     * Uploads a 64-byte temp file holding bytes 0 to 63 as a voice at the given position.
     * AppTestSupport.call blocks until the response arrives, and the response must have status 1.
     */
    private fun publishVoiceAt(lat: Double, lng: Double): ResultForRecord {
        val file = File.createTempFile("voice", ".mp3").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val net = AppConstants.netModule!!
        return AppTestSupport.call<ResultForRecord> {
            net.uploadRecord(file.path, lat.toString(), lng.toString(), 3000, "here", 2, "", "", it)
        }.also { assertEquals(1, it.status) }
    }
}
