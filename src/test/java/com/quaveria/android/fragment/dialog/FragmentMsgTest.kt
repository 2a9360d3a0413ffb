/*
 * Robolectric tests drive the messages tab of the main screen against the test server.
 * voiceWithReplies has the owner publish a voice and the replier answer it through the network
 * module. openMsgTab opens the tab and waits for an exact row count. The tests cover reading
 * interaction messages and the unread badge count, the reward row opening the reward record, and
 * playing a reply and answering it by letter. The last test tips the replier through the gift
 * sheet, the quantity dialog, the agreement box, the teen-mode block and the pay types, and its
 * order stays unpaid until the server marks it paid. Login switches the account for every later
 * call and screen, so each test logs in as the owner before opening the tab.
 */
package com.quaveria.android.fragment.dialog

import com.quaveria.android.util.PreferenceHelper
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConstants
import com.quaveria.android.AppTestSupport
import com.quaveria.android.AppTestSupport.await
import com.quaveria.android.AppTestSupport.call
import com.quaveria.android.AppTestSupport.server
import com.quaveria.android.R
import com.quaveria.android.activity.NewMainActivity
import com.quaveria.android.activity.RewardRecordActivity
import com.quaveria.android.bean.MusicActionBean
import com.quaveria.android.bean.ResultForMsg
import com.quaveria.android.bean.ResultForMsgNum
import com.quaveria.android.bean.ResultForOrder
import com.quaveria.android.bean.ResultForOrders
import com.quaveria.android.util.TeenModeHelper
import com.quaveria.android.bean.ResultForRecord
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.letter.LetterEditActivity
import java.io.File
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FragmentMsgTest {
    private val net get() = AppConstants.netModule!!
    /**
     * JUnit creates a new instance for each test method, so every test gets its own fresh owner
     * and replier numbers.
     */
    private val owner = AppTestSupport.newPhone()
    private val replier = AppTestSupport.newPhone()

    @Before
    fun setUp() {
        AppTestSupport.pointAppAtServer()
        ShadowLog.stream = System.out
    }

    /** The owner publishes a voice, the replier answers it [replies] times; returns the replier's user id. */
    private fun voiceWithReplies(replies: Int): Int {
        // A 64-byte file of zeros in the cache dir is the upload payload for the voice and every
        // reply.
        val mp3 = File(RuntimeEnvironment.getApplication().cacheDir, "v.mp3").apply { writeBytes(ByteArray(64)) }
        AppTestSupport.login(owner)
        // Uploaded as the owner; here.data.id is the voice the replies point at.
        val here = call<ResultForRecord> { net.uploadRecord(mp3.path, "30.0", "120.0", 6000, "hi", 0, "", "", it) }
        val replierId = AppTestSupport.login(replier).data.id
        // Each reply passes the voice id as a string, so replies = 2 yields two replies from the
        // replier.
        repeat(replies) { call<ResultForRecord> { net.uploadRecordInfo(mp3.path, "30.0", "120.0", 2000, "reply", here.data.id.toString(), it) } }
        // Returns with the replier still logged in; callers log in again as needed.
        return replierId
    }

    /** Opens the messages tab of the main screen and waits for its list. */
    private fun openMsgTab(items: Int): Pair<NewMainActivity, RecyclerView> {
        val activity = AppTestSupport.startMain()
        activity.findViewById<View>(R.id.linMsg).performClick()
        val tab = activity.supportFragmentManager.fragments.first { it is FragmentMsg }
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recycler)
        // Waits for an exact count, so extra or missing messages time out here.
        await(what = "the message list") { list.adapter?.itemCount == items }
        return activity to list
    }

    /** Runs what the main looper has posted for the next 100 ms (the pay sheet waits before it checks or asks). */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))


    @Test
    fun interactionMessagesExpandMarksReadAndRewardOpensRecord() {
        voiceWithReplies(2)
        // The owner's id is needed as the target of the tip order below.
        val ownerId = AppTestSupport.login(owner).data.id
        // The replier tips the owner; once paid, the owner gets a reward message.
        AppTestSupport.login(replier)
        val order = call<ResultForOrder> { net.createOrder("1", "3", "1", "1", ownerId.toString(), "0", it) }
        // Marking the order paid on the server is what produces the owner's reward message.
        server.markPaid(order.data.out_trade_no)
        AppTestSupport.login(owner)

        // Three rows: the reward message at position 0, and reply messages after it that the taps
        // below use.
        val (activity, list) = openMsgTab(3)
        val badge = activity.findViewById<View>(R.id.msg_point)
        await(what = "the badge") { badge.visibility == View.VISIBLE }
        // AppConstants.personMsgCount is the app-wide unread count that drives the badge.
        assertEquals(5, AppConstants.personMsgCount)

        // Expanding row 1 marks its message and its first reply read on the server, so the unread
        // count falls by two, from 5 to 3.
        AppTestSupport.tap(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.cons_bg))
        await(what = "the message and its reply read on the server") {
            call<ResultForMsg> { net.getMsg("1", it) }.data.data[1].let { it.is_read == 1 && it.child[0].is_read == 1 }
        }
        assertEquals(3, AppConstants.personMsgCount)
        // The badge stays visible because 3 unread remain.
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals(3, call<ResultForMsgNum> { net.getMsgNum(it) }.data.person_num)

        // Checked right after the tap with no await: the reward row starts RewardRecordActivity
        // during the tap itself.
        AppTestSupport.tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.cons_bg))
        assertEquals(RewardRecordActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** Expands the reply message at [position] and returns the first reply row in it. */
    private fun expandReply(list: RecyclerView, position: Int): View {
        // The holder is looked up again after the tap, since expanding may rebind the row.
        AppTestSupport.tap(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.cons_bg))
        val replies = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<RecyclerView>(R.id.recy_reply)
        // The replies list fills after the tap, so this waits for its first child row.
        await(what = "the replies") { replies.childCount > 0 }
        return replies.getChildAt(0)
    }

    @Test
    fun replyAnsweredByLetterOpensEditorForReplier() {
        val replierId = voiceWithReplies(1)
        AppTestSupport.login(owner)
        val (activity, list) = openMsgTab(1)
        // The server's first message and its first child are the single reply made above.
        val reply = call<ResultForMsg> { net.getMsg("1", it) }.data.data[0].child[0]
        val row = expandReply(list, 0)

        // the reply's voice plays on the first tap and pauses on the second
        val actions = mutableListOf<Int>()
        // Only events tagged "other" are recorded; the two taps should post action 0 and then 1.
        val player = object { @Subscribe fun on(e: MusicActionBean) { if (e.tag == "other") actions += e.action } }
        EventBus.getDefault().register(player)
        repeat(2) { AppTestSupport.tap(row.findViewById(R.id.img_play)) }
        // Unregistering before the assertion keeps later events out of the list.
        EventBus.getDefault().unregister(player)
        assertEquals(listOf(0, 1), actions)

        AppTestSupport.tap(row.findViewById(R.id.lin_sendLetter))
        await(what = "the letter editor") { shadowOf(activity).peekNextStartedActivity() != null }
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(LetterEditActivity::class.java.name, editor.component!!.className)
        // The editor is addressed to the replier and carries the reply voice's id as
        // replyCommentId.
        assertEquals(replierId.toString(), editor.getStringExtra("recipient_id"))
        assertEquals(reply.reply_voice.id.toString(), editor.getStringExtra("replyCommentId"))
    }

    /** The shown view with [text] in the activity or one of its dialog fragments (DialogX shows its dialogs as those). */
    private fun viewWithText(activity: NewMainActivity, text: String): View? {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        val dialogs = activity.supportFragmentManager.fragments.mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }
        // Dialogs are searched newest first, and the activity window last, so the topmost copy of
        // a repeated label wins.
        return (dialogs.reversed() + activity.window.decorView).firstNotNullOfOrNull { find(it) }
    }

    /**
     * A fixed screen size keeps the sheet height and the gift row's position in it the same on
     * each run.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun tipReplierCreatesUnpaidOrderThatStaysUnpaid() {
        val replierId = voiceWithReplies(1)
        AppTestSupport.login(owner)
        val (activity, list) = openMsgTab(1)
        val reply = call<ResultForMsg> { net.getMsg("1", it) }.data.data[0].child[0]
        // The reply row's lin_withdrawal opens the gift sheet as a CommonNoAnimDialog.
        AppTestSupport.tap(expandReply(list, 0).findViewById(R.id.lin_withdrawal))
        await(what = "the gift sheet") { activity.supportFragmentManager.fragments.any { it is CommonNoAnimDialog } }
        val sheet = activity.supportFragmentManager.fragments.first { it is CommonNoAnimDialog }
        val pay = sheet.requireView()
        val gifts = pay.findViewById<RecyclerView>(R.id.reward_product_list)
        await(what = "the gifts") { gifts.childCount == 1 }
        // Once the sheet has sprung up to 60% of the screen, a whole gift shows in its list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(gifts.getChildAt(0).let { it.top >= 0 && it.bottom <= gifts.height })
        AppTestSupport.tap(gifts.getChildAt(0))
        AppTestSupport.tap(pay.findViewById(R.id.tv_pay_num))
        await(what = "the quantity dialog") { viewWithText(activity, "请输入赠送数量") != null }
        (viewWithText(activity, "1") as EditText).setText("3")
        AppTestSupport.tap(viewWithText(activity, "确定")!!)
        assertEquals("x3", pay.findViewById<TextView>(R.id.tv_pay_num).text.toString())

        // Without the agreement ticked, and in teen mode, no pay type is offered.
        val payTypes = { sheet.childFragmentManager.fragments.count { it is PayTypeDialog } }
        // This first tap has the agreement unticked, and the assertion below expects no pay type
        // from it.
        AppTestSupport.tap(pay.findViewById(R.id.tv_pay))
        pay.findViewById<CheckBox>(R.id.private_check).isChecked = true
        TeenModeHelper.setTeenMode(activity, true)
        // Teen mode on, with young_pay_open set to 0 in preferences, makes the next pay tap show
        // the fragment tagged ErrorWarmView.
        PreferenceHelper.getInstance(activity)?.put("young_pay_open", 0)
        AppTestSupport.tap(pay.findViewById(R.id.tv_pay))
        await(what = "the teen-mode block") { activity.supportFragmentManager.findFragmentByTag("ErrorWarmView") != null }
        assertEquals(0, payTypes())
        // Teen mode is turned off again so the next pay tap reaches the pay types.
        TeenModeHelper.setTeenMode(activity, false)

        AppTestSupport.tap(pay.findViewById(R.id.tv_pay))
        await(what = "the pay types") { payTypes() == 1 }
        AppTestSupport.tap(sheet.childFragmentManager.fragments.first { it is PayTypeDialog }.requireView().findViewById(R.id.lin_wechat_pay))
        // The payment stand-in answers unpaid; the app asks, and the server check keeps it unpaid.
        await(what = "the did-you-pay question") { later(); viewWithText(activity, "已支付") != null }
        // single() fails unless the owner has exactly one order, the one this sheet just created.
        val order = call<ResultForOrders> { net.getOrders(1, it) }.data.items.single()
        // Checks quantity 3, the replier as target, the reply voice as comment, pay type 1 and
        // status 0.
        assertEquals(listOf(3, replierId, reply.reply_voice.id, 1, 0), listOf(order.num, order.target_user_id, order.comment_id, order.pay_type, order.status))
        val asked = viewWithText(activity, "已支付")!!
        AppTestSupport.tap(asked)
        // A new question view, not the one tapped (!==), shows the app asked again after the
        // server check found the order unpaid.
        await(what = "the question again") { later(); viewWithText(activity, "已支付").let { it != null && it !== asked } }
        assertEquals(0, call<ResultForOrders> { net.getOrders(1, it) }.data.items.single().status)
        // The sheet stays open while the order is unpaid.
        assertTrue(sheet.isAdded)

        // Once the server marks the order paid, the same answer closes the sheet.
        server.markPaid(order.out_trade_no)
        AppTestSupport.tap(viewWithText(activity, "已支付")!!)
        await(what = "the sheet to close") { later(); !sheet.isAdded }
    }
}
