/*
 * Tests the actions on a single voice's page in the discover feed: like, reply, report, share and
 * private letter. Each is checked against the server's data or against the logged requests.
 * voiceSeenBy first publishes a voice as one user, then logs in another user or logs out. It then
 * caches the lists as the welcome screen does, binds the music service, starts NewMainActivity,
 * and waits until a page for that voice exists. Taps go through DiscoverTestSupport.click, which
 * waits past the app's fast-click guard. Dialogs are found by tag in the page's or the activity's
 * fragment manager, and request contents are read back from the NET_REQUEST log tag.
 */
package com.quaveria.android.fragment.dialog

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConstants
import app.share.Share2FriendDialog
import com.quaveria.android.AppTestSupport
import com.quaveria.android.AppTestSupport.call
import com.quaveria.android.R
import com.quaveria.android.activity.NewMainActivity
import com.quaveria.android.activity.UserActivity
import com.quaveria.android.bean.ResultForHereNew
import com.quaveria.android.bean.ResultForOrder
import com.quaveria.android.bean.ResultForUserInfo
import com.quaveria.android.bindMusicService
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.cacheAsWelcome
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.click
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.item
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.publish
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.start
import com.quaveria.android.AppTestSupport.toastText
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.until
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.RecordSpeechDialog
import com.quaveria.android.fragment.dialog.view.ReportDialogView
import com.quaveria.android.fragment.dialog.view.WarmMsgDialogView
import com.quaveria.android.freshAppState
import com.quaveria.android.letter.LetterEditActivity
import com.quaveria.android.util.UserInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FragmentDiscoverItemTest {
    @Before
    fun setUp() {
        AppTestSupport.pointAppAtServer()
        // Clears earlier app state after the app has been pointed at the server.
        freshAppState()
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Set by voiceSeenBy to the publishing user's id, so a test can check a letter's recipient.
     */
    private var author = 0

    /** A voice by one user, seen on the feed by another (logged in when [phone] is given). */
    private fun voiceSeenBy(phone: String?): Pair<NewMainActivity, Int> {
        // Publishes under one fixed phone and then switches, so in every test here the viewer
        // differs from the author.
        author = AppTestSupport.login("13800000009").data.id
        val id = publish(30.0, "one", seconds = 5).id
        if (phone != null) AppTestSupport.login(phone) else UserInfoManager.logout(app)
        // The cache and the service binding come before start, because the main screen opens on
        // the cached list.
        cacheAsWelcome()
        bindMusicService()
        val activity = start()
        until("the voice's page") { activity.supportFragmentManager.fragments.any { (it as? FragmentDiscoverItem)?.data?.id == id } }
        return activity to id
    }

    private fun goodNum(id: Int) =
        call<ResultForHereNew> { AppConstants.netModule!!.getHereNewByLocation("", "", it) }.data.first { it.id == id }.good_num

    /**
     * True if any logged request message contains the text.
     */
    private fun sent(text: String) = ShadowLog.getLogsForTag("NET_REQUEST").any { it.msg.contains(text) }

    /**
     * Null when no fragment has that tag; the cast throws if the fragment is of another type.
     */
    private fun dialog(item: FragmentDiscoverItem, tag: String) =
        item.childFragmentManager.findFragmentByTag(tag) as CommonNoAnimDialog?

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's height, so the report sheet shows all four categories
    fun likeReplyReportAndShare() {
        val (activity, id) = voiceSeenBy("13800000001")
        val item = item(activity, id)

        click(item.view!!.findViewById(R.id.imgLike))
        // The icon switches to like2 at once, before the count comes back from the server.
        assertEquals(R.mipmap.like2, shadowOf(item.view!!.findViewById<android.widget.ImageView>(R.id.imgLike).drawable).createdFromResId)
        until("the like counted") { item.view!!.findViewById<android.widget.TextView>(R.id.tvLikeNum).text.toString() == "1" }
        assertEquals(1, goodNum(id))

        click(item.view!!.findViewById(R.id.linReply))
        // The reply button opens the recorder in reply mode, bound to this voice's id.
        val recorder = dialog(item, "watchMoreView")!!.contentView as RecordSpeechDialog
        assertTrue(recorder.isReplyMode)
        assertEquals(id, recorder.hereId)
        // Dismissed so the report sheet is the only open dialog.
        dialog(item, "watchMoreView")!!.dismissSafely()

        click(item.view!!.findViewById(R.id.imgReport))
        val report = dialog(item, "reportView")!!
        val reportView = report.contentView as ReportDialogView
        val list = reportView.findViewById<RecyclerView>(R.id.recyclerView)
        // The fourth category (position 3) binds only after layout, hence the wait. The
        // phone-height qualifier makes the list tall enough to show it.
        until("the categories") { list.findViewHolderForAdapterPosition(3) != null }
        click(list.findViewHolderForAdapterPosition(3)!!.itemView)
        reportView.findViewById<EditText>(R.id.etReportContent).setText("spam")
        click(reportView.findViewById(R.id.btnSendReport))
        until("the report sent") { dialog(item, "reportView") == null }
        // Takes the last logged request carrying report_type and splits its form body on &. It
        // must hold the voice id, report_type 1 for the category at position 3, the typed content
        // and type 3.
        val sentReport = ShadowLog.getLogsForTag("NET_REQUEST").map { it.msg }.last { it.contains("report_type=") }.split("&")
        assertTrue(sentReport.containsAll(listOf("=$id", "report_type=1", "content=spam", "type=3")))

        click(item.view!!.findViewById(R.id.imgShare))
        val share = dialog(item, "Share2FriendView")!!.contentView as Share2FriendDialog
        // Tapping WeChat tries to share. With no WeChat app installed the share fails, and the
        // error is logged under share2friend.
        click(share.binding.root.findViewById(R.id.lin_wechat))
        until("the share tried") { ShadowLog.getLogsForTag("share2friend").isNotEmpty() }
        // The share request names the voice, and its response data is a share link under the
        // server's base URL with type 1.
        assertTrue(sent("/api/here/share?") && sent("here_id=$id") && sent("\"data\":\"" + AppTestSupport.server.baseUrl() + "/share?here_id=$id&type=1\""))
        assertEquals("onError ->java.lang.IllegalStateException: no app for WEIXIN is installed",
            ShadowLog.getLogsForTag("share2friend").last().msg)
    }

    @Test
    fun aLikeStaysALike() {
        val (activity, id) = voiceSeenBy("13800000001")
        val like = item(activity, id).view!!.findViewById<android.widget.ImageView>(R.id.imgLike)
        click(like)
        until("the like counted") { goodNum(id) == 1 }
        // A second tap on a liked voice only shows the already-liked toast; the server count stays
        // 1.
        click(like)
        assertEquals("已点赞", toastText())
        assertEquals(1, goodNum(id))

        activity.finish()
        // A fresh main screen must show the like from the server's data, and a tap there adds
        // nothing.
        val again = start()
        until("the voice's page") { again.supportFragmentManager.fragments.any { (it as? FragmentDiscoverItem)?.data?.id == id } }
        val shown = item(again, id).view!!.findViewById<android.widget.ImageView>(R.id.imgLike)
        assertEquals(R.mipmap.like2, shadowOf(shown.drawable).createdFromResId)
        click(shown)
        assertEquals(1, goodNum(id))
    }

    @Test
    fun privateLetterNeedsLoginThenVip() {
        // Logged out, the private-letter tap starts the login screen with loginAction set to true.
        val (activity, id) = voiceSeenBy(null)
        val item = item(activity, id)
        click(item.view!!.findViewById(R.id.linPriMsg))
        val login = shadowOf(activity).nextStartedActivity
        assertEquals(UserActivity::class.java.name, login.component?.className)
        assertTrue(login.getBooleanExtra("loginAction", false))

        AppTestSupport.login("13810100001") // a user no other test has made VIP
        // Logged in but not VIP, the tap shows the warm prompt dialog and starts no activity.
        click(item.view!!.findViewById(R.id.linPriMsg))
        val prompt = activity.supportFragmentManager.findFragmentByTag("warmView") as CommonNoAnimDialog
        assertTrue(prompt.contentView is WarmMsgDialogView)
        assertNull(shadowOf(activity).nextStartedActivity)
        prompt.dismissSafely()

        // Creates an order and has the server mark it paid. It then saves fresh user info, so the
        // app sees the VIP status locally.
        val order = call<ResultForOrder> { AppConstants.netModule!!.getOrder("1", "1", it) }
        AppTestSupport.server.markPaid(order.data.out_trade_no)
        UserInfoManager.saveUserInfo(app, call<ResultForUserInfo> { AppConstants.netModule!!.getUserInfo(it) })
        click(item.view!!.findViewById(R.id.linPriMsg))
        var letter: android.content.Intent? = null
        // Polls and keeps the intent once one is started, since the editor may open only after a
        // request.
        until("the letter editor") { shadowOf(activity).nextStartedActivity?.also { letter = it } != null }
        assertEquals(LetterEditActivity::class.java.name, letter!!.component?.className)
        assertEquals(id.toString(), letter!!.getStringExtra("voiceId"))
        // The recipient is the author recorded by voiceSeenBy.
        assertEquals(author.toString(), letter!!.getStringExtra("recipient_id"))
    }

    @Test
    fun reportNeedsACategoryAndALogin() {
        val (activity, id) = voiceSeenBy(null)
        val item = item(activity, id)
        click(item.view!!.findViewById(R.id.imgReport))
        val reportView = dialog(item, "reportView")!!.contentView as ReportDialogView
        // Logged out, sending starts the login screen before any category check.
        click(reportView.findViewById(R.id.btnSendReport))
        assertEquals(UserActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        AppTestSupport.login("13800000001")
        // Logged in without a chosen category, sending shows the choose-category toast and leaves
        // the sheet open.
        click(reportView.findViewById(R.id.btnSendReport))
        assertEquals("请选择举报类别", toastText())
        assertTrue(dialog(item, "reportView") != null)
    }
}
