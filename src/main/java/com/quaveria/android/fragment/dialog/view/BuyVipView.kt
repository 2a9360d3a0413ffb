/*
 * Shows VIP packages in a sheet, creates an order for the chosen package and payment channel,
 * hands it to PayHelper, and then confirms the payment with the server. setupContent registers
 * this view on EventBus and wires the clicks. setupListeners gets BuyPackagesVm, scoped to the
 * host dialog fragment, observes its four LiveData streams and starts the package and config
 * loads. A pay click opens PayTypeDialog with this view as its click listener, so the channel rows
 * come back to handleClick, which calls createOrder. The order observer then launches the SDK, and
 * SDK results arrive as EventBus events that either query the server or show a "have you paid?"
 * dialog. The payInProgress and isShowFailDialog flags are shared by the callbacks, onHide and
 * retryRunnable, and they keep that dialog to a single instance.
 */
package com.quaveria.android.fragment.dialog.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.quaveria.android.R
import com.quaveria.android.activity.VipShowActivity
import com.quaveria.android.adapter.PackagesItemAdapter
import com.quaveria.android.bean.AliPayResultBean
import com.quaveria.android.bean.ResultForBuyPackagesInfo
import com.quaveria.android.bean.ResultForPayStatus
import com.quaveria.android.bean.WechatPayResult
import com.quaveria.android.databinding.LayoutBuyVipViewBinding
import com.quaveria.android.fragment.dialog.PayTypeDialog
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UrlRouter
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.vm.BuyPackagesVm
import app.config.AppConstants
import pay.AliPayResultParser
import pay.PayHelper
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Depends on commonListener for the host dialog fragment, its handler and dismissal.
 * setupListeners force-unwraps asDialogFragment(), so it needs an attached host.
 */
class BuyVipView(context: Context) : BaseNoAnimView(context) {
    private val logTag = "BuyVipView"
    private lateinit var binding: LayoutBuyVipViewBinding
    private var viewModel: BuyPackagesVm? = null
    private var adapter: PackagesItemAdapter? = null
    private var payManager: PayHelper? = null
    /**
     * Becomes true when the fail dialog is shown. Only the dialog's retry button or setupListeners
     * set it back to false, so duplicate failure events never stack dialogs.
     */
    private var isShowFailDialog = false
    private var payTypeDialog: PayTypeDialog? = null
    /**
     * Holds the package captured when a pay button is tapped. The later channel click from
     * PayTypeDialog reads this value to build the order.
     */
    private var selectData: ResultForBuyPackagesInfo.Data? = null
    /**
     * Set only after the user taps "已支付", so that onPaySuccess can close that dialog. The retry
     * button clears it.
     */
    private var failDialog: MessageDialog? = null
    // payInProgress is true once an order has been received until a payment callback arrives.
    // Checked in onHide() to show the fail dialog when no payment callback came back.
    private var payInProgress = false
    /**
     * Runs 1 s after onHide. It checks both flags again because a payment callback may have
     * arrived in the meantime, which clears payInProgress and turns this into a no-op.
     */
    private val retryRunnable: Runnable = Runnable {
        if (payInProgress && !isShowFailDialog) {
            showPayFailDialog()
        }
    }

    /**
     * Called from EventBus for Alipay results. It clears payInProgress first, so a pending
     * retryRunnable does nothing. Only the status "9000" counts as success; any other value, null
     * included, goes to the fail dialog.
     */
    @Subscribe
    fun aliPayResult(bean: AliPayResultBean) {
        payInProgress = false
        val result = AliPayResultParser(bean.map)
        Log.e(logTag, "receive zfb pay callback（9000 success）：${result.resultStatus}")
        if (TextUtils.equals(result.resultStatus, "9000")) {
            Log.e(logTag, "app hint order ${AppConstants.token} pay success by zfb，checking from server")
            showWaitAndRefresh()
        } else {
            Log.e(logTag, "app hint order ${AppConstants.token} pay fail by zfb")
            showPayFailDialog()
        }
    }

    /**
     * Called for WeChat results. An errCode of 0 is success, and every other code shows the fail
     * dialog.
     */
    @Subscribe
    fun wechatPayResult(bean: WechatPayResult) {
        Log.e(logTag, "receive wx pay callback（0 success）：${bean.errCode}")
        payInProgress = false
        if (bean.errCode == 0) {
            Log.e(logTag, "app hint order ${AppConstants.token} pay success by wx，checking from server")
            showWaitAndRefresh()
        } else {
            Log.e(logTag, "app hint order ${AppConstants.token} pay fail by wx")
            showPayFailDialog()
        }
    }

    /**
     * Success on the client side is not final. The server answer comes back through the
     * payStatusLiveData observer in setupListeners, which decides between onPaySuccess and a "not
     * paid" tip.
     */
    private fun showWaitAndRefresh() {
        WaitDialog.show("请稍后")
        viewModel?.loadPayStatus()
    }

    /**
     * Shows at most one confirm dialog. "已支付" keeps a reference to the dialog and asks the server
     * again. "重试" resets all three payment flags so a new attempt can raise the dialog again.
     * setCancelable(false) makes the user choose one of the two buttons.
     */
    private fun showPayFailDialog() {
        Log.e(logTag, "isShowFailDialog=$isShowFailDialog")
        if (isShowFailDialog) return
        isShowFailDialog = true
        Log.e(logTag, "1111111111111111111111")
        MessageDialog.show(
            "您是否已完成支付?",
            "若您已经成功支付，请选择已支付。",
            "已支付",
            "重试"
        ).setOkButtonClickListener { v, _ ->
            failDialog = v as MessageDialog
            Log.e(logTag, "user choose had pay success ,the out_trade_no is ：${AppConstants.token}")
            showWaitAndRefresh()
            true
        }.setCancelButtonClickListener { _, _ ->
            Log.e(logTag, "user choose retry")
            failDialog = null
            isShowFailDialog = false
            payInProgress = false
            false
        }.setCancelable(false)
    }

    override fun createContentView(): View {
        binding = LayoutBuyVipViewBinding.inflate(LayoutInflater.from(context), null, false)
        return binding.root
    }

    private var loaded = false
    /**
     * Shows the success tip, then closes the fail dialog and every other DialogX dialog. VIP
     * activation is delayed 500 ms on the host handler; if there is no listener or handler,
     * openVipShow never runs.
     */
    fun onPaySuccess(result: ResultForPayStatus?) {
        TipDialog.show("已完成支付", WaitDialog.TYPE.SUCCESS).also {
            failDialog?.dismiss()
            BaseDialog.cleanAll()
            failDialog = null
        }
        commonListener?.getHandler()?.postDelayed({
            openVipShow(result)
        }, 500)
    }

    /**
     * Writes the server's VIP state into the cached user info. is_vip defaults to true when the
     * result lacks it, while the expiry time is copied as it is, even when null. It then opens
     * VipShowActivity with isVipBefore false and dismisses this view.
     */
    private fun openVipShow(result: ResultForPayStatus?) {
        val info = UserInfoManager.getUserInfo(context)
        info?.data?.isIs_vip = result?.data?.isIs_vip ?: true
        info?.data?.vip_expire_time = result?.data?.vip_expire_time
        UserInfoManager.saveUserInfo(context, info)
        context.startActivity(Intent(context, VipShowActivity::class.java).also {
            it.putExtra("isVipBefore", false)
        })
        commonListener?.requestDismiss()
    }

    override fun getOutAnim(): Animator? {
        // Starts at 0.25, the rest position of onWindowReady, and slides the guideline to 1 (off the
        // bottom) over 300 ms.
        val animator = ValueAnimator.ofFloat(0.25f, 1f)
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            binding.guideBuy.setGuidelinePercent(value)
        }
        animator.duration = 300L
        animator.interpolator = DecelerateInterpolator()
        return animator
    }


    /**
     * Springs the guideline's translationY from the full screen height toward a quarter of it.
     * Each frame is turned into a percent: on a 2000 px screen it starts at 2000/2000 = 1.0 and
     * rests at 500/2000 = 0.25. A damping ratio below 1 lets the sheet overshoot a little before
     * it settles.
     */
    override fun onWindowReady() {
        val heightPx = ViewUtils.getScreenSize()[1]
        val anim = SpringAnimation(binding.guideBuy, DynamicAnimation.TRANSLATION_Y)
        val springForce = SpringForce(heightPx * 0.25f).apply {
            dampingRatio = 0.75f
            stiffness = 400f
        }
        anim.addUpdateListener { animation, value, velocity ->
            val startPercent = value / heightPx
            binding.guideBuy.setGuidelinePercent(startPercent)
        }
        anim.spring = springForce
        anim.setStartValue(1f * heightPx)
        anim.start()
    }

    override fun isCancelableByTouch(): Boolean {
        return true
    }

    /**
     * Clears the order number, which the callbacks and the fail dialog log. Unregistering here
     * balances the EventBus registration in setupContent.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppConstants.token = ""
        EventBus.getDefault().unregister(this)
    }

    override fun unbind() {}

    /**
     * If the sheet is hidden while a payment is outstanding and no fail dialog is up, the check is
     * deferred by 1 s so a late SDK callback can still arrive first.
     */
    override fun onHide() {
        super.onHide()
        if (payInProgress && !isShowFailDialog) {
            commonListener?.getHandler()?.postDelayed(retryRunnable, 1000L)
        }
    }

    override fun setupListeners() {
        // Scoping the view model to the host dialog fragment makes every observer below share that
        // fragment's lifecycle.
        viewModel = ViewModelProvider(commonListener?.asDialogFragment()!!)[BuyPackagesVm::class.java]
        viewModel?.payStatusLiveData?.observe(commonListener?.asDialogFragment()!!) {
            Log.e(
                logTag,
                "back checking order->${AppConstants.token} result is->：${it?.data?.pay_status}"
            )
            // Only pay_status 1 counts as paid. A null response, missing data or any other status
            // shows the "未完成支付" tip.
            if (it != null && it.data != null && it.data.pay_status == 1) {
                onPaySuccess(it)
            } else {
                TipDialog.show("未完成支付")
            }
        }
        viewModel?.packagesInfoLiveData?.observe(commonListener?.asDialogFragment()!!) {
            // Both status 1 and non-null data are needed. Otherwise the progress bar stays visible
            // and a toast is shown.
            if (it != null && it.status == 1 && it.data != null) {
                binding.progress2.visibility = View.GONE
                adapter?.setDatas(it.data)
            } else {
                ToastHelper.showToast(context, "请求失败")
            }
        }
        viewModel?.orderLiveData?.observe(commonListener?.asDialogFragment()!!) {
            // A received order marks the payment as in progress and stores out_trade_no in
            // AppConstants.token. PayHelper is created once and reused for later orders.
            if (it?.data != null) {
                payInProgress = true
                if (payManager == null) payManager = PayHelper()
                AppConstants.token = it.data.out_trade_no
                when (it.pay_type) {
                    PayHelper.PayChannel.wechat -> {
                        payManager?.payWechat(context, it.data.receipt)
                    }
                    PayHelper.PayChannel.alipay -> {
                        payManager?.payAlipay(it.data.receipt.alipay)
                    }
                }
            } else {
                // Uses the server message when there is one, otherwise a fixed fallback text.
                ToastHelper.showToast(context, it?.msg ?: "数据维护中，请稍后访问")
            }
        }
        viewModel?.payConfigLiveData?.observe(commonListener?.asDialogFragment()!!) {
            it?.let {
                if (it.data != null) {
                    val newAndroid = it.data.pay_picture_android
                    // In this view, AppConstants.deviceId holds the pay picture source. The image
                    // reloads only when that value changes, and the value is saved under
                    // "pay_picture_android" so that setupContent can show it on the next open.
                    if (AppConstants.deviceId != newAndroid) {
                        AppConstants.deviceId = newAndroid
                        PreferenceHelper.getInstance(context)?.put("pay_picture_android", AppConstants.deviceId)
                        Glide.with(this).load(AppConstants.deviceId)
                            .error(R.mipmap.vip_pkg_of_2)
                            .into(binding.btnOpen2Year)
                    }
                }
            }
        }
        // The flags are reset each time the listeners are set up, so a previous session's state
        // cannot trigger the fail dialog.
        payInProgress = false
        isShowFailDialog = false
        binding.progress2.visibility = View.VISIBLE
        viewModel?.loadPackagesInfo()
        viewModel?.loadPayConfig()
    }

    override fun setupContent() {
        EventBus.getDefault().register(this);
        // Shows the cached pay picture right away, before loadPayConfig returns a possibly newer
        // one.
        AppConstants.deviceId =
            PreferenceHelper.getInstance(context)?.get("pay_picture_android", "") as String
        Glide.with(this)
            .load(AppConstants.deviceId)
            .error(R.mipmap.vip_pkg_of_2)
            .into(binding.btnOpen2Year)

        loaded = false
        binding.vipPkgRecyclerView.also {
            it.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = PackagesItemAdapter(context)
            it.adapter = adapter
            binding.btnOpen2Year.setOnClickListener(this)
            binding.imgClose.setOnClickListener(this)
            binding.tvWatchVipService.setOnClickListener(this)
            binding.refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
                override fun onFooterMoving(
                    panelView: RefreshFooter?,
                    z: Boolean,
                    f: Float,
                    i: Int,
                    i2: Int,
                    i3: Int
                ) {
                    super.onFooterMoving(panelView, z, f, i, i2, i3)
                }

                override fun onHeaderMoving(
                    panelLayout: RefreshHeader?,
                    z: Boolean,
                    f: Float,
                    i: Int,
                    i2: Int,
                    i3: Int
                ) {
                    super.onHeaderMoving(panelLayout, z, f, i, i2, i3)
                }
            })
            binding.btnToPay.setOnClickListener(this)

            PreferenceHelper.getInstance(context)?.get("cdkey", 2)
            Log.e(logTag, "user / enter pay view")
        }
    }

    /**
     * Handles this view's own buttons and PayTypeDialog's channel rows. The package is captured
     * only for the two pay buttons: btn_open_2_year takes the adapter's default package, and
     * btn_to_pay takes the user's selection.
     */
    override fun handleClick(v: View?) {
        if (v != null && v.id == R.id.img_close) {
            commonListener?.requestDismiss()
        } else {
            if (v?.id == R.id.btn_to_pay || v?.id == R.id.btn_open_2_year) {
                selectData =
                    if (v?.id == R.id.btn_open_2_year) adapter?.getDefaultData() else adapter?.getSelectedData()
            }
            when (v?.id) {
                R.id.btn_to_pay -> {
                    if (selectData == null) {
                        ToastHelper.showToast(context, "未选中任何套餐")
                    } else {
                        // PayTypeDialog is created once and reused. It is shown in the host
                        // fragment's child fragment manager.
                        if (payTypeDialog == null) {
                            payTypeDialog = PayTypeDialog().apply {
                                setClickListener(this@BuyVipView)
                            }
                        }
                        payTypeDialog?.show(
                            commonListener?.asDialogFragment()?.childFragmentManager!!,
                            "paytype"
                        )
                    }
                }

                R.id.lin_ali_pay -> {
                    viewModel?.createOrder(PayHelper.PayChannel.alipay, selectData?.id.toString())
                    // Dismissing with state loss allowed avoids an exception if the host has
                    // already saved its state.
                    payTypeDialog?.dismissAllowingStateLoss()
                    Log.e(logTag, "pay type choose zfb")
                }

                R.id.lin_wechat_pay -> {
                    viewModel?.createOrder(PayHelper.PayChannel.wechat, selectData?.id.toString())
                    payTypeDialog?.dismissAllowingStateLoss()
                    Log.e(logTag, "pay type choose wx")
                }

                R.id.tv_watch_vip_service -> {
                    UrlRouter.openUrl(AppConstants.aboutUrl)
                }

                R.id.btn_open_2_year -> {
                    if (payTypeDialog == null) {
                        payTypeDialog = PayTypeDialog().apply {
                            setClickListener(this@BuyVipView)
                        }
                    }
                    payTypeDialog?.show(commonListener?.asDialogFragment()?.childFragmentManager!!, "paytype")
                }

                R.id.lin_close -> {
                    commonListener?.requestDismiss()
                }
            }
        }
    }
}
