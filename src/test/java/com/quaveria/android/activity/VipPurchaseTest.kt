package com.quaveria.android.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConstants
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.quaveria.android.AppTestSupport
import com.quaveria.android.AppTestSupport.await
import com.quaveria.android.AppTestSupport.server
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForUserInfo
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.TeenModeHelper
import com.quaveria.android.util.UserInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Buying VIP from the main screen's VIP button: KnowledgePayView, its presenter and PayHelper. */
@RunWith(RobolectricTestRunner::class)
class VipPurchaseTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = AppTestSupport.pointAppAtServer()

    private fun tap(view: View) {
        AppTestSupport.tap(view)
    }

    /** Opens the VIP dialog from the main screen's bottom bar and waits for the server's packages. */
    private fun openVip(main: NewMainActivity): CommonNoAnimDialog {
        tap(main.findViewById(R.id.linVip))
        await(what = "the VIP dialog") { main.supportFragmentManager.findFragmentByTag("vipbuyview")?.view != null }
        val dialog = main.supportFragmentManager.findFragmentByTag("vipbuyview") as CommonNoAnimDialog
        val list = dialog.contentView!!.findViewById<RecyclerView>(R.id.vip_pkg_recyclerview)
        await(what = "the packages") { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(0, 0)
        list.layout(0, 0, 2000, 1000)
        val names = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_pkg_name).text.toString() }
        assertEquals(listOf("VIP 1 month", "VIP 12 months"), names)
        return dialog
    }

    private fun paidPrompt() = BaseDialog.getRunningDialogList().filterIsInstance<MessageDialog>()
        .lastOrNull { it.title == "您是否已完成支付?" && it.dialogImpl != null }

    /** Answers "paid" on the app's did-you-pay prompt and waits for the server's answer to come back. */
    private fun answerPaid() {
        await(what = "the did-you-pay prompt") { paidPrompt() != null }
        val prompt = paidPrompt()!!
        tap(prompt.dialogImpl.btnSelectPositive)
        await(what = "the order check") { paidPrompt().let { it != null && it !== prompt } || UserInfoManager.isVip(app) }
    }

    @Test
    fun buyVipFromMainScreen() {
        AppTestSupport.login("13800000031")
        val main = AppTestSupport.startMain()
        val dialog = openVip(main)
        val view = dialog.contentView!!
        tap(view.findViewById(R.id.priCheck))
        tap(view.findViewById(R.id.btn_to_pay))
        await(what = "the pay type sheet") { dialog.childFragmentManager.findFragmentByTag("paytype")?.view != null }
        tap(dialog.childFragmentManager.findFragmentByTag("paytype")!!.requireView().findViewById(R.id.lin_wechat_pay))

        // The order is made on the server; the payment SDK answers unpaid, and so does the order check.
        await(what = "the order") { paidPrompt() != null }
        val order = AppConstants.token
        answerPaid()
        assertFalse(UserInfoManager.isVip(app))
        assertFalse(AppTestSupport.call<ResultForUserInfo> { AppConstants.netModule!!.getUserInfo(it) }.data.isIs_vip)

        server.markPaid(order)
        answerPaid()
        assertTrue(UserInfoManager.isVip(app))
        val expiry = AppTestSupport.call<ResultForUserInfo> { AppConstants.netModule!!.getUserInfo(it) }.data.vip_expire_time
        assertEquals(expiry, UserInfoManager.getUserInfo(app)!!.data.vip_expire_time)
        await(what = "the VIP dialog to close") { main.supportFragmentManager.findFragmentByTag("vipbuyview") == null }
        // Opened again, it offers renewal and shows the stored expiry date.
        val renew = openVip(main).contentView!!
        assertEquals(View.VISIBLE, renew.findViewById<View>(R.id.linAlreadyVip).visibility)
        assertEquals("到期时间：" + expiry.substringBefore(" "), renew.findViewById<TextView>(R.id.tvVipExpireTime).text.toString())
    }

    @Test
    fun payGatesTeenModeThenAgreementThenLogin() {
        val main = AppTestSupport.startMain()
        val dialog = openVip(main)
        val pay = dialog.contentView!!.findViewById<View>(R.id.btn_to_pay)

        TeenModeHelper.setTeenMode(app, true)
        tap(pay)
        await(what = "the teen-mode notice") { dialog.childFragmentManager.findFragmentByTag("ErrorWarmView") != null }

        // The server's young_pay_open lifts the teen-mode block; the agreement box is next.
        PreferenceHelper.getInstance(app)?.put("young_pay_open", 1)
        tap(pay)
        assertEquals("未同意会员服务协议", AppTestSupport.toastText())

        tap(dialog.contentView!!.findViewById(R.id.priCheck))
        tap(pay)
        val login = shadowOf(app).nextStartedActivity
        assertEquals(UserActivity::class.java.name, login.component!!.className)
        assertTrue(login.getBooleanExtra("loginAction", false))
        assertNull(dialog.childFragmentManager.findFragmentByTag("paytype"))
    }
}
