/*
 * Exercises MainActivity in the two ways it is started: type 0 with a JSON snapshot of the
 * server's here list, and type 1, where a simulated GPS fix leads to the fetch. Most tests log in
 * through AppTestSupport, publish voices with publish() so the server holds known records, start
 * the screen, then use awaitTicking to wait for the pager, the Player subscriber or a dialog found
 * by fragment tag. setUp resets app state, zeroes the stored coordinates and registers the Player,
 * whose played list is how the tests see what the app asked to play. The tags passed to dialog()
 * must match those the activity uses when it shows each dialog.
 */
package com.quaveria.android.activity

import android.Manifest
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.config.AppConstants
import com.google.gson.Gson
import com.quaveria.android.AppTestSupport
import com.quaveria.android.AppTestSupport.call
import com.quaveria.android.LegacyScreens.awaitTicking
import com.quaveria.android.LegacyScreens.advance
import com.quaveria.android.LegacyScreens.tap
import com.quaveria.android.AppTestSupport.toastText
import com.quaveria.android.LegacyScreens.freshState
import com.quaveria.android.R
import com.quaveria.android.bean.MusicActionBean
import com.quaveria.android.bean.ResultForDanmaku
import com.quaveria.android.bean.ResultForHere
import com.quaveria.android.bean.ResultForRecord
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import org.robolectric.shadows.ShadowLog

/** The older listening map, started as FragmentMain starts it: type 0 (global, with the list) or 1 (nearby). */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Before
    fun setUp() {
        AppTestSupport.pointAppAtServer()
        freshState()
        ShadowLog.stream = System.out
        // Registered before the activity is built, so the first play request is recorded.
        EventBus.getDefault().register(player)
        // Zeroed coordinates and a cleared tracker mean each test starts with no stored fix.
        AppConstants.latitude = 0.0
        AppConstants.longitude = 0.0
        AppConstants.clearLocationTracker()
    }

    /** What the app asks the player to play (the music service is not bound here). */
    class Player {
        val played = ArrayList<String>()
        /**
         * Only action 0 with a non-null URL counts as a play. Any other action, or a null URL, is
         * ignored.
         */
        @Subscribe fun on(b: MusicActionBean) { if (b.action == 0 && b.musicUrl != null) played.add(b.musicUrl!!) }
    }
    private val player = Player()

    private val app get() = RuntimeEnvironment.getApplication()
    private val net get() = AppConstants.netModule!!

    /**
     * Uploads a temporary file of 1000 zero bytes for the logged-in user, passing the coordinates
     * as strings such as "39.9", the value 6000 and the text. It returns the server's record,
     * whose url and id the tests match against.
     */
    private fun publish(lat: Double, lng: Double, text: String): ResultForRecord.DataBean {
        val f = File.createTempFile("voice", ".mp3").apply { writeBytes(ByteArray(1000)) }
        return call<ResultForRecord> { net.uploadRecord(f.path, "$lat", "$lng", 6000, text, 0, "", "", it) }.data
    }

    /**
     * Fetches the here list at this moment and passes it as JSON in the intent with type 0 and
     * mode replay. Voices published before the call are therefore on the pager, and voices
     * published after it are not.
     */
    private fun startGlobal(): MainActivity {
        val here = call<ResultForHere> { net.getHereList(it) }
        val intent = Intent(app, MainActivity::class.java).putExtra("type", 0).putExtra("mode", "replay").putExtra("data", Gson().toJson(here))
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Null when no fragment has this tag. A fragment under the tag that is not a
     * CommonNoAnimDialog makes the cast throw.
     */
    private fun dialog(a: MainActivity, tag: String) = a.supportFragmentManager.findFragmentByTag(tag) as CommonNoAnimDialog?

    @Test
    fun globalModePlaysTheNewestVoiceFirst() {
        AppTestSupport.login("13800001401")
        publish(39.9, 116.4, "first")
        val newest = publish(31.2, 121.5, "second")
        val a = startGlobal()
        // ?: binds tighter than >, so this reads (itemCount ?: 0) > 0, and a missing adapter
        // counts as empty.
        awaitTicking(what = "the newest voice on the pager") { a.binding.viewpager.adapter?.itemCount ?: 0 > 0 }
        // Looks for the URL of the second, newer upload among the played ones.
        awaitTicking(what = "the newest voice played") { newest.url in player.played }
        // The channel selector closes itself and puts the map on screen.
        awaitTicking(what = "the channel selector closed") { dialog(a, "pdselect") == null }
        // One child in consMap is taken as the map being on screen.
        assertEquals(1, a.binding.consMap.childCount)
    }

    /**
     * The content of the last popup window the app showed, which here is the menu opened from
     * consMenu.
     */
    private fun popupView(): View = shadowOf(app).latestPopupWindow!!.contentView

    /** Nearby mode (type 1), given a location fix at [lat], [lng]. */
    private fun startNearby(lat: Double, lng: Double): MainActivity {
        // Permissions are granted and GPS is enabled before the activity is built, so it can
        // listen from its first start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = shadowOf(app.getSystemService(LocationManager::class.java))
        lm.setLocationEnabled(true)
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val a = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("type", 1)).setup().get()
        advance(500)
        // The fix is given after advance(500) and carries the current time as its timestamp.
        lm.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; time = System.currentTimeMillis() })
        return a
    }

    @Test
    fun nearbyModeFetchesVoicesAroundTheFix() {
        AppTestSupport.login("13800001402")
        val near = publish(45.0, 100.0, "near")
        // near differs from the fix by 0.001 degrees on each axis; far is about 0.5 degrees of
        // latitude away (roughly 55 km), so only near should be fetched.
        val far = publish(45.5, 100.0, "far")
        startNearby(45.001, 100.001)
        awaitTicking(what = "the nearby voice played") { near.url in player.played }
        assertTrue(far.url !in player.played)
    }

    @Test
    fun nearbyWithNobodyAroundOffersToRecord() {
        AppTestSupport.login("13800001411")
        // No test here publishes anywhere near -30, -60, so the server has nothing around this
        // fix.
        val a = startNearby(-30.0, -60.0)
        awaitTicking(what = "the nobody-here prompt") { dialog(a, "warm")?.contentView?.isAttachedToWindow == true }
        val prompt = dialog(a, "warm")!!.contentView!!
        assertEquals("附近还没有人发过语音，来试试？", prompt.findViewById<TextView>(R.id.tv_warm_msg).text.toString())
        tap(prompt.findViewById(R.id.tv_to_nearby))
        // The prompt's tv_to_nearby action finishes this activity.
        assertTrue(a.isFinishing)
    }

    @Test
    fun reportAnotherUsersVoice() {
        AppTestSupport.login("13800001403")
        publish(39.9, 116.4, "someone else's")
        // Publishing as one user and viewing as another means the voice on the pager belongs to
        // someone else.
        AppTestSupport.login("13800001404")
        val a = startGlobal()
        awaitTicking(what = "a voice on the pager") { a.binding.viewpager.adapter?.itemCount ?: 0 > 0 }
        tap(a.binding.consMenu)
        val menu = popupView()
        // For someone else's voice the menu hides delete; deleteOwnVoice checks the reverse.
        assertEquals(View.GONE, menu.findViewById<View>(R.id.tv_delete).visibility)
        tap(menu.findViewById(R.id.tv_report))
        awaitTicking(what = "report dialog") { dialog(a, "reportView")?.contentView != null }
        val report = dialog(a, "reportView")!!.contentView!!
        // Gives the report dialog 1000 ms so its list has rows before the first row is tapped.
        advance(1000)
        val list = report.findViewById<RecyclerView>(R.id.recyclerView)
        tap(list.getChildAt(0))
        report.findViewById<EditText>(R.id.etReportContent).setText("spam")
        tap(report.findViewById(R.id.btnSendReport))
        // The dialog leaving the fragment manager is the sign that the report was accepted.
        awaitTicking(what = "the report accepted and the dialog closed") { dialog(a, "reportView") == null }
    }


    /**
     * Logs in, publishes one voice and opens global mode, returning only once that voice's URL has
     * been played.
     */
    private fun startOnOwnVoice(phone: String): Pair<MainActivity, ResultForRecord.DataBean> {
        AppTestSupport.login(phone)
        val mine = publish(39.9, 116.4, "mine")
        val a = startGlobal()
        awaitTicking(what = "my voice on the pager") { mine.url in player.played }
        return a to mine
    }

    @Test
    fun shareAVoiceAsksTheServerForItsPage() {
        val (a, mine) = startOnOwnVoice("13800001405")
        tap(a.binding.consMenu)
        tap(popupView().findViewById(R.id.tv_share))
        awaitTicking(what = "share dialog") { dialog(a, "Share2FriendView")?.contentView != null }
        val share = dialog(a, "Share2FriendView")!!.contentView!!
        tap(share.findViewById(R.id.lin_wechat))
        // The check reads the share2friend log lines for one containing WEIXIN, so nothing is
        // really shared.
        awaitTicking(what = "the share handed to the share SDK") { ShadowLog.getLogsForTag("share2friend").any { "WEIXIN" in it.msg } }
    }

    @Test
    fun deleteOwnVoice() {
        val (a, mine) = startOnOwnVoice("13800001406")
        tap(a.binding.consMenu)
        val menu = popupView()
        assertEquals(View.GONE, menu.findViewById<View>(R.id.tv_report).visibility)
        tap(menu.findViewById(R.id.tv_delete))
        awaitTicking(what = "confirm dialog") { dialog(a, "warmView")?.contentView != null }
        val confirm = dialog(a, "warmView")!!.contentView!!
        tap(confirm.findViewById(R.id.btn_agree))
        // The server is checked first, then the pager, which passes when it is empty or no longer
        // lists the id.
        awaitTicking(what = "the voice gone from the server") { call<ResultForHere> { net.getHereList(it) }.data.none { it.id == mine.id } }
        awaitTicking(what = "the voice gone from the pager") { a.binding.viewpager.adapter!!.itemCount == 0 || (a.binding.viewpager.adapter as com.quaveria.android.adapter.ListenAdapter).listenData.none { it.id == mine.id } }
    }

    @Test
    fun myVoicesListsOnlyMine() {
        AppTestSupport.login("13800001407")
        publish(39.9, 116.4, "not mine")
        val (a, _) = startOnOwnVoice("13800001408")
        // One voice by another user and two by this user, one of them published after the screen
        // opened. A count of 2 shows that the list is filtered to this user and fetched when the
        // dialog opens.
        publish(39.9, 116.4, "mine too")
        tap(a.binding.imgMine)
        awaitTicking(what = "my voices dialog") { dialog(a, "MineView")?.contentView != null }
        val list = dialog(a, "MineView")!!.contentView!!.findViewById<RecyclerView>(R.id.recyclerView)
        awaitTicking(what = "my voices listed") { list.adapter?.itemCount == 2 }
    }

    @Test
    fun bulletCommentOnMyVoice() {
        val (a, mine) = startOnOwnVoice("13800001409")
        tap(a.binding.imgMine)
        awaitTicking(what = "my voices dialog") { dialog(a, "MineView")?.contentView != null }
        val list = dialog(a, "MineView")!!.contentView!!.findViewById<RecyclerView>(R.id.recyclerView)
        awaitTicking(what = "my voice listed") { list.childCount > 0 }
        // The first row's bullet button opens the danmaku dialog for that voice.
        tap(list.getChildAt(0).findViewById(R.id.img_my_voice_danmaku))
        awaitTicking(what = "bullet dialog") { dialog(a, "danmakuView")?.contentView != null }
        val bullets = dialog(a, "danmakuView")!!
        tap(bullets.contentView!!.findViewById(R.id.tv_input_danmaku))
        // The input sheet is a child fragment of the bullet dialog, so it is found through
        // childFragmentManager and not through the activity's manager.
        awaitTicking(what = "input sheet") { bullets.childFragmentManager.findFragmentByTag("AddDanmakuDialog")?.view != null }
        val input = bullets.childFragmentManager.findFragmentByTag("AddDanmakuDialog")!!.view!!
        input.findViewById<EditText>(R.id.et_input_danmaku).setText("nice place")
        tap(input.findViewById(R.id.tv_send))
        awaitTicking(what = "the bullet saved") { call<ResultForDanmaku> { net.getDanmaku(mine.id.toString(), it) }.data.any { it.content == "nice place" } }
        val shown = bullets.contentView!!.findViewById<RecyclerView>(R.id.recyclerView)
        // Exactly one, because this fresh voice had no bullets before.
        awaitTicking(what = "the bullet listed") { shown.adapter?.itemCount == 1 }
    }

    @Test
    fun holdToRecordAReply() {
        val (a, mine) = startOnOwnVoice("13800001410")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Stands in for the microphone: each read sleeps 20 ms and reports the whole buffer
        // filled, so recording produces data at a steady pace.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInByteArray(data: ByteArray, offset: Int, size: Int, blocking: Boolean): Int { Thread.sleep(20); return size }
        })
        tap(a.binding.linReply)
        val button = a.binding.recordButton
        advance(500)
        // The touch lands at the horizontal centre, 60% of the way down the button.
        val x = button.width / 2f; val y = button.height * 0.6f
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        advance(1000)
        advance(3000)
        // Down at event time 0 and up at 4000, with 4000 ms advanced in between, makes a hold of
        // about four seconds.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 4000, MotionEvent.ACTION_UP, x, y, 0))
        // These slower waits pass 60 as awaitTicking's first argument; the other waits use its
        // default.
        awaitTicking(60, "the recording ready to publish") { dialog(a, "RecordSuccessDialog")?.contentView != null }
        val publish = dialog(a, "RecordSuccessDialog")!!.contentView!!
        tap(publish.findViewById(R.id.check_pri))
        tap(publish.findViewById(R.id.tv_publish))
        // A saved reply shows up as any danmaku entry on the original voice with a non-null url.
        awaitTicking(60, "the reply saved") { call<ResultForDanmaku> { net.getDanmaku(mine.id.toString(), it) }.data.any { it.url != null } }
        awaitTicking(60, "the publish dialog closed") { dialog(a, "RecordSuccessDialog") == null }
    }
}
