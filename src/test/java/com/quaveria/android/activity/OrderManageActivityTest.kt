/*
 * Drives the order list screen against the test server. A fresh login gets twenty-one orders, and
 * the screen must then show them page by page as load-more is triggered. On the last attempt it
 * must report that everything is loaded. The steps have to run in this order: each load-more is
 * started only after the page before it has arrived, and the end-of-list toast comes from the
 * attempt after the second page.
 */
package com.quaveria.android.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConstants
import com.quaveria.android.AppTestSupport
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForOrder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderManageActivityTest {
    @Before
    fun setUp() {
        // Runs before every test so that each activity built below talks to the test server.
        AppTestSupport.pointAppAtServer()
    }

    /** Waits with the main looper's clock running (the pull-to-refresh animates). */
    private fun awaitTicking(what: String, done: () -> Boolean) = AppTestSupport.runUntil(what, 50, done)

    @Test
    fun ordersLoadPageByPageUntilAllAreShown() {
        AppTestSupport.login("13800000009")
        // Twenty-one is one more than the first page holds (the next wait expects 20 rows), so
        // exactly one order spills onto a second page.
        repeat(21) { AppTestSupport.call<ResultForOrder> { AppConstants.netModule!!.getOrder("alipay", "1", it) } }
        val activity = Robolectric.buildActivity(OrderManageActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        awaitTicking("the first page") { list.adapter!!.itemCount == 20 }
        // Rows exist as child views only after a layout pass, so getChildAt(0) depends on this
        // call.
        AppTestSupport.layOut(list)
        assertEquals("订单名称：购买会员-VIP 1 month", list.getChildAt(0).findViewById<TextView>(R.id.tv_pkg_name).text.toString())
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // The wait repeats autoLoadMore until it reports that a load started, because the refresh
        // layout may still be busy from the first page.
        awaitTicking("loading more") { refresh.autoLoadMore() }
        awaitTicking("the second page") { list.adapter!!.itemCount == 21 }
        // This third page request finds no more orders, so the screen answers with a toast instead
        // of new rows.
        awaitTicking("loading more") { refresh.autoLoadMore() }
        awaitTicking("the end of the list") { AppTestSupport.toastText() == "已加载全部数据" }
        assertEquals(21, list.adapter!!.itemCount)
        // With rows present, the empty-data placeholder must stay hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.lin_null_data).visibility)
    }
}
