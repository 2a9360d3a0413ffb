/*
 * Exercises the tip record and withdrawal screens end to end on the test server. The helper tipped
 * gives a receiver one paid 1.00 tip from a second account. The main test checks the totals, the
 * tip row and a divider rule of the adapter. It then binds an Alipay account and withdraws the
 * whole 1.00, after which a fresh record screen shows the withdrawal history and a zero balance.
 * The second test covers the refusals: no bound account, an empty account, and nothing left to
 * withdraw. Both tests use bind to fill and confirm the account dialog.
 */
package com.quaveria.android.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConstants
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.quaveria.android.AppTestSupport
import com.quaveria.android.AppTestSupport.click
import com.quaveria.android.R
import com.quaveria.android.adapter.RewardRecordAdapter
import com.quaveria.android.bean.ResultForOrder
import com.quaveria.android.bean.ResultForUserInfo
import com.quaveria.android.util.UserInfoManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RewardRecordActivityTest {
    @Before
    fun setUp() {
        AppTestSupport.pointAppAtServer()
    }

    /** Waits with the main looper's clock running (the pull-to-refresh animates). */
    private fun awaitTicking(what: String, done: () -> Boolean) = AppTestSupport.runUntil(what, 50, done)

    /** [receiver] gets a paid 1.00 tip from another user, then is logged in. */
    private fun tipped(receiver: String) {
        val net = AppConstants.netModule!!
        AppTestSupport.login(receiver)
        // The receiver's id is fetched while logged in as them, because the tip order needs it as
        // its target.
        val id = AppTestSupport.call<ResultForUserInfo> { net.getUserInfo(it) }.data.id
        // The tipper's number is the receiver's with its first three digits replaced by 139, so
        // each receiver gets its own tipper; for example 13800000007 gives 13900000007.
        AppTestSupport.login("139" + receiver.substring(3))
        val order = AppTestSupport.call<ResultForOrder> { net.createOrder("alipay", "3", "1", "1", id.toString(), "0", it) }
        // The server marks the order paid directly by its out_trade_no, with no payment flow run.
        AppTestSupport.server.markPaid(order.data.out_trade_no)
        // Logs back in as the receiver so that the screens opened afterwards show the receiver's
        // records.
        AppTestSupport.login(receiver)
    }

    /** Types [account] into the Alipay account dialog and confirms it. */
    private fun bind(activity: WithDrawalActivity, account: String) {
        click(activity.findViewById(R.id.img_input_zfb))
        // The newest InputDialog is taken, since one from an earlier bind can still be in
        // DialogX's running list.
        val dialog = BaseDialog.getRunningDialogList().filterIsInstance<InputDialog>().last()
        dialog.dialogImpl.txtInput.setText(account)
        dialog.dialogImpl.btnSelectPositive.performClick()
        // Idling the main looper lets the confirm handler and any work it posted run before the
        // caller checks the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun tipsAndTotalsShowAndBoundAlipayAccountWithdrawsIntoTheHistory() {
        tipped("13800000007")
        val record = Robolectric.buildActivity(RewardRecordActivity::class.java).setup().get()
        awaitTicking("the totals") { record.binding.tvReward2.text.toString() == "￥1.00" }
        click(record.findViewById(R.id.lin_withdrawal))
        // The withdrawal screen is built from the intent the record screen started, so it gets
        // whatever extras that intent carries.
        val withdrawal = Robolectric.buildActivity(WithDrawalActivity::class.java, shadowOf(record).nextStartedActivity).setup().get()
        assertEquals("1.00", withdrawal.binding.tvMoney.text.toString())
        assertEquals("1.00元", record.binding.tvTotal.text.toString())
        val tips = record.findViewById<RecyclerView>(R.id.recycler_record)
        awaitTicking("the tip received") { tips.adapter!!.itemCount == 1 }
        AppTestSupport.layOut(tips)
        assertEquals("+1.00", tips.getChildAt(0).findViewById<TextView>(R.id.tv_money).text.toString())
        // a further page, as load-more hands it on: the row that was last shows its divider now
        val rows = tips.adapter as RewardRecordAdapter
        // Handing the existing row back as page 2 gives the list two rows, so position 0 is no
        // longer the last one.
        rows.updateData(2, mutableListOf(rows.items[0]))
        AppTestSupport.layOut(tips)
        assertEquals(View.VISIBLE, tips.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.line).visibility)

        bind(withdrawal, "tipped@example.com")
        AppTestSupport.await(what = "the account bound") { withdrawal.binding.tvZfb2.text.toString() == "tipped@example.com" }
        // The bound account must also be saved in the stored user, not only shown on screen.
        assertEquals("tipped@example.com", UserInfoManager.getUserInfo(withdrawal)!!.data.ali_login_id)
        click(withdrawal.findViewById(R.id.btn_withdrawal))
        // A balance of 0.00 shows that the full 1.00 was withdrawn.
        AppTestSupport.await(what = "the withdrawal") { withdrawal.binding.tvMoney.text.toString() == "0.00" }

        val again = Robolectric.buildActivity(RewardRecordActivity::class.java).setup().get()
        // The withdrawal history sits on the pager's second page, so it is selected before its
        // list is read.
        again.binding.viewPager.currentItem = 1
        val history = again.findViewById<RecyclerView>(R.id.recycler_withdrawal)
        awaitTicking("the withdrawal history") { history.adapter!!.itemCount == 1 }
        AppTestSupport.layOut(history)
        assertEquals("-1.00", history.getChildAt(0).findViewById<TextView>(R.id.tv_dismoney).text.toString())
        awaitTicking("the totals after withdrawal") { again.binding.tvReward2.text.toString() == "￥0.00" }
    }

    @Test
    fun withdrawalNeedsABoundAccountAndAnAmountLeft() {
        AppTestSupport.login("13800000008")
        val activity = Robolectric.buildActivity(WithDrawalActivity::class.java).setup().get()
        // This user has no bound account yet, so the button only shows a toast.
        click(activity.findViewById(R.id.btn_withdrawal))
        assertEquals("请先绑定支付宝账号", AppTestSupport.toastText())

        bind(activity, "")
        assertEquals("支付宝账号不能为空", AppTestSupport.toastText())
        // An empty account leaves the dialog open, and it is dismissed by hand so the next bind
        // finds a new dialog last in the list.
        assertTrue(BaseDialog.getRunningDialogList().filterIsInstance<InputDialog>().last().isShow)
        BaseDialog.getRunningDialogList().filterIsInstance<InputDialog>().last().dismiss()

        bind(activity, "someone@example.com")
        AppTestSupport.await(what = "the account bound") { activity.binding.tvZfb2.text.toString() == "someone@example.com" }
        click(activity.findViewById(R.id.btn_withdrawal))
        // This user has received no tips, so the server refuses and the balance stays 0.00.
        AppTestSupport.await(what = "the refusal") { AppTestSupport.toastText() == "amount not available" }
        assertEquals("0.00", activity.binding.tvMoney.text.toString())
    }
}
