/*
 * Runs a VIP purchase panel: it lists packages, checks that buying is allowed, creates an order,
 * starts an Alipay or WeChat payment, and then confirms the result with the server. setupContent
 * registers for EventBus and builds the package list, and setupListeners creates the presenter and
 * loads products. The pay button passes several checks and opens PayTypeDialog, and a channel
 * click asks the presenter for an order. onOrderCreated starts the payment SDK, and the SDK result
 * comes back as an EventBus event that leads to checkPayStatusDelayed, queryPayStatus and then
 * onPayStatusResult. An unpaid result loops back through a confirmation dialog, and unbind must
 * run to detach the presenter and unregister from EventBus.
 */
package com.quaveria.android.fragment.dialog.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.LinearLayoutManager
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.activity.UserActivity
import com.quaveria.android.activity.teenmode.TeenModeSetPassworkActivity
import com.quaveria.android.adapter.BuyVipAdapter
import com.quaveria.android.bean.AliPayResultBean
import com.quaveria.android.bean.LoginChange
import com.quaveria.android.bean.ResultForOrder
import com.quaveria.android.bean.ResultForPayStatus
import com.quaveria.android.bean.ResultForRewardProduct
import com.quaveria.android.bean.WechatPayResult
import com.quaveria.android.databinding.LayoutVipBuyBinding
import com.quaveria.android.fragment.dialog.PayTypeDialog
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.util.LogWriter
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.TeenModeHelper
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UrlRouter
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil
import pay.KnowledgePayContract
import pay.KnowledgePayPresenter
import app.config.AppConstants
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import pay.AliPayResultParser
import pay.PayHelper

class KnowledgePayView(context: Context) : BaseNoAnimView(context), KnowledgePayContract {

    /**
     * Tag passed to every LogWriter call in this view.
     */
    private val tag = "KnowledgePayView"

    /**
     * Assigned in createContentView, so any method that touches binding before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutVipBuyBinding

    // Presenter
    var presenter: KnowledgePayPresenter? = null

    /**
     * Created in setupContent; its selectedData is read when the pay button is tapped.
     */
    var adapter: BuyVipAdapter? = null
    /**
     * Created the first time an order comes back and reused for later payments.
     */
    private var payHelper: PayHelper? = null

    /**
     * Created on the first pay tap and reused after that; this view is its click listener, so its
     * channel rows land in handleClick.
     */
    var payTypeDialog: PayTypeDialog? = null
    /**
     * Captured on the pay tap, and its id is sent to createOrder when a channel row is clicked.
     */
    var selectedProduct: ResultForRewardProduct.DataBean? = null

    private var okListener: InputMsgOkListener? = null

    /**
     * Holds the confirmation dialog after "paid" is chosen, and is cleared again on retry.
     */
    private var warmDialog: BaseDialog? = null

    /**
     * Set while the paid/retry dialog is waiting for an answer, and cleared by either button.
     */
    private var payCallbackPending = false

    /**
     * Inflates with no parent and returns the root as the dialog content.
     */
    override fun createContentView(): View {
        val inflater = LayoutInflater.from(context)
        binding = LayoutVipBuyBinding.inflate(inflater, null, false)
        return binding.getRoot()
    }

    /**
     * One frame of the exit animation, with value running from 0 to 1: at 0.5 the card has moved
     * half of distance down and the card and bgTag are at alpha 0.5.
     */
    fun onOutAnimUpdate(distance: Int, animator: ValueAnimator) {
        val value = animator.getAnimatedValue() as Float
        binding.cardPay.setTranslationY((value * distance.toFloat()))
        val alpha = 1.0f - value
        binding.cardPay.setAlpha(alpha)
        binding.bgTag.setAlpha(alpha)
    }

    /**
     * Returns true only when young_pay_open is 0 (also the fallback when it is missing or the
     * helper is null) and teen mode is on. Any nonzero value turns the block off.
     */
    fun isYoungModeEnabled(): Boolean {
        val preference = PreferenceHelper.getInstance(context)
        val ret = preference?.get("young_pay_open", 0) ?: 0
        if (ret == 0) {
            return TeenModeHelper.isTeenModeEnabled(context)
        }
        return false
    }


    /**
     * Fires after onPayStatusResult posts LoginChange and refreshes the already-VIP banner from
     * the saved user info.
     */
    @Subscribe
    fun LoginChange(event: LoginChange) {
        if (UserInfoManager.isVip(context)) {
            ViewVisibilityUtil.show(binding.linAlreadyVip)
        } else {
            ViewVisibilityUtil.hide(binding.linAlreadyVip)
        }
    }


    /**
     * The warning text comes from the young_pay_desc preference, with a built-in fallback. The
     * dialog appears only when commonListener, its dialog fragment and that fragment's child
     * manager are all non-null; otherwise nothing is shown.
     */
    fun showYoungModeDialog() {
        val preferenceHelper = PreferenceHelper.getInstance(context)
        val desc = preferenceHelper?.get(
            "young_pay_desc",
            "当前为青少年模式，无法充值，请到个人中心-设置-青少年模式，进行关闭青少年模式操作后，重试"
        )
        val warmCb = CommonNoAnimDialog()
        val appContext = MyApplication.getAppContext()
        val dialogView = WarmMsgDialogView(appContext, desc.toString())
        dialogView.setKnowText("关闭青少年模式")
        dialogView.setOnWarmConfirmListener(TeenModePasswordListener(warmCb))
        warmCb.contentView = dialogView

        // 检查 commonListener.asDialogFragment() 和 childFragmentManager 是否为 null
        val commonListener = this.commonListener
        commonListener?.let {
            val fragment = it.asDialogFragment()
            fragment?.let { currentFragment ->
                val childFragmentManager = currentFragment.getChildFragmentManager()
                childFragmentManager?.let { fragmentManager ->
                    warmCb.show(fragmentManager, "ErrorWarmView")
                }
            }
        }
    }


    /**
     * Handler() binds to the calling thread's Looper, and every shown caller runs on the main
     * thread. The status query runs 100 ms later.
     */
    fun checkPayStatusDelayed() {
        LogWriter.writeLog(tag, "111" + MyApplication.getCurrentActivity())
        Handler().postDelayed({
            this.queryPayStatus() // 查询远程订单状态
        }, 100L)
    }

    /**
     * Shows a cancelable wait dialog; the presenter's answer arrives in onPayStatusResult.
     */
    private fun queryPayStatus() {
        WaitDialog.show("请稍候").setCancelable(true)
        LogWriter.writeLog(tag, "getPayStatusByOutTradeNo")
        presenter?.checkPayStatus()
    }

    /**
     * Waits 300 ms before asking whether the user has paid.
     */
    private fun showPayFailDialog() {
        LogWriter.writeLog(tag, "showWhenAppShowFail11" + MyApplication.getCurrentActivity())
        Handler().postDelayed({
            this.showPaidConfirmDialog()
        }, 300L)
    }

    /**
     * The dialog cannot be cancelled. "已支付" queries the server again and "重试" just clears state,
     * so each unpaid answer can bring this dialog back.
     */
    private fun showPaidConfirmDialog() {
        WaitDialog.dismiss()
        payCallbackPending = true
        LogWriter.writeLog(tag, "showWhenAppShowFail" + MyApplication.getCurrentActivity())
        MessageDialog.show("您是否已完成支付?", "若您已成功支付，请选择已支付。", "已支付", "重试").setOkButtonClickListener { baseDialog, v ->
            this.onPaidChosen(
                baseDialog,
                v
            )
        }
            .setCancelButtonClickListener { baseDialog, v ->
                this.onRetryChosen(
                    baseDialog,
                    v
                )
            }.setCancelable(false)
    }


    /**
     * Returns false to the dialog's button callback; the status check starts after the usual 100
     * ms delay.
     */
    private fun onPaidChosen(dialog: MessageDialog, view: View): Boolean {
        warmDialog = dialog
        LogWriter.writeLog(tag, "User has selected paid, backend verification in progress.")
        payCallbackPending = false
        checkPayStatusDelayed()
        return false
    }

    /**
     * Closes any wait dialog and resets both fields, with no server query.
     */
    private fun onRetryChosen(dialog: MessageDialog, view: View): Boolean {
        LogWriter.writeLog(tag, "User selected retry, not paid")
        WaitDialog.dismiss()
        warmDialog = null
        payCallbackPending = false
        return false
    }

    /**
     * pay_status is compared as a string: "1" counts as success. A null dto or null data gives "",
     * which falls into the unpaid branch.
     */
    override fun onPayStatusResult(dto: ResultForPayStatus?) {
        LogWriter.writeLog(tag, "Return query order ${AppConstants.token} result:$dto")
        val status = dto?.getData()?.let {
            dto.getData().getPay_status().toString()
        } ?: ""

        if (TextUtils.equals(status, "1")) {
            TipDialog.show("充值成功", WaitDialog.TYPE.SUCCESS)
            val userInfo = UserInfoManager.getUserInfo(MyApplication.getAppContext())
            // These non-null assertions run only after status was "1", which needs dto and its
            // data to be non-null. The is_vip flag and expiry are copied into the cached user
            // info.
            userInfo?.getData()?.let {
                it.setIs_vip(dto!!.getData()!!.isIs_vip())
            }
            userInfo?.getData()?.let {
                it.setVip_expire_time(dto!!.getData()!!.getVip_expire_time())
            }

            // Saves the info, tells subscribers such as LoginChange above, and closes the panel.
            UserInfoManager.saveUserInfo(MyApplication.getAppContext(), userInfo)
            EventBus.getDefault().post(LoginChange())
            commonListener?.requestDismiss()

        } else {
            TipDialog.show("未完成支付", WaitDialog.TYPE.WARNING)
            showPayFailDialog()
        }
    }

    /////支付宝支付回执
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun aliPayResult(payResult: AliPayResultBean) {
        // Alipay reports success as status "9000". Any other status still opens the paid/retry
        // dialog, because the user may have paid anyway.
        val alipayResult = AliPayResultParser(payResult.map)
        LogWriter.writeLog(tag, "receive zfb pay callback（9000 success）：" + alipayResult.resultStatus)
        if (TextUtils.equals(alipayResult.resultStatus, "9000")) { // 代表支付成功
            LogWriter.writeLog(
                tag,
                "app hint order ${AppConstants.token} pay success by zfb，checking from server"
            )
            checkPayStatusDelayed()
        } else {
            LogWriter.writeLog(tag, "app hint order ${AppConstants.token} pay fail by zfb")
            showPayFailDialog()
        }
    }

    override fun onWindowReady() {
        // Springs the card from 600 dp below into place. Damping 0.75 is under 1, so it overshoots
        // slightly, and stiffness 200 equals SpringForce.STIFFNESS_LOW.
        val animation = SpringAnimation(
            binding.cardPay,
            DynamicAnimation.TRANSLATION_Y
        )
        val springForce = SpringForce(0f)
        springForce.dampingRatio = 0.75f
        springForce.stiffness = 200f
        animation.spring = springForce
        animation.setStartValue(ViewUtils.dp2px(context, 600).toFloat())
        animation.start()
    }

    override fun getOutAnim(): Animator? {
        // Exit animation: 300 ms, decelerating, sliding the card down 300 dp while fading it out.
        val distance = ViewUtils.dp2px(context, 300)
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener { this.onOutAnimUpdate(distance, it) }
        animator.setDuration(300L)
        animator.setInterpolator(DecelerateInterpolator())
        return animator
    }

    override fun getViewContext(): Context? = context

    /**
     * 由presenter回调
     */
    override fun onOrderCreated(type: String, dto: ResultForOrder?) {
        // Needs both dto and its data. out_trade_no is stored in the global AppConstants.token,
        // which later log lines include. A type that matches neither channel launches nothing.
        if (dto != null && dto.getData() != null) {
            LogWriter.writeLog(
                tag,
                "back order,topay------------"
            )
            // 启动支付流程（根据 payType 调用支付宝或微信 SDK）
            if (payHelper == null) {
                payHelper = PayHelper()
            }
            WaitDialog.dismiss()
            val orderNo: String = dto.getData().getOut_trade_no()
            AppConstants.token = orderNo
            if (type == PayHelper.PayChannel.wechat) {
                payHelper?.payWechat(context, dto.getData().getReceipt())
            } else if (type == PayHelper.PayChannel.alipay) {
                payHelper?.payAlipay(dto.getData().getReceipt().getAlipay())
            }
        } else {
            TipDialog.show("数据异常，请稍候再试", WaitDialog.TYPE.WARNING)
            LogWriter.writeLog(tag, "back order,not normal,warm user*****")

        }
    }

    override fun onProductsLoaded(dto: ResultForRewardProduct?) {
        // Hides the spinner shown by setupListeners and passes the product list, possibly null, to
        // the adapter.
        binding.progress.setVisibility(GONE)
        adapter?.setDatas(dto?.getData())
    }

    /**
     * Touching outside the panel does not close it.
     */
    override fun isCancelableByTouch(): Boolean = false

    /**
     * For the pay button the checks run in this order: teen mode, agreement, selection, login. A
     * logged-out user is sent to UserActivity with loginAction and must tap pay again afterwards.
     */
    override fun handleClick(v: View?) {
        val id = v?.getId()
        if (id != null && id == R.id.lin_close) {
            commonListener?.requestDismiss()
        } else if (id != null && id == R.id.tv_vip_pri) {
            UrlRouter.openUrl(AppConstants.aboutUrl)
        } else if (id != null && id == R.id.btn_to_pay) {
            if (isYoungModeEnabled()) {
                showYoungModeDialog()
                return
            }
            if (!binding.priCheck.isChecked()) {
                ToastHelper.showToast(context, "未同意会员服务协议")
                return
            }
            selectedProduct = adapter?.selectedData

            if (selectedProduct == null) {
                ToastHelper.showToast(context, "未选中任何套餐，请重试")
                return
            }

            if (!UserInfoManager.isLoggedIn(context)) {
                val intent = Intent(MyApplication.getCurrentActivity(), UserActivity::class.java)
                intent.putExtra("loginAction", true)
                MyApplication.getCurrentActivity().startActivity(intent)
            } else {
                if (payTypeDialog == null) {
                    payTypeDialog = PayTypeDialog()
                    payTypeDialog?.setClickListener(this)
                }
                commonListener?.asDialogFragment()?.getChildFragmentManager()?.let {
                    payTypeDialog?.show(it, "paytype")
                }
            }
        } else if (id != null && id == R.id.lin_ali_pay) {
            // Both channel rows follow the same path: show a wait dialog, request an order for
            // selectedProduct's id, and close the channel picker.
            WaitDialog.show("请稍候").setCancelable(true)
            presenter?.createOrder(
                PayHelper.PayChannel.alipay,
                selectedProduct?.getId().toString()
            )
            payTypeDialog?.dismissAllowingStateLoss()
            LogWriter.writeLog(tag, "pay type choose zfb")
        } else if (id != null && id == R.id.lin_wechat_pay) {
            WaitDialog.show("请稍候").setCancelable(true)
            presenter?.createOrder(
                PayHelper.PayChannel.wechat,
                selectedProduct?.getId().toString()
            )
            payTypeDialog?.dismissAllowingStateLoss()
            LogWriter.writeLog(tag, "pay type choose wx")
        }
    }

    /**
     * The spinner stays visible until onProductsLoaded runs.
     */
    override fun setupListeners() {
        presenter = KnowledgePayPresenter(this)
        presenter?.attachView(this)
        binding.progress.setVisibility(VISIBLE)
        presenter?.loadProducts()
    }

    fun setOnInputMsgOkListener(listener: InputMsgOkListener?) {
        this.okListener = listener
    }

    /**
     * Registers with EventBus here, and unbind unregisters. EventBus throws if the same object is
     * registered twice.
     */
    override fun setupContent() {
        EventBus.getDefault().register(this)
        if (UserInfoManager.isVip(context)) {
            ViewVisibilityUtil.show(binding.linAlreadyVip)
            // Shows the text before the first space of the expiry string. The non-null assertion
            // throws if a VIP has no cached user info or no expiry.
            binding.tvVipExpireTime.setText(
                "到期时间：" + UserInfoManager.getUserInfo(
                    context
                )?.getData()?.getVip_expire_time()!!.split(" ")[0]
            )
        } else {
            ViewVisibilityUtil.hide(binding.linAlreadyVip)
        }
        // Packages scroll horizontally.
        binding.vipPkgRecyclerView?.setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        )
        adapter = BuyVipAdapter(context)
        binding.vipPkgRecyclerView?.setAdapter(adapter)

        // Only these three views are wired here; the channel rows click through PayTypeDialog.
        binding.linClose.setOnClickListener(this)
        binding.btnToPay.setOnClickListener(this)
        binding.tvVipPri.setOnClickListener(this)

    }

    /**
     * Must pair with setupContent, or EventBus keeps a reference to this view.
     */
    override fun unbind() {
        presenter?.detachView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Callback type stored by setOnInputMsgOkListener.
     */
    interface InputMsgOkListener {
        fun onInputMsgOk(msg: String, dialog: CommonNoAnimDialog?)
    }


    /////微信支付回执
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wechatPayResult(result: WechatPayResult) {
        // WeChat reports success as errCode 0. Any other code opens the paid/retry dialog.
        LogWriter.writeLog(tag, "receive wx pay callback（0 success）：" + result.getErrCode())

        if (result.getErrCode() == 0) { // 代表支付成功
            LogWriter.writeLog(
                tag,
                "app hint order ${AppConstants.token} pay success by wx，checking from server"
            )

            checkPayStatusDelayed()
        } else {
            LogWriter.writeLog(tag, "app hint order ${AppConstants.token} pay fail by wx")

            showPayFailDialog()
        }
    }

    /**
     * 青少年模式二次回调处理
     */
    class TeenModePasswordListener(dialog: CommonNoAnimDialog?) :
        WarmMsgDialogView.WarmDialogListener {
        /**
         * Held so that confirming can close the warning dialog.
         */
        private val dialog: CommonNoAnimDialog? = dialog

        /**
         * Closes the warning and opens the teen mode password screen from the current activity.
         */
        override fun onConfirm() {
            dialog?.dismissAllowingStateLoss()
            val intent = Intent(
                MyApplication.getCurrentActivity(),
                TeenModeSetPassworkActivity::class.java
            )
            MyApplication.getCurrentActivity().startActivity(intent)
        }

        /**
         * Cancelling just leaves the warning to close by itself, with no extra action.
         */
        override fun onCancel() {
        }
    }
}
