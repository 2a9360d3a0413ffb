/*
 * Drives the hold-to-record flow end to end under Robolectric. Each test opens the recorder from
 * the main screen or from a feed item, presses and releases RecordView2 with synthetic touch
 * events, then checks the publish dialog, the toasts, or what the test server holds afterwards.
 * setUp feeds the recorder paced silence and pauses the choreographer, so how far a test advances
 * the main looper decides how long the recording is. recordAndRelease presses, advances the clock
 * by the wanted seconds and lifts. waitFor steps the clock a frame at a time until a condition
 * holds. Results are read back through the network module from the test server.
 */
package com.quaveria.android.fragment.dialog.view

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.config.AppConstants
import com.google.gson.Gson
import com.quaveria.android.AppTestSupport
import com.quaveria.android.R
import com.quaveria.android.activity.NewMainActivity
import com.quaveria.android.activity.UserActivity
import com.quaveria.android.activity.VoiceSkinSelectActivity
import com.quaveria.android.adapter.VoiceSkinAdapter
import com.quaveria.android.bean.ResultForDanmaku
import com.quaveria.android.bean.ResultForHereNew
import com.quaveria.android.bindMusicService
import com.quaveria.android.fragment.dialog.DiscoverTestSupport
import com.quaveria.android.fragment.dialog.FragmentDiscoverItem
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.freshAppState
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.view.RecordView2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Hold to record (RecordSpeechDialog, RecordView2, AudioRecorder, PcmToMp3Task) and publishing (RecordSuccessView2). */
@RunWith(RobolectricTestRunner::class)
class RecordSpeechDialogTest {
    /**
     * The Robolectric application, used to grant permissions, write preferences and reach system
     * services.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every clock advance in these tests goes through this shadow, and with the choreographer
     * paused it also decides when frames run.
     */
    private val main = shadowOf(Looper.getMainLooper())

    @Before
    fun setUp() {
        // Each test starts from the test server, reset app state and a bound music service, all
        // set up before any activity is built.
        AppTestSupport.pointAppAtServer()
        freshAppState()
        bindMusicService()
        // The shadow's microphone gives silence at about the real rate (1920 bytes in 20 ms), not as fast as it is read.
        ShadowAudioRecord.setSourceProvider {
            object : ShadowAudioRecord.AudioRecordSource {
                override fun readInByteArray(audioData: ByteArray, offsetInBytes: Int, sizeInBytes: Int, isBlocking: Boolean): Int {
                    // The 20 ms sleep ties each read to wall time. Returning sizeInBytes reports
                    // the whole request as filled, without writing into audioData.
                    Thread.sleep(20)
                    return sizeInBytes
                }
            }
        }
        // Frames come only as the clock moves, or idling would run the 60 s record animation through at once.
        ShadowChoreographer.setPaused(true)
        // The publish step needs location permission and an enabled GPS provider, so it can use
        // the last-known fix that some tests set later.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    @Test
    fun holdToRecordAsksForMicThenGivesMp3() {
        // RECORD_AUDIO is not granted yet, so the first press only triggers the permission request
        // asserted below.
        val activity = startMain()
        val record = openRecorder(activity)
        press(record)
        // Exactly one permission, the microphone, must be in the most recent request.
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Once the permission is granted, a second press really records, here for 6 seconds of
        // looper time.
        val view = recordAndRelease(activity, record, 6)
        val mp3 = File(view.listenPath)
        assertTrue(mp3.name.endsWith(".mp3") && mp3.length() > 0)
        assertEquals(0xFF, mp3.readBytes()[0].toInt() and 0xFF) // an MPEG frame, not the PCM
        // 6 seconds of advanced clock show as 6 followed by a double quote.
        assertEquals("6\"", view.binding.tvRecordTime.text.toString())
    }

    @Test
    fun aPostUnderFiveSecondsIsRefused() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = startMain()
        val record = openRecorder(activity)
        press(record)
        // The real 200 ms sleep lets the recorder thread start reading before the looper clock
        // moves, as recordAndRelease also does.
        Thread.sleep(200)
        // Only 3 seconds, under the publishing minimum, so the release must end in the refusal
        // toast with no publish dialog.
        main.idleFor(Duration.ofSeconds(3))
        // The release lands where the press did, at the horizontal centre one pixel above the
        // bottom edge, so the up event stays on the button.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, record.width / 2f, record.height - 1f, 0))
        main.idleFor(Duration.ofSeconds(1))
        assertEquals("录音发布时长需大于5s", lastToast())
        // No fragment tagged recordSuccessView2 means the publish dialog was never added.
        assertNull(activity.supportFragmentManager.findFragmentByTag("recordSuccessView2"))
    }

    @Test
    fun publishNewVoiceAtCurrentLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        AppTestSupport.login()
        // The user is kept so it can be restored after the simulated logout below.
        val user = UserInfoManager.getUserInfo(app)
        val activity = startMain()
        val view = recordAndRelease(activity, openRecorder(activity), 6)
        // The first tap comes with the privacy box unticked and is refused with a toast.
        tap(view.binding.tvPub)
        assertEquals("请勾选已阅读隐私协议", lastToast())
        view.binding.privateCheck.isChecked = true
        // With userInfo emptied, the next tap starts UserActivity instead of publishing.
        PreferenceHelper.getInstance(app)!!.put("userInfo", "") // logged out
        tap(view.binding.tvPub)
        assertEquals(UserActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        UserInfoManager.saveUserInfo(app, user) // back from the login screen
        // These coordinates are queried again on the server below. The fix is stamped with the
        // current time.
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.23; longitude = 121.47; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        tap(view.binding.tvPub)
        // The dialog closing marks the end of the publish. waitFor keeps moving the clock so the
        // upload callbacks run.
        waitFor("the publish dialog to close") { activity.supportFragmentManager.findFragmentByTag("recordSuccessView2") == null }
        // single() fails unless exactly one voice sits at these coordinates.
        val here = AppTestSupport.call<ResultForHereNew> { AppConstants.netModule!!.getHereNewByLocation("31.23", "121.47", it) }.data.single()
        // Duration is turned into a double so one list equality checks position and length
        // together. 6 matches the seconds recorded.
        assertEquals(listOf(31.23, 121.47, 6.0), listOf(here.lat, here.lng, here.duration.toDouble()))
        assertTrue(here.url.startsWith(AppTestSupport.server.baseUrl()))
    }

    @Test
    fun aBannedUserIsShownWhy() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The server bans the freshly logged-in user with the reason spam, the text the ban dialog
        // must show.
        AppTestSupport.server.ban(AppTestSupport.login("13810100003").data.id, "spam")
        val activity = startMain()
        val view = recordAndRelease(activity, openRecorder(activity), 6)
        view.binding.privateCheck.isChecked = true
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.0; longitude = 121.0; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        tap(view.binding.tvPub)
        // The ban view is the content of a CommonNoAnimDialog tagged disableView, inside the child
        // fragment manager of the dialog behind commonListener. The lambda looks it up again on
        // each call and yields null until it exists.
        val dialog = { (view.commonListener?.asDialogFragment()?.childFragmentManager?.findFragmentByTag("disableView") as CommonNoAnimDialog?)?.contentView as DisableView? }
        waitFor("the ban shown") { dialog()?.isAttachedToWindow == true }
        assertEquals("spam", dialog()!!.findViewById<TextView>(R.id.tv_reason).text.toString())
    }

    @Test
    fun pickAVoiceSkinFromTheFullListForThePost() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        AppTestSupport.login("13810100002") // a user no other test has made VIP
        val activity = startMain()
        val view = recordAndRelease(activity, openRecorder(activity), 6)
        val grid = view.binding.recyclerVoiceSkin
        val skins = grid.adapter as VoiceSkinAdapter
        // The list must read 0, 1, 2 then -1, and the holder at position 3 must be laid out before
        // its more card can be clicked.
        waitFor("the server's skins") { skins.getDataList().map { it.id } == listOf(0, 1, 2, -1) && grid.findViewHolderForAdapterPosition(3) != null }
        grid.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.cardMore).performClick()
        // Robolectric records a started activity without launching it, so the picker is built from
        // the intent the more card started.
        val picker = Robolectric.buildActivity(VoiceSkinSelectActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val list = picker.binding.voiceSkinRecycler
        // The picker runs its own fetch. Searching before that data arrives would filter an empty
        // list.
        waitFor("the picker's own fetch") { picker.viewModel!!.getVoiceSkinLiveData()?.value != null }
        picker.binding.etSerch.setText("sta")
        waitFor("the search result") { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cardNormal).performClick()
        // Picking this skin gives the members-only toast and leaves the picker open.
        assertEquals("会员可用", lastToast())
        assertTrue(!picker.isFinishing)
        // A second search whose single result this user may pick. Picking it finishes the picker
        // and selects skin 1 in the publish view's grid.
        picker.binding.etSerch.setText("sun")
        waitFor("the search result") { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cardNormal).performClick()
        assertTrue(picker.isFinishing)
        assertEquals(1, skins.selectedData.id)

        view.binding.privateCheck.isChecked = true
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.0; longitude = 121.0; time = System.currentTimeMillis() }
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix)
        tap(view.binding.tvPub)
        waitFor("the publish dialog to close") { activity.supportFragmentManager.findFragmentByTag("recordSuccessView2") == null }
        val here = AppTestSupport.call<ResultForHereNew> { AppConstants.netModule!!.getHereNewByLocation("31.0", "121.0", it) }.data.single()
        // The posted voice carries the chosen skin's image path on the test server.
        assertEquals(AppTestSupport.server.baseUrl() + "/skin/1.png", here.voice_skin)
    }

    @Test
    fun replyByVoiceFromTheFeedNeedsOneSecond() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        AppTestSupport.login()
        // A 5-second voice is published first, and its id is kept to find its page and its
        // replies.
        val id = DiscoverTestSupport.publish(30.0, "one", seconds = 5).id
        DiscoverTestSupport.cacheAsWelcome()
        val activity = DiscoverTestSupport.start()
        waitFor("the voice's page") { activity.supportFragmentManager.fragments.any { (it as? FragmentDiscoverItem)?.data?.id == id } }
        val item = DiscoverTestSupport.item(activity, id)
        DiscoverTestSupport.click(item.view!!.findViewById(R.id.linReply))
        // The reply recorder sits in the watchMoreView dialog of the item fragment's child
        // fragment manager, not the activity's.
        val record = { (item.childFragmentManager.findFragmentByTag("watchMoreView") as DialogFragment?)?.dialog?.findViewById<RecordView2>(R.id.recordview) }
        waitFor("the recorder") { record()?.isAttachedToWindow == true }
        press(record()!!)
        // 500 ms is under the one-second reply minimum, so this release ends in the reply refusal
        // toast.
        main.idleFor(Duration.ofMillis(500))
        record()!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, record()!!.width / 2f, record()!!.height - 1f, 0))
        main.idleFor(Duration.ofSeconds(1))
        assertEquals("录音回复时长需大于1s", lastToast())

        // The second attempt of 2 seconds passes the minimum and opens the publish view in the
        // activity's fragment manager.
        val view = recordAndRelease(activity, record()!!, 2)
        view.binding.privateCheck.isChecked = true
        tap(view.binding.tvPub)
        waitFor("the reply sent") { activity.supportFragmentManager.findFragmentByTag("recordSuccessView2") == null }
        val replies = AppTestSupport.call<ResultForDanmaku> { AppConstants.netModule!!.getDanmaku(id.toString(), it) }.data
        // The voice must have exactly one reply, 2 seconds long.
        assertEquals(2, replies.single().duration)
    }

    /**
     * Fetches the server's voices near a fixed spot and stores them as hereData, so
     * NewMainActivity starts with that data already in preferences.
     */
    private fun startMain(): NewMainActivity {
        val here = AppTestSupport.call<ResultForHereNew> { AppConstants.netModule!!.getHereNewByLocation("39.9", "116.4", it) }
        PreferenceHelper.getInstance(app)?.put("hereData", Gson().toJson(here))
        return Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
    }

    private fun openRecorder(activity: FragmentActivity): RecordView2 {
        AppTestSupport.tap(activity.findViewById(R.id.linPub)) // the guard may still hold the last test's later click time
        // The lambda looks the recorder up again on each call, because the dialog and its view
        // appear only after the tap is handled.
        val record = { (activity.supportFragmentManager.findFragmentByTag("watchMoreView") as DialogFragment?)?.dialog?.findViewById<RecordView2>(R.id.recordview) }
        waitFor("the recorder") { record()?.isAttachedToWindow == true }
        return record()!!
    }

    private fun press(record: RecordView2) {
        // The down event uses time 0 and a point at the horizontal centre, one pixel above the
        // bottom edge. Every up event in this class uses the same point.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, record.width / 2f, record.height - 1f, 0))
    }

    /** Holds the record button for [seconds] and lets go on it; returns the publish view. */
    private fun recordAndRelease(activity: FragmentActivity, record: RecordView2, seconds: Long): RecordSuccessView2 {
        press(record)
        // This gives the recorder thread real time to start before the clock is advanced.
        Thread.sleep(200)
        // The looper clock advance is the length the publish view then shows, so 6 here gives 6
        // followed by a double quote.
        main.idleFor(Duration.ofSeconds(seconds))
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, record.width / 2f, record.height - 1f, 0))
        // The publish view is the contentView of the CommonNoAnimDialog tagged recordSuccessView2.
        val view = { (activity.supportFragmentManager.findFragmentByTag("recordSuccessView2") as CommonNoAnimDialog?)?.contentView as RecordSuccessView2? }
        waitFor("the publish view") { view()?.isAttachedToWindow == true }
        return view()!!
    }

    /** A tap after the app's 500 ms guard against fast clicks. */
    private fun tap(v: View) {
        // 10 ms over the guard, so the previous click never counts as too recent.
        Thread.sleep(510)
        v.performClick()
    }

    /**
     * Reads the text of the app's own toast layout. It throws if no toast was shown or the toast
     * has no custom view.
     */
    private fun lastToast(): String = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tvToast).text.toString()

    /** Like AppTestSupport.await, but moves the clock a frame at a time, so layout passes run. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // The 30-second limit is wall time, not looper time.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // 20 ms of looper time is one frame with the choreographer paused. The 10 ms real
            // sleep lets the recorder and network threads progress between steps.
            main.idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }
}
