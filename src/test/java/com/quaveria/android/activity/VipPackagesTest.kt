/*
 * Covers the VIP package screen and the confirmation shown after paying. The first test waits for
 * two package cards and checks their layout and selected look. It then places a WeChat Pay order
 * and answers the did-you-pay question twice: before the server marks the order paid nothing
 * starts, and afterwards the confirmation screen does. The second test checks the confirmation's
 * wording for a renewal and for a first purchase, and that its button closes the screen. texts
 * gathers every TextView string under a view, so the wording can be found without knowing which
 * view holds it.
 */
package com.quaveria.android.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConstants
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.quaveria.android.AppTestSupport
import com.quaveria.android.LegacyScreens.advance
import com.quaveria.android.LegacyScreens.awaitTicking
import com.quaveria.android.LegacyScreens.freshState
import com.quaveria.android.LegacyScreens.tap
import com.quaveria.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** VIP packages (BuyPackagesActivity) and the confirmation after paying (VipShowActivity). */
@RunWith(RobolectricTestRunner::class)
class VipPackagesTest {
    @Before
    fun setUp() {
        AppTestSupport.pointAppAtServer()
        freshState()
        ShadowLog.stream = System.out
    }

    /**
     * Walks the view tree depth first, collecting TextView text in child order, while other leaf
     * views add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** "Paid" on the app's did-you-pay question (a DialogX MessageDialog), once it is on screen. */
    private fun payQuestion(): View? =
        BaseDialog.getRunningDialogList().filterIsInstance<MessageDialog>().lastOrNull { it.isShow }?.dialogImpl?.btnSelectPositive

    @Test
    fun orderStaysUnpaidUntilPaid() {
        AppTestSupport.login("13800001431")
        val a = Robolectric.buildActivity(BuyPackagesActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.vip_pkg_recyclerview)
        awaitTicking(what = "the packages") { list.adapter?.itemCount == 2 }
        // Each card's face carries its selection colour (unselected and selected apart), the price on one line.
        val cards = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        val faces = cards.map { it.findViewById<View>(R.id.item_buy_pkg) }
        // Face and card have the same size, so the coloured face fills the whole card.
        assertEquals(cards.map { it.findViewById<View>(R.id.card_pkg).run { width to height } }, faces.map { it.width to it.height })
        assertEquals(listOf(1, 1), cards.map { it.findViewById<TextView>(R.id.tv_pkg_price).lineCount })
        // Different drawable classes on the two faces show that one is drawn as selected and the
        // other is not.
        assertTrue(faces[0].background.javaClass != faces[1].background.javaClass)
        tap(a.findViewById(R.id.btn_to_pay))
        awaitTicking(what = "pay type sheet") { a.supportFragmentManager.findFragmentByTag("paytype")?.view != null }
        tap(a.supportFragmentManager.findFragmentByTag("paytype")!!.view!!.findViewById(R.id.lin_wechat_pay))
        // The wait ends once token starts with S, and that token is later passed to markPaid as
        // the order's trade number.
        awaitTicking(what = "the order") { AppConstants.token.startsWith("S") }
        awaitTicking(what = "did-you-pay question") { payQuestion() != null }
        val paid = payQuestion()!!
        tap(paid)
        // Two seconds of clock time let the order check answer, and since it comes back unpaid no
        // screen starts.
        advance(2000)
        assertEquals(null, shadowOf(a).nextStartedActivity)
        AppTestSupport.server.markPaid(AppConstants.token)
        // The same button is tapped again, since the question is still showing after the unpaid
        // answer.
        tap(paid)
        awaitTicking(what = "the VIP confirmation") { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(VipShowActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }

    @Test
    fun confirmationSaysOpenedOrRenewed() {
        val app = RuntimeEnvironment.getApplication()
        // isVipBefore set to true must produce the renewal wording.
        val renewed = Robolectric.buildActivity(VipShowActivity::class.java, Intent(app, VipShowActivity::class.java).putExtra("isVipBefore", true)).setup().get()
        assertTrue(texts(renewed.window.decorView).contains("你已成功续费"))
        // Without the extra, the screen must use the first-opening wording.
        val opened = Robolectric.buildActivity(VipShowActivity::class.java).setup().get()
        assertTrue(texts(opened.window.decorView).contains("你已成功开通"))
        tap(opened.findViewById(R.id.btn_to_know))
        assertTrue(opened.isFinishing)
    }
}
