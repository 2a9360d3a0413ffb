package com.quaveria.android.activity

import android.Manifest
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConstants
import com.quaveria.android.AppTestSupport
import com.quaveria.android.AppTestSupport.call
import com.quaveria.android.LegacyScreens
import com.quaveria.android.LegacyScreens.advance
import com.quaveria.android.LegacyScreens.awaitTicking
import com.quaveria.android.LegacyScreens.freshState
import com.quaveria.android.AppTestSupport.toastText
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForHere
import com.quaveria.android.bean.ResultForRecord
import com.quaveria.android.fragment.dialog.FragmentMain
import com.quaveria.android.fragment.dialog.FragmentRecord
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.letter.LetterActivity
import com.quaveria.android.util.Last24IdStore
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.android.schedulers.AndroidSchedulers
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import javax.imageio.ImageIO
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog

/** The old home screen: FragmentMain's modes and the daily-info popup. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @Before
    fun setUp() {
        AppTestSupport.pointAppAtServer()
        freshState()
        ShadowLog.stream = System.out
        // The guide image's loop animation (HomeVm.startLoopAnim) runs for hours, and by default each
        // frame it asks for moves the clock on and is drawn at once, so start()'s idle() drew frames
        // for over a minute. Paused, the Choreographer draws frames only as the test moves the clock.
        ShadowChoreographer.setPaused(true)
        // A redraw then waits for the next frame behind a sync barrier that holds back plain messages,
        // so the server's answers come as async messages, to reach call()'s idle-only wait.
        RxAndroidPlugins.setMainThreadSchedulerHandler { AndroidSchedulers.from(Looper.getMainLooper(), true) }
        // A spring (the daily popup's) still moving when the last test ended stays in the thread's
        // androidx AnimationHandler, whose frame request died with that test's Choreographer; the
        // handler would then never ask for frames again, so each test starts with a fresh one.
        Class.forName("androidx.dynamicanimation.animation.AnimationHandler").getField("sAnimatorHandler")
            .apply { isAccessible = true }.let { (it.get(null) as ThreadLocal<*>).remove() }
        AppConstants.latitude = 0.0
        AppConstants.longitude = 0.0
        AppConstants.clearLocationTracker()
        Last24IdStore.setLast24MinId(app, 0)
        Last24IdStore.setLast24MaxId(app, 0)
    }

    @After
    fun tearDown() = RxAndroidPlugins.reset()

    private val app get() = RuntimeEnvironment.getApplication()
    private val net get() = AppConstants.netModule!!

    private fun publish(text: String): ResultForRecord.DataBean {
        val f = File.createTempFile("voice", ".mp3").apply { writeBytes(ByteArray(1000)) }
        return call<ResultForRecord> { net.uploadRecord(f.path, "39.9", "116.4", 6000, text, 0, "", "", it) }.data
    }

    /** [LegacyScreens.tap], then one frame: the redraw a tap asks for holds back the looper's plain
     *  messages (a fragment commit) until the paused Choreographer draws a frame. */
    private fun tap(view: View) {
        LegacyScreens.tap(view)
        advance(ShadowChoreographer.getFrameDelay().toMillis())
    }

    private fun start(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun main(a: HomeActivity) = a.supportFragmentManager.fragments.filterIsInstance<FragmentMain>().first()

    private fun locationReady() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @Test
    fun dailyInfoPopupShowsOnceAndOpensItsLink() {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(40, 60, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        AppTestSupport.server.addEvent(png, "https://example.org/daily")
        val c = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val a = c.get()
        awaitTicking(what = "the daily-info popup") { (a.supportFragmentManager.findFragmentByTag("DalyInfoView") as CommonNoAnimDialog?)?.contentView != null }
        val popup = (a.supportFragmentManager.findFragmentByTag("DalyInfoView") as CommonNoAnimDialog).contentView!!
        tap(popup.findViewById(R.id.img_dayl))
        assertEquals("https://example.org/daily", shadowOf(a).nextStartedActivity.dataString)
        awaitTicking(what = "the popup closed") { a.supportFragmentManager.findFragmentByTag("DalyInfoView") == null }
        // Each resume fetches the event again; one already shown is not shown twice.
        c.pause().resume()
        advance(3000)
        assertEquals(null, a.supportFragmentManager.findFragmentByTag("DalyInfoView"))
    }

    @Test
    fun globalModeReplaysTheDay() {
        AppTestSupport.login("13800001421")
        val voice = publish("today")
        val a = start()
        val home = main(a).requireView()
        awaitTicking(what = "the day's voices") { home.findViewById<TextView>(R.id.tv_global_num).text.isNotEmpty() }
        tap(home.findViewById(R.id.cons_global))
        advance(1200)
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertEquals(0, intent.getIntExtra("type", -1))
        assertEquals("replay", intent.getStringExtra("mode"))
        assertTrue(intent.getStringExtra("data")!!.contains(voice.url))
    }

    @Test
    fun globalModeOffersContinueAfterAPartialListen() {
        AppTestSupport.login("13800001422")
        publish("one"); val middle = publish("two"); publish("three")
        // A listen that got as far as the second newest voice
        Last24IdStore.setLast24MinId(app, middle.id)
        val a = start()
        val home = main(a).requireView()
        awaitTicking(what = "the day's voices") { home.findViewById<TextView>(R.id.tv_global_num).text.isNotEmpty() }
        tap(home.findViewById(R.id.cons_global))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.choose_play_mode).visibility)
        tap(home.findViewById(R.id.cons_continue))
        advance(1200)
        val intent = shadowOf(a).nextStartedActivity
        assertEquals("continuePlay", intent.getStringExtra("mode"))
    }

    @Test
    fun nearbyModeAsksForLocationThenStartsTheMap() {
        val a = start()
        val home = main(a).requireView()
        tap(home.findViewById(R.id.cons_nearby))
        assertTrue(shadowOf(a).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        shadowOf(a).nextStartedActivity // the system's permission prompt
        locationReady()
        tap(home.findViewById(R.id.cons_nearby))
        advance(1200)
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertEquals(1, intent.getIntExtra("type", -1))
    }

    @Test
    fun recordModePublishesAVoiceHere() {
        val a = start()
        tap(main(a).requireView().findViewById(R.id.cons_record))
        assertEquals(UserActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
        AppTestSupport.login("13800001423")
        locationReady()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int { Thread.sleep(20); return size }
        })
        tap(main(a).requireView().findViewById(R.id.cons_record))
        val record = a.supportFragmentManager.fragments.filterIsInstance<FragmentRecord>().first().requireView()
        val topics = record.findViewById<RecyclerView>(R.id.recycler)
        awaitTicking(what = "the topics") { topics.childCount > 0 }
        tap(topics.getChildAt(1).findViewById(R.id.cons_recory_type_item)) // 许愿, category 3
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            android.location.Location(LocationManager.GPS_PROVIDER).apply { latitude = 50.0; longitude = 10.0; time = System.currentTimeMillis() })
        tap(record.findViewById(R.id.cons_record))
        advance(3000)
        tap(record.findViewById(R.id.cons_record))
        awaitTicking(60, "the recording ready to publish") { (a.supportFragmentManager.findFragmentByTag("RecordSuccessDialog") as CommonNoAnimDialog?)?.contentView != null }
        val publish = (a.supportFragmentManager.findFragmentByTag("RecordSuccessDialog") as CommonNoAnimDialog).contentView!!
        tap(publish.findViewById(R.id.check_pri))
        tap(publish.findViewById(R.id.tv_publish))
        awaitTicking(60, "the voice published here") { call<ResultForHere> { net.getHereList(it) }.data.any { it.lat == 50.0 && it.lng == 10.0 } }
        val voice = call<ResultForHere> { net.getHereList(it) }.data.first { it.lat == 50.0 && it.lng == 10.0 }
        assertEquals(3, AppTestSupport.server.voice(voice.id)["cate_id"])
        awaitTicking(what = "back on the home menu") { toastText() == "发布成功" && a.supportFragmentManager.fragments.filterIsInstance<FragmentMain>().first().isVisible }
    }

    @Test
    fun userCentreAndLetters() {
        val a = start()
        val home = main(a).requireView()
        tap(home.findViewById(R.id.img_user_center))
        assertEquals(UserActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
        tap(home.findViewById(R.id.img_letter))
        shadowOf(a).nextStartedActivity.let {
            assertEquals(UserActivity::class.java.name, it.component?.className)
            assertTrue(it.getBooleanExtra("loginAction", false))
        }
        AppTestSupport.login("13800001424")
        tap(home.findViewById(R.id.img_letter))
        assertEquals(LetterActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }
}
