/*
 * Tests LetterWatchActivity, the thread view, against the test server. Letters are written and
 * settled under alternating logins. Then the activity is opened with the intent extras a tapped
 * letter passes, and the tests check the thread's order, read marking, reply, delete, and paging
 * earlier on refresh and later on load more. later advances the main looper one second per call,
 * and the checks poll the adapter and the server through await.
 */
package com.quaveria.android.letter

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConstants
import com.quaveria.android.AppTestSupport
import com.quaveria.android.AppTestSupport.await
import com.quaveria.android.AppTestSupport.call
import com.quaveria.android.AppTestSupport.server
import com.quaveria.android.AppTestSupport.writeLetter
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForLetterData
import com.quaveria.android.fragment.dialog.ExtraMenuDialog
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.letter.adapter.LetterWatchAdapter
import java.time.Duration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LetterWatchActivityTest {
    /**
     * The getter reads AppConstants.netModule on every use, so it sees the module set after
     * construction.
     */
    private val net get() = AppConstants.netModule!!

    @Before
    fun setUp() {
        AppTestSupport.pointAppAtServer()
        // Routes Robolectric log output to standard out.
        ShadowLog.stream = System.out
    }


    /**
     * The current user's letters as the server holds them, read fresh on every call.
     */
    private fun myLetters() = call<ResultForLetterData> { net.getLetterData(1, it) }.data.items

    @Test
    fun threadMarksOpenedReadRepliesAndDeletes() {
        val myPhone = AppTestSupport.newPhone()
        val friendPhone = AppTestSupport.newPhone()
        val me = AppTestSupport.login(myPhone).data.id
        val friend = AppTestSupport.login(friendPhone).data.id
        // The friend is logged in here, so first goes to me. mine then goes back to the friend,
        // and second comes to me again.
        val first = writeLetter(me, "first").also { server.settleLetter(it, null) }
        AppTestSupport.login(myPhone)
        val mine = writeLetter(friend, "mine").also { server.settleLetter(it, null) }
        AppTestSupport.login(friendPhone)
        val second = writeLetter(me, "second").also { server.settleLetter(it, null) }
        AppTestSupport.login(myPhone)

        // As FragmentLetter.onOpen opens a received letter.
        AppConstants.letterHandle = 1
        AppConstants.letterType = 1
        val intent = Intent(RuntimeEnvironment.getApplication(), LetterWatchActivity::class.java)
            .putExtra("sendId", friend).putExtra("letterId", second).putExtra("from", "1")
        val activity = Robolectric.buildActivity(LetterWatchActivity::class.java, intent).setup().get()
        later() // the refresh it starts before it is shown
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as LetterWatchAdapter
        await(what = "the thread") { adapter.itemCount == 3 }
        // The thread holds both directions, oldest first.
        assertEquals(listOf(first, mine, second), adapter.getLetterList().map { it.id })
        // Only the opened letter is marked read on the server. The earlier one stays unread.
        await(what = "the opened letter read") { myLetters().first { it.id == second }.is_read == 1 }
        assertEquals(0, myLetters().first { it.id == first }.is_read)

        // img_add starts the editor addressed to the friend.
        AppTestSupport.tap(activity.findViewById(R.id.img_add))
        await(what = "the editor") { shadowOf(activity).peekNextStartedActivity() != null }
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(LetterEditActivity::class.java.name, editor.component!!.className)
        assertEquals(friend.toString(), editor.getStringExtra("recipient_id"))

        // Scrolling and idling make sure the holder for position 1, my own letter, is bound before
        // its extra button is tapped.
        list.scrollToPosition(1)
        shadowOf(Looper.getMainLooper()).idle()
        AppTestSupport.tap(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById(R.id.img_extra))
        await(what = "the menu") { activity.supportFragmentManager.findFragmentByTag("extra") != null }
        AppTestSupport.tap((activity.supportFragmentManager.findFragmentByTag("extra") as ExtraMenuDialog).requireView().findViewById(R.id.lin_del))
        await(what = "the delete question") { activity.supportFragmentManager.findFragmentByTag("warmView") != null }
        AppTestSupport.tap((activity.supportFragmentManager.findFragmentByTag("warmView") as CommonNoAnimDialog).requireView().findViewById(R.id.btn_agree))
        await(what = "the letter deleted") { adapter.itemCount == 2 }
        // Only the deleted letter leaves the thread.
        assertEquals(listOf(first, second), adapter.getLetterList().map { it.id })
        // The server's list for me reads second then first.
        assertEquals(listOf(second, first), myLetters().map { it.id })
    }

    @Test
    fun threadPagesEarlierOnRefreshAndLaterOnLoadMore() {
        val myPhone = AppTestSupport.newPhone()
        val me = AppTestSupport.login(myPhone).data.id
        AppTestSupport.login(AppTestSupport.newPhone())
        // 22 settled letters to me, two more than one page.
        val sent = List(22) { writeLetter(me, "letter $it").also { id -> server.settleLetter(id, null) } }
        AppTestSupport.login(myPhone)
        val intent = Intent(RuntimeEnvironment.getApplication(), LetterWatchActivity::class.java)
            .putExtra("letterId", sent[20]).putExtra("from", "1")
        val activity = Robolectric.buildActivity(LetterWatchActivity::class.java, intent).setup().get()
        val adapter = activity.findViewById<RecyclerView>(R.id.recyclerView).adapter as LetterWatchAdapter
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.smartRefresh)
        // Advances a second, then reports whether the refresh layout has returned to idle.
        val settled = { later(); refresh.state == RefreshState.None }
        await(what = "the page ending with the opened letter") { settled() && adapter.itemCount == 20 }
        // The first page is the 20 letters ending with the opened one, from index 1 through 20.
        assertEquals(sent.subList(1, 21), adapter.getLetterList().map { it.id })
        refresh.autoRefresh()
        // Refreshing adds the single earlier letter, index 0. Load more then adds the single later
        // letter, index 21.
        await(what = "the earlier letter") { settled() && adapter.itemCount == 21 }
        refresh.autoLoadMore()
        await(what = "the later letter") { settled() && adapter.itemCount == 22 }
        // The whole thread ends up in the order the letters were written.
        assertEquals(sent, adapter.getLetterList().map { it.id })
    }

    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
