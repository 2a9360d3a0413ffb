/*
 * Robolectric tests drive MsgActivity's notice list against the test server that AppTestSupport
 * points the app at. They check that the list, the shared AppConstants.noticeMsgCount and the
 * server's own counts stay in step. Each test logs in a new account and then logs in a second one
 * to write letters to it. It then logs back in as the first account before opening the screen.
 * Loading and read marks are asynchronous, so the checks poll with await.
 */
package com.quaveria.android.msg

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConstants
import com.quaveria.android.AppTestSupport
import com.quaveria.android.AppTestSupport.await
import com.quaveria.android.AppTestSupport.call
import com.quaveria.android.AppTestSupport.click
import com.quaveria.android.AppTestSupport.server
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForMsg
import com.quaveria.android.bean.ResultForMsgNum
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.letter.LetterActivity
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
class MsgActivityTest {
    /**
     * Read afresh on every use; the !! throws if the app has not set its network module.
     */
    private val net get() = AppConstants.netModule!!

    @Before
    fun setUp() {
        AppTestSupport.pointAppAtServer()
    }

    @Test
    fun noticesMarkAllReadAndOpenLetters() {
        val myPhone = AppTestSupport.newPhone()
        val me = AppTestSupport.login(myPhone).data.id
        // The letters written below come from this second account, since it is the one logged in.
        AppTestSupport.login(AppTestSupport.newPhone())
        // Two delivered letters give two notices, one on the way gives none.
        for (text in listOf("one", "two")) server.settleLetter(AppTestSupport.writeLetter(me, text), null)
        AppTestSupport.writeLetter(me, "on its way")
        AppTestSupport.login(myPhone)

        val activity = Robolectric.buildActivity(MsgActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        // The screen fills its list asynchronously, so the wait ends only once the list holds the
        // two delivered notices and the shared count agrees.
        await(what = "the notices") { list.adapter?.itemCount == 2 && AppConstants.noticeMsgCount == 2 }
        AppTestSupport.layOut(list)
        click(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.cons_bg))
        val letters = shadowOf(activity).nextStartedActivity
        assertEquals(LetterActivity::class.java.name, letters.component!!.className)
        assertEquals(0, letters.getIntExtra("defaultItem", -1))
        assertEquals(1, AppConstants.noticeMsgCount)
        // The read mark reaches the server after the click, so its count is polled: two unread
        // minus the one opened leaves 1.
        await(what = "the notice read on the server") { call<ResultForMsgNum> { net.getMsgNum(it) }.data.notice_num == 1 }

        click(activity.findViewById(R.id.tv_read))
        val dialog = activity.supportFragmentManager.fragments.first { it is CommonNoAnimDialog }
        click(dialog.requireView().findViewById(R.id.btn_agree))
        await(what = "all read") { AppConstants.noticeMsgCount == 0 }
        assertEquals(0, call<ResultForMsgNum> { net.getMsgNum(it) }.data.notice_num)
        assertEquals(listOf(1, 1), call<ResultForMsg> { net.getMsgDetail("1", it) }.data.data.map { it.is_read })
        // Position 1 was never opened, so its hidden unread dot shows that the mark-all also
        // reached the list items.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.not_read_point).visibility)

        click(activity.findViewById(R.id.tv_read))
        assertEquals("暂时没有未读信息", AppTestSupport.toastText())
    }

    @Test
    fun noticesPageByTwenty() {
        val myPhone = AppTestSupport.newPhone()
        val me = AppTestSupport.login(myPhone).data.id
        AppTestSupport.login(AppTestSupport.newPhone())
        repeat(21) { server.settleLetter(AppTestSupport.writeLetter(me, "letter $it"), null) }
        AppTestSupport.login(myPhone)
        val activity = Robolectric.buildActivity(MsgActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recycler)
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        await(what = "the first page") { list.adapter?.itemCount == 20 }
        // The first load-more fetches the 21st notice. The second finds nothing further, so the
        // count stays 21 and the all-loaded toast appears.
        for (expected in listOf(21, 21)) {
            later()
            refresh.autoLoadMore()
            // Stepping the clock inside the wait lets the layout's delayed work run until the
            // layout is idle again.
            await(what = "the next page") { later(); refresh.state == RefreshState.None }
            assertEquals(expected, list.adapter!!.itemCount)
        }
        assertEquals("已加载全部数据", AppTestSupport.toastText())
        refresh.autoRefresh()
        await(what = "the first page again") { later(); refresh.state == RefreshState.None && list.adapter!!.itemCount == 20 }
        // The shared count is the full 21, even though a refresh shows only the first 20.
        assertEquals(21, AppConstants.noticeMsgCount)
    }

    /**
     * Advances the main looper's clock by one second and runs the tasks due by then.
     */
    private fun later() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
