/*
 * Exercises LetterActivity's inbox and sent tabs against the test server. Letters are written and
 * settled on the server under different logins. Then the screen is opened on a tab, and tests
 * click rows to check which activity starts with which extras, how statuses and actions show,
 * recalling, and paging. open builds the activity with a defaultItem extra, waits until that tab's
 * list holds an exact row count and lays it out. row scrolls to a position and idles so the holder
 * is bound before its views are read. The order of the login calls decides which user's letters
 * the screen shows.
 */
package com.quaveria.android.letter

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConstants
import com.quaveria.android.AppTestSupport
import com.quaveria.android.AppTestSupport.await
import com.quaveria.android.AppTestSupport.call
import com.quaveria.android.AppTestSupport.click
import com.quaveria.android.AppTestSupport.server
import com.quaveria.android.AppTestSupport.writeLetter
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForLetterDetails
import com.quaveria.android.bean.ResultForLetterList
import com.google.gson.Gson
import com.quaveria.android.letter.fragment.FragmentMail
import com.quaveria.android.letter.fragment.FragmentSendLetter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LetterActivityTest {
    /**
     * The getter reads AppConstants.netModule on every use rather than once, so it sees whatever
     * module is set after the class is constructed.
     */
    private val net get() = AppConstants.netModule!!

    @Before
    fun setUp() {
        AppTestSupport.pointAppAtServer()
    }

    /** The letters screen on tab [item] as a notice opens it, and that tab's list once it holds [rows] letters. */
    private fun open(item: Int, rows: Int): Pair<LetterActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(LetterActivity::class.java, Intent().putExtra("defaultItem", item)).setup().get()
        // Tab 0 maps to the FragmentMail fragment, any other number to FragmentSendLetter.
        val tab = activity.supportFragmentManager.fragments.first { if (item == 0) it is FragmentMail else it is FragmentSendLetter }
        val list = tab.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The wait needs an exact count, so a list that loads more rows than expected never
        // satisfies it and times out.
        await(what = "the letters") { list.adapter?.itemCount == rows }
        AppTestSupport.layOut(list)
        return activity to list
    }

    /** The row at [position], scrolled into view and its click listener bound (data binding binds on a later frame). */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        // 100 ms of looper time lets the late binding run before the holder is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun inboxOpensThreadAndSentRecallsOnTheWay() {
        val myPhone = AppTestSupport.newPhone()
        val me = AppTestSupport.login(myPhone).data.id
        val friend = AppTestSupport.login(AppTestSupport.newPhone()).data.id
        // The friend is logged in here, so both letters go to me. Only the settled one reaches the
        // inbox.
        server.settleLetter(writeLetter(me, "to me"), null)
        writeLetter(me, "still on its way to me")
        // Back as me, three letters go to the friend: one left unsettled, one delivered, and one
        // returned with a reason.
        AppTestSupport.login(myPhone)
        val onItsWay = writeLetter(friend, "on its way")
        val delivered = writeLetter(friend, "delivered")
        server.settleLetter(delivered, null)
        server.settleLetter(writeLetter(friend, "returned"), "not allowed")

        // The inbox holds exactly one row, because the letter still on its way is not counted.
        val (inbox, mail) = open(0, 1)
        click(row(mail, 0).findViewById(R.id.img_envelope))
        val thread = shadowOf(inbox).nextStartedActivity
        assertEquals(LetterWatchActivity::class.java.name, thread.component!!.className)
        // from is "1" when a thread opens from the inbox and "2" from the sent tab, as checked
        // below.
        assertEquals("1", thread.getStringExtra("from"))

        // Sent, newest first: returned, delivered, on its way; only the one on its way can be recalled.
        val (sent, list) = open(1, 3)
        assertEquals(listOf("已退回", "已送达", "寄送中"), (0..2).map { row(list, it).findViewById<TextView>(R.id.tv_status).text.toString() })
        assertEquals("not allowed", row(list, 0).findViewById<TextView>(R.id.tv_fail_reason).text.toString())
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), (0..2).map { row(list, it).findViewById<View>(R.id.lin_action).visibility })
        click(row(list, 2).findViewById(R.id.img_envelope))
        // The letter still on its way cannot be opened and only shows a toast.
        assertEquals("寄送中信件不能查看操作", AppTestSupport.toastText())
        click(row(list, 1).findViewById(R.id.img_envelope))
        val read = shadowOf(sent).nextStartedActivity
        assertEquals(LetterWatchActivity::class.java.name, read.component!!.className)
        assertEquals(delivered, read.getIntExtra("letterId", 0))
        assertEquals("2", read.getStringExtra("from"))

        // Recalling: cancel on the row still on its way, then confirm in the dialog found by its
        // text.
        click(row(list, 2).findViewById(R.id.lin_cancel))
        click(dialogText(sent, "确定")!!)
        // The server must show the recalled letter with status 1, and the row must then show the
        // draft label.
        await(what = "the recalled letter") { call<ResultForLetterList> { net.getLetterList(1, 2, it) }.data.items[2].status == 1 }
        await(what = "the row a draft") { row(list, 2).findViewById<TextView>(R.id.tv_status).text == "草稿" }
        // A draft opens in the editor, addressed as it was.
        click(row(list, 2).findViewById(R.id.img_envelope))
        // peek waits without consuming the intent, so the next line can still take it.
        await(what = "the editor") { shadowOf(sent).peekNextStartedActivity() != null }
        val editor = shadowOf(sent).nextStartedActivity
        assertEquals(LetterEditActivity::class.java.name, editor.component!!.className)
        assertEquals(friend.toString(), editor.getStringExtra("recipient_id"))
        // editInfo carries the letter's details as json, and its id must be the recalled letter.
        assertEquals(onItsWay, Gson().fromJson(editor.getStringExtra("editInfo"), ResultForLetterDetails::class.java).data.id)
    }

    /** The shown view with [text] in one of the activity's dialog fragments (DialogX shows its dialogs as those). */
    private fun dialogText(activity: LetterActivity, text: String): View? {
        // Searches depth first and returns the first shown TextView whose text matches exactly, or
        // null.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text && v.isShown -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Waits only until some DialogFragment exists, so the result can still be null if its text
        // is not shown yet.
        await(what = "the dialog") { activity.supportFragmentManager.fragments.any { it is DialogFragment } }
        return activity.supportFragmentManager.fragments.mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }.firstNotNullOfOrNull { find(it) }
    }

    @Test
    fun inboxPagesByTwenty() {
        val myPhone = AppTestSupport.newPhone()
        val me = AppTestSupport.login(myPhone).data.id
        AppTestSupport.login(AppTestSupport.newPhone())
        // 21 settled letters to me, one more than the first page of 20.
        repeat(21) { server.settleLetter(writeLetter(me, "letter $it"), null) }
        AppTestSupport.login(myPhone)
        val (_, list) = open(0, 20)
        val refresh = (list.parent as SmartRefreshLayout)
        // Two load-mores: the first adds the 21st letter, the second adds nothing and ends with
        // the all-loaded toast, so both expect 21.
        for (expected in listOf(21, 21)) {
            later()
            refresh.autoLoadMore()
            // The clock moves inside the wait too, since the refresh layout only settles back to
            // None as the looper runs.
            await(what = "the next page") { later(); refresh.state == RefreshState.None }
            assertEquals(expected, list.adapter!!.itemCount)
        }
        assertEquals("已加载全部数据", AppTestSupport.toastText())
        // Refreshing reloads only the first page, so the count drops back to 20.
        refresh.autoRefresh()
        await(what = "the first page again") { later(); refresh.state == RefreshState.None && list.adapter!!.itemCount == 20 }
    }

    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
