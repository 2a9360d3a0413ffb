/*
 * Robolectric tests drive the letter tab of the main screen against the test server that
 * AppTestSupport points the app at. The first test seeds five letters in different states and
 * checks the list order against getLetterData page 1. It then taps each row's envelope to see
 * which screen or toast it leads to, and recalls the letter still on its way. The second test
 * writes 21 letters and pages through them with load-more and refresh. It then switches to an
 * account without letters. The helpers read views and Robolectric shadows, and they wait through
 * await or by idling the main looper, where the app's results arrive.
 */
package com.quaveria.android.fragment.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConstants
import com.quaveria.android.AppTestSupport
import com.quaveria.android.AppTestSupport.await
import com.quaveria.android.AppTestSupport.call
import com.quaveria.android.AppTestSupport.server
import com.quaveria.android.AppTestSupport.writeLetter
import com.quaveria.android.R
import com.quaveria.android.activity.NewMainActivity
import com.quaveria.android.bean.ResultForLetterData
import com.quaveria.android.bean.ResultForLetterDetails
import com.quaveria.android.letter.LetterEditActivity
import com.quaveria.android.letter.LetterWatchActivity
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FragmentLetterTest {
    /**
     * A getter, so each use re-reads AppConstants.netModule after pointAppAtServer has set it; the
     * !! fails the test if it is still unset.
     */
    private val net get() = AppConstants.netModule!!

    @Before
    fun setUp() {
        // Runs before each test so every login and call below reaches the test server.
        AppTestSupport.pointAppAtServer()
        ShadowLog.stream = System.out
    }


    /** The row at [position], scrolled into view. */
    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        // scrollToPosition only requests a layout; idling the main looper runs it so the holder
        // exists, and the !! below fails if the row is still unbound.
        shadowOf(Looper.getMainLooper()).idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun startedAfter(activity: NewMainActivity, click: () -> Unit): Intent {
        // Each nextStartedActivity call consumes one recorded intent, so this drains earlier ones
        // and the intent returned belongs to this click.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        click()
        // peek does not consume, so the nextStartedActivity below returns this same intent.
        await(what = "a screen to start") { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * Takes the text of the first TextView found depth-first in the latest toast's view, or of the
     * view itself when it is a TextView; yields null when there is no toast or no text.
     */
    private fun toastText(): String? = (ShadowToast.getLatestToast()?.view as? ViewGroup)?.let { v ->
        fun find(x: View): String? = if (x is TextView) x.text.toString() else (x as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(v)
    } ?: (ShadowToast.getLatestToast()?.view as? TextView)?.text?.toString()

    /** The shown view with [text] in one of the activity's dialog fragments (DialogX shows its dialogs as those). */
    private fun dialogText(activity: NewMainActivity, text: String): View? {
        fun find(v: View): View? = when {
            // Only a shown TextView whose text matches exactly counts; the first match in
            // depth-first order wins.
            v is TextView && v.text.toString() == text && v.isShown -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Searches only DialogFragments whose dialog window exists, in the fragment manager's
        // order.
        return activity.supportFragmentManager.fragments.mapNotNull { (it as? DialogFragment)?.dialog?.window?.decorView }.firstNotNullOfOrNull { find(it) }
    }

    @Test
    fun myLettersOpenByStatusAndRecall() {
        val myPhone = AppTestSupport.newPhone()
        val me = AppTestSupport.login(myPhone).data.id
        val friend = AppTestSupport.login(AppTestSupport.newPhone()).data.id
        val received = writeLetter(me, "to me")
        // A null reason leaves this letter received by me; the returned letter below gets a reason
        // string instead.
        server.settleLetter(received, null)
        // Logging back in makes me the writer of the four letters below.
        AppTestSupport.login(myPhone)
        val draft = writeLetter(friend, "draft", "1")
        val returned = writeLetter(friend, "returned")
        server.settleLetter(returned, "not allowed")
        val onItsWay = writeLetter(friend, "on its way")
        val delivered = writeLetter(friend, "delivered")
        server.settleLetter(delivered, null)

        val activity = AppTestSupport.startMain()
        activity.findViewById<View>(R.id.linLetter).performClick()
        val tab = activity.supportFragmentManager.fragments.first { it is FragmentLetter }.requireView()
        val list = tab.findViewById<RecyclerView>(R.id.recycler)
        await(what = "my letters") { list.adapter?.itemCount == 5 }
        assertEquals(View.GONE, tab.findViewById<View>(R.id.cons_null).visibility)
        // Newest first: delivered, on its way, returned, draft, and the one received before them.
        val ids = call<ResultForLetterData> { net.getLetterData(1, it) }.data.items.map { it.id }
        assertEquals(listOf(delivered, onItsWay, returned, draft, received), ids)

        // Position 1 is the letter on its way; its envelope gives a toast and opens no screen.
        AppTestSupport.tap(row(list, 1).findViewById(R.id.consEnvelop))
        assertEquals("寄送中信件不能查看操作", toastText())
        // The returned and the draft letter open the editor addressed to the friend, with the
        // letter's details as JSON in editInfo.
        for ((position, id) in listOf(2 to returned, 3 to draft)) {
            val editor = startedAfter(activity) { AppTestSupport.tap(row(list, position).findViewById(R.id.consEnvelop)) }
            assertEquals(LetterEditActivity::class.java.name, editor.component!!.className)
            assertEquals(friend.toString(), editor.getStringExtra("recipient_id"))
            assertEquals(id, Gson().fromJson(editor.getStringExtra("editInfo"), ResultForLetterDetails::class.java).data.id)
        }
        // The delivered letter (position 0, mine) and the received one (position 4) open the watch
        // screen, with "2" and "1" as from.
        for ((position, from) in listOf(0 to "2", 4 to "1")) {
            val thread = startedAfter(activity) { AppTestSupport.tap(row(list, position).findViewById(R.id.consEnvelop)) }
            assertEquals(LetterWatchActivity::class.java.name, thread.component!!.className)
            // Indexing ids by position is valid because the list order was asserted equal to ids
            // above.
            assertEquals(ids[position], thread.getIntExtra("letterId", 0))
            assertEquals(from, thread.getStringExtra("from"))
        }

        // Recalling the on-its-way letter first asks for confirmation in a dialog fragment.
        AppTestSupport.tap(row(list, 1).findViewById(R.id.lin_cancel))
        await(what = "the recall question") { dialogText(activity, "确定") != null }
        AppTestSupport.tap(dialogText(activity, "确定")!!)
        // Waits for the adapter's own copy of row 1 to reach status 1, then checks that the server
        // holds the same status.
        await(what = "the recalled letter") { (list.adapter as com.quaveria.android.adapter.LetterAdapter).items[1].status == 1 }
        assertEquals(1, call<ResultForLetterData> { net.getLetterData(1, it) }.data.items[1].status)
    }

    @Test
    fun myLettersPageByTwenty() {
        val friend = AppTestSupport.login(AppTestSupport.newPhone()).data.id
        AppTestSupport.login(AppTestSupport.newPhone())
        repeat(21) { writeLetter(friend, "draft $it", "1") }
        val activity = AppTestSupport.startMain()
        activity.findViewById<View>(R.id.linLetter).performClick()
        val tab = activity.supportFragmentManager.fragments.first { it is FragmentLetter }.requireView()
        val list = tab.findViewById<RecyclerView>(R.id.recycler)
        val refresh = tab.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        await(what = "the first page") { list.adapter?.itemCount == 20 }
        // Page one holds 20 rows. The first load-more adds the 21st letter, and the second finds
        // nothing more, so the count stays 21.
        for (expected in listOf(21, 21)) {
            later()
            refresh.autoLoadMore()
            // later() inside the condition keeps the main looper running; without it the refresh
            // layout's posted state change would never reach None.
            await(what = "the next page") { later(); refresh.state == RefreshState.None }
            assertEquals(expected, list.adapter!!.itemCount)
        }
        // The empty second page ends with this toast.
        assertEquals("已加载全部数据", toastText())
        // Refresh reloads page one only, so the count drops back from 21 to 20.
        refresh.autoRefresh()
        await(what = "the first page again") { later(); refresh.state == RefreshState.None && list.adapter!!.itemCount == 20 }

        // an account without letters: the refresh empties the list behind the empty view
        AppTestSupport.login(AppTestSupport.newPhone())
        refresh.autoRefresh()
        await(what = "the empty list") { later(); refresh.state == RefreshState.None && list.adapter!!.itemCount == 0 }
        assertEquals(View.VISIBLE, tab.findViewById<View>(R.id.cons_null).visibility)
    }

    /**
     * Advances the main looper by one second of virtual time, running posts and animations due in
     * that span.
     */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
