/*
 * Builds and shows the home screen's reminder dialogs, each a CommonNoAnimDialog wrapping a
 * content view and shown under its own tag. Most builders create a fresh dialog per call and keep
 * no reference to it. Only the nearby reminder is held in a field, so repeat calls are refused and
 * dismissDialog can close it. The VIP prompts lead to showBuyDialog on confirm, and the
 * first-login notice is gated by a stored preference flag.
 */
package com.quaveria.android.vm

import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.BuyVipView
import com.quaveria.android.fragment.dialog.view.WarmMsgDialogView
import com.quaveria.android.fragment.dialog.view.WarmMsgDialogView.WarmDialogListener
import com.quaveria.android.fragment.dialog.view.WarmWhenNearbyEndView
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.UserInfoManager

class HomeWarmVm : BaseVm() {

    /**
     * Holds only the nearby reminder's dialog; it is null when none is showing or after its
     * dismiss callback runs.
     */
    private var dialog: CommonNoAnimDialog? = null

    /**
     * Shown on the current activity's fragment manager with no reference kept, so nothing here can
     * dismiss it later.
     */
    private fun showBuyDialog() {
        val dialog = CommonNoAnimDialog()
        dialog.contentView = BuyVipView(MyApplication.getCurrentActivity())
        dialog.styleRes = R.style.MyDialog_notFull
        dialog.show(MyApplication.getCurrentActivity().supportFragmentManager, "showBuyDialog")
    }

    fun onVipCancel() {

    }

    /**
     * Set when the nearby reminder is shown; the dismiss callback does not clear it, so only
     * dismissDialog lets the reminder appear again.
     */
    private var warmPending: Boolean = false


    /**
     * Clears the guard, then dismisses and drops the nearby reminder; with no reminder showing,
     * the call only clears the guard.
     */
    fun dismissDialog() {
        warmPending = false
        dialog?.requestDismiss()
        dialog = null
    }

    /**
     * 展示一次性提醒
     */
    fun showWarmWhenNearby(context: Context, supportFragmentManager: FragmentManager, mListener : WarmWhenNearbyEndView.OnWarmWhenNearbyEndClickListener?) {
        // Either a live dialog or an uncleared guard blocks a new reminder: a second call after
        // the user closes the first still returns here until dismissDialog runs.
        if (dialog != null || warmPending) {
            return
        }
        warmPending = true
        dialog = CommonNoAnimDialog()
        val dialogView= WarmWhenNearbyEndView(context)
        dialogView.setOnWarmWhenNearbyEndClickListener(mListener)
        dialogView.disableCompact()
        dialogView.warmText = "附近还没有人发过语音，来试试？"
        dialog?.contentView = dialogView
        dialog?.dismissCallback =object : CommonNoAnimDialog.DismissCallback {
            override fun onDismiss(tag: String) {
                dialog = null
            }
        }
        dialog?.show(supportFragmentManager, "warm")
    }

    fun showMessage(msg: String) {
        showNormalWarmDialog(msg, "", null)
    }

    fun showMessageWithKnowText(msg: String, knowText: String) {
        showNormalWarmDialog(msg, knowText, null)
    }

    /**
     * An empty knowText keeps the view's own button text; confirm goes through
     * DialogCloseListener, which dismisses mDialog before forwarding to the optional listener.
     */
    fun showNormalWarmDialog(msg: String, knowText: String, listener: WarmDialogListener?) {
        val mDialog = CommonNoAnimDialog()
        val warmView = WarmMsgDialogView(MyApplication.getAppContext(), msg)
        if (!TextUtils.isEmpty(knowText)) {
            warmView.setKnowText(knowText)
        }
        warmView.enableCenterText()
        warmView.setOnWarmConfirmListener(DialogCloseListener(mDialog, listener))
        mDialog.contentView = warmView
        mDialog.styleRes = R.style.MyDialog_notFull
        mDialog.show(MyApplication.getCurrentActivity().supportFragmentManager, "showNormalWarmDialog")
    }

    fun showOpenVipDialog() {
        val mDialog = CommonNoAnimDialog()

        val warmView = WarmMsgDialogView(MyApplication.getAppContext(), "开通会员可听到更早的声音")
        warmView.setKnowText("开通会员")
        // A logged-in user gets the purchase dialog and any other user gets onVipCancel; this
        // listener does not dismiss mDialog itself.
        warmView.setOnWarmConfirmListener(object : WarmDialogListener {
            override fun onConfirm() {
                if (UserInfoManager.isLoggedIn(MyApplication.getCurrentActivity())) {
                    showBuyDialog()
                } else {
                    onVipCancel()
                }
            }

            override fun onCancel() {

            }
        })
        mDialog.contentView = warmView
        mDialog.styleRes = R.style.MyDialog_notFull
        mDialog.show(MyApplication.getCurrentActivity().supportFragmentManager, "showOpenVipWarmWhen24PlayEnd")
    }

    fun showVipWarmDialog(context: Context) {
        val mDialog = CommonNoAnimDialog()

        val warmView = WarmMsgDialogView(
            context,
            "您好，此功能需要首先开启黑耳会员。开启\"全部\"后，可自动切换坐标，听到最新最全的声音。限时优惠正在进行中。"
        )
        warmView.setKnowText("开通会员")
        // Unlike showOpenVipDialog, confirm here dismisses the prompt first and skips the login
        // check.
        warmView.setOnWarmConfirmListener(object : WarmDialogListener {
            override fun onConfirm() {
                mDialog.requestDismiss()
                showBuyDialog()
            }

            override fun onCancel() {

            }
        })
        mDialog.contentView = warmView
        mDialog.styleRes = R.style.MyDialog_notFull
        mDialog.show(MyApplication.getCurrentActivity().supportFragmentManager, "showVipWarmDialog")
    }

    fun showWarmDialog(msg: String, listener: WarmDialogListener) {
        val mDialog = CommonNoAnimDialog()

        val warmView = WarmMsgDialogView(MyApplication.getAppContext(), msg)
        // The caller's listener is attached unwrapped, so nothing here dismisses the dialog on
        // confirm.
        warmView.setOnWarmConfirmListener(listener)
        mDialog.contentView = warmView
        mDialog.styleRes = R.style.MyDialog_notFull
        mDialog.show(MyApplication.getCurrentActivity().supportFragmentManager, "showWarmDialog")
    }



    fun showFirstLoginWarm(context: Context) {
        // The default of true makes a missing flag count as a first login; the cast throws if the
        // instance is null or the stored value is not a Boolean.
        val isFirstLogin =
            PreferenceHelper.getInstance(context)?.get("isFirstLogin", true) as Boolean
        if (isFirstLogin) {
            // Written false before the dialog is shown, so the notice appears at most once even if
            // it is never confirmed.
            PreferenceHelper.getInstance(MyApplication.getAppContext())?.put(
                "isFirstLogin",
                false
            )
            val mDialog = CommonNoAnimDialog()
            val warmView =
                WarmMsgDialogView(context, "您可以记录心情、感悟，但是<font color='#ffcc66'>不可发布任何违法内容</font>，否则将会被依法追究您的法律责任！")
            warmView.enableHtmlMessage()
            warmView.setOnWarmConfirmListener(FirstLoginWarmCallback(mDialog))
            mDialog.contentView = warmView
            mDialog.styleRes = R.style.MyDialog_notFull
            mDialog.show(MyApplication.getCurrentActivity().supportFragmentManager, "warmView")
        }
    }

}
