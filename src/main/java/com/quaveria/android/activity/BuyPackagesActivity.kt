/*
 * Runs a package-purchase screen: packages fill a horizontal list, the user picks one and a pay
 * channel, the view model creates an order, and PayHelper hands the order receipt to WeChat or
 * Alipay. Results come back through four LiveData observers registered in initContent and two
 * EventBus handlers for the payment callbacks. The flags isPaying and isPayCheckShown and
 * AppConstants.token (the current out_trade_no) are shared by these paths. A server pay_status of
 * 1 shows a tip, then opens VipShowActivity and finishes this screen.
 */
package com.quaveria.android.activity

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.quaveria.android.R
import com.quaveria.android.adapter.PackagesItemAdapter
import com.quaveria.android.bean.AliPayResultBean
import com.quaveria.android.bean.ResultForBuyPackagesInfo
import com.quaveria.android.bean.ResultForOrder
import com.quaveria.android.bean.ResultForPayConfig
import com.quaveria.android.bean.ResultForPayStatus
import com.quaveria.android.bean.WechatPayResult
import com.quaveria.android.databinding.LayoutBuyVipBinding
import com.quaveria.android.fragment.dialog.PayTypeDialog
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UrlRouter
import com.quaveria.android.vm.BuyPackagesVm
import app.config.AppConstants
import pay.AliPayResultParser
import pay.PayHelper
import org.greenrobot.eventbus.Subscribe
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener

class BuyPackagesActivity : BaseActivity() {
    private var viewModel: BuyPackagesVm? = null
    private var packagesAdapter: PackagesItemAdapter? = null
    private var payManager: PayHelper? = null

    /**
     * Set to false in initViews; it picks the success tip text and is passed on to VipShowActivity
     * as an extra.
     */
    private var isVipBefore = false
    /**
     * True from the moment an order is handed to a payment SDK until a callback arrives or the
     * user picks retry; onResume uses it to detect a return without a callback.
     */
    private var isPaying = false
    /**
     * Guards showPayConfirmDialog so at most one confirmation dialog is open; it is cleared only
     * by the retry button.
     */
    private var isPayCheckShown = false
    private lateinit var binding: LayoutBuyVipBinding
    private var payTypeDialog: PayTypeDialog? = null
    private var isInitialized = false
    /**
     * Filled by doClickAction when a pay button is tapped, and read later when a pay channel is
     * chosen.
     */
    private var selectedPackage: ResultForBuyPackagesInfo.Data? = null
    /**
     * Set only after the user taps the paid button, so that dispatchPaySuccess can dismiss that
     * dialog.
     */
    private var messageDialog: MessageDialog? = null
    private val tag = "BuyPackagesActivity"
    /**
     * Set to null in onDestroy, so a later post through it does nothing.
     */
    private var handler: Handler? = Handler()
    private val checkPayRunnable = Runnable { this.checkPendingPay() }

    public override fun isDarkStatusBar(): Boolean {
        return true
    }

    public override fun initContent() {
        viewModel = ViewModelProvider(this).get<BuyPackagesVm>(BuyPackagesVm::class.java)
        // Any result other than data with pay_status 1, including a null result or null data, only
        // shows the unpaid tip.
        viewModel?.payStatusLiveData?.observe(this) { status: ResultForPayStatus? ->
            Log.e(
                tag,
                "back checking order->" + AppConstants.token + " result is->：" + (if (status != null && status.data != null) status.data.pay_status else null)
            )
            if (status != null && status.data != null && status.data.pay_status == 1) {
                dispatchPaySuccess(status)
            } else {
                TipDialog.show("未完成支付")
            }
        }
        // On failure the progress view stays visible and the list is not changed.
        viewModel?.packagesInfoLiveData?.observe(this) { info: ResultForBuyPackagesInfo? ->
            if (info != null && info.status == 1 && info.data != null) {
                binding.progress2.visibility = View.GONE
                packagesAdapter?.setDatas(info.data)
            } else {
                ToastHelper.showToast(this, "请求失败")
            }
        }
        viewModel?.orderLiveData?.observe(this) { order: ResultForOrder? ->
            if (order != null && order.data != null) {
                // Set before the SDK is launched so that onResume can see a payment in progress
                // even if no callback ever arrives.
                isPaying = true

                if (payManager == null) {
                    payManager = PayHelper()
                }
                // Later status checks, logs and onDestroy all use this token, so it must be set
                // before the payment starts.
                AppConstants.token = order.data.out_trade_no
                val payType = order.pay_type
                // A pay_type that matches neither channel launches nothing, yet isPaying stays
                // true.
                if (payType == PayHelper.PayChannel.wechat) {
                    if (payManager != null) payManager!!.payWechat(
                        this,
                        order.data.receipt
                    )
                } else if (payType == PayHelper.PayChannel.alipay) {
                    if (payManager != null) payManager!!.payAlipay(order.data.receipt.alipay)
                }
            } else {
                ToastHelper.showToast(this, "数据维护中，请稍后访问")
            }
        }
        viewModel?.payConfigLiveData?.observe(this) { config: ResultForPayConfig? ->
            if (config != null) {
                if (config.data != null) {
                    val pay_picture_android = config.data.pay_picture_android
                    // The picture is saved and reloaded only when it changes. If the config
                    // returns the cached value again, nothing is written or reloaded.
                    if (pay_picture_android != null && AppConstants.deviceId != pay_picture_android) {
                        AppConstants.deviceId = pay_picture_android!!
                        PreferenceHelper.getInstance(this)?.put(
                            "pay_picture_android",
                            AppConstants.deviceId
                        )
                        Glide.with(this).load(AppConstants.deviceId)
                            .error(R.mipmap.vip_pkg_of_2).into(
                                binding.btnOpen2Year
                            )
                    }
                }
            }
        }
        // Flags are reset before the first requests so that a new screen starts with no payment in
        // progress.
        isPaying = false
        isPayCheckShown = false
        binding.progress2.visibility = View.VISIBLE
        viewModel?.loadPackagesInfo()
        viewModel?.loadPayConfig()
    }

    public override fun initViews() {
        // Loads the cached picture from the previous config right away, before loadPayConfig
        // answers; the default is an empty string, and Glide falls back to vip_pkg_of_2 on error.
        val cpic =
            PreferenceHelper.getInstance(this)?.get("pay_picture_android", "") as String
        AppConstants.deviceId = cpic

        Glide.with(this).load(AppConstants.deviceId).error(R.mipmap.vip_pkg_of_2).into(
            binding.btnOpen2Year
        )

        this.isInitialized = false
        this.isVipBefore = false
        //recyclerview
        binding.vipPkgRecyclerView.layoutManager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL, false
        )
        packagesAdapter = PackagesItemAdapter(this)
        binding.vipPkgRecyclerView.adapter = packagesAdapter

        binding.btnOpen2Year.setOnClickListener(this)
        binding.refreshLayout.setOnMultiListener(ScrollStateListener())
        binding.btnToPay.setOnClickListener(this)
        // With the default value 2, no click listener is set, so tv_use_code2 taps never reach
        // doClickAction; any other stored value turns on the activation-code link.
        var cd = PreferenceHelper.getInstance(this)?.get("cdkey", 2)
        if (cd == 2) {
            binding.tvUseCode2.text = "只需一次开通，永久去除开屏广告"
        } else {
            binding.tvUseCode2.text = "使用激活码"
            binding.tvUseCode2.setOnClickListener(this)
        }
        Log.e(this.tag, "user / enter pay view")
    }

    /**
     * 支付宝返回的解析结果
     */
    @Subscribe
    fun aliPayResult(result: AliPayResultBean) {
        // Cleared first so that the onResume check does not also open the confirmation dialog once
        // a callback has arrived.
        isPaying = false
        val parser = AliPayResultParser(
            result.map
        )
        Log.e(tag, "receive zfb pay callback（9000 success）：" + parser.resultStatus)
        // Only the status "9000" leads to a server check; any other status asks the user whether
        // they paid.
        if (TextUtils.equals(parser.resultStatus, "9000")) {
            Log.e(
                this.tag,
                "app hint order " + AppConstants.token + " pay success by zfb，checking from server"
            )
            this.checkOrderStatus()
        } else {
            Log.e(tag, "app hint order " + AppConstants.token + " pay fail by zfb")
            this.showPayConfirmDialog()
        }
    }

    /**
     * The activity is the click listener for its own views and for PayTypeDialog, so the channel
     * rows lin_ali_pay and lin_wechat_pay also arrive here.
     */
    public override fun doClickAction(view: View?) {
        if (view != null) {
            if (view.id == R.id.lin_close) {
                finish()
                return
            }
        }
        if (view != null) {
            // selectedPackage is set before the when block: btn_open_2_year takes the adapter's
            // default data and btn_to_pay the user's selection, so both branches below can check
            // it for null.
            if (view.id == R.id.btn_to_pay || view.id == R.id.btn_open_2_year) {
                selectedPackage =
                    if (view.id == R.id.btn_open_2_year) packagesAdapter?.getDefaultData() else packagesAdapter?.getSelectedData()
            }
        }
        when (view?.id) {
            R.id.btn_to_pay -> if (selectedPackage == null) {
                ToastHelper.showToast(this, "未选中任何套餐")
            } else {
                // One PayTypeDialog is created lazily and reused for both pay buttons.
                if (payTypeDialog == null) {
                    payTypeDialog = PayTypeDialog()
                    payTypeDialog!!.setClickListener(this)
                }
                payTypeDialog?.show(this.supportFragmentManager, "paytype")
            }

            R.id.lin_ali_pay -> {
                // The package id is sent as a string, and as the literal "null" when nothing is
                // selected; the order result arrives in the orderLiveData observer.
                viewModel?.createOrder(PayHelper.PayChannel.alipay,
                    if (selectedPackage == null) "null" else "" + selectedPackage!!.id
                )
                // dismissAllowingStateLoss does not throw if state was already saved.
                if (payTypeDialog != null) payTypeDialog!!.dismissAllowingStateLoss()
                Log.e(this.tag, "pay type choose zfb")
            }

            R.id.lin_wechat_pay -> {
                viewModel?.createOrder(PayHelper.PayChannel.wechat,
                    if (selectedPackage == null) "null" else "" + selectedPackage!!.id
                )
                if (payTypeDialog != null) payTypeDialog!!.dismissAllowingStateLoss()
                Log.e(this.tag, "pay type choose wx")
            }

            R.id.tv_use_code2 -> {
                UrlRouter.openUrl("https://android.shop.example/?card_id=2&c=card&a=charge")
            }

            R.id.btn_open_2_year -> {
                if (selectedPackage == null) {
                    ToastHelper.showToast(this, "未选中任何套餐")
                    return
                }
                if (payTypeDialog == null) {
                    payTypeDialog = PayTypeDialog()
                    payTypeDialog!!.setClickListener(this)
                }
                payTypeDialog?.show(this.supportFragmentManager, "paytype")
            }

            R.id.lin_close -> finish()
            else -> {}
        }
    }

    @Subscribe
    fun wechatPayResult(bean: WechatPayResult) {
        // Only errCode 0 leads to a server check; any other code asks the user whether they paid.
        Log.e(tag, "receive wx pay callback（0 success）：" + bean.errCode)
        isPaying = false
        if (bean.errCode == 0) {
            Log.e(
                tag,
                "app hint order " + AppConstants.token + " pay success by wx，checking from server"
            )
            this.checkOrderStatus()
        } else {
            Log.e(tag, "app hint order " + AppConstants.token + " pay fail by wx")
            this.showPayConfirmDialog()
        }
    }

    public override fun createContentView(): View {
        binding = LayoutBuyVipBinding.inflate(this.layoutInflater)
        return binding.root
    }

    /**
     * Returning from a payment app without a callback leaves isPaying true. The check runs 1000 ms
     * later, and a callback arriving in that time clears the flag, so the dialog is skipped.
     */
    override fun onResume() {
        super.onResume()
        if (isPaying && !isPayCheckShown) {
            handler?.postDelayed(checkPayRunnable, 1000)
        }
    }

    /**
     * Both overrides only call super, so the refresh layout keeps its default behaviour.
     */
    class ScrollStateListener : SimpleMultiListener() {
        override fun onFooterMoving(
            header: RefreshFooter?,
            dragging: Boolean,
            percent: Float,
            offset: Int,
            height: Int,
            maxHeight: Int
        ) {
            super.onFooterMoving(header, dragging, percent, offset, height, maxHeight)
        }

        override fun onHeaderMoving(
            footer: RefreshHeader?,
            dragging: Boolean,
            percent: Float,
            offset: Int,
            height: Int,
            maxHeight: Int
        ) {
            super.onHeaderMoving(footer, dragging, percent, offset, height, maxHeight)
        }
    }

    /**
     * 支付结束之后的处理
     */
    private fun dispatchPaySuccess(status: ResultForPayStatus) {
        TipDialog.show(if (isVipBefore) "续费成功" else "已完成支付")
        if (messageDialog != null) {
            messageDialog!!.dismiss()
            messageDialog = null
        }
        // Uses a new Handler rather than the field, so onDestroy's removeCallbacks does not cancel
        // this delayed start.
        Handler().postDelayed({ this.startVipShowActivity() }, 500)
    }

    /**
     * Removes any pending check so that it cannot run after destroy, and clears the order token.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler?.removeCallbacks(checkPayRunnable)
        handler = null
        AppConstants.token = ""
    }

    /**
     * 杀掉当前界面并开启VIP展示界面
     */
    private fun startVipShowActivity() {
        val intent = Intent(this, VipShowActivity::class.java)
        // Passes the flag so that the next screen can tell a renewal from a first purchase.
        intent.putExtra("isVipBefore", isVipBefore)
        startActivity(intent)
        finish()
    }

    /**
     * Re-checks both flags when the delayed runnable runs, because a payment callback may have
     * changed them since it was posted.
     */
    private fun checkPendingPay() {
        if (isPaying && !isPayCheckShown) {
            showPayConfirmDialog()
        }
    }

    /**
     * Shows a wait dialog and asks for the pay status; the answer is handled by the
     * payStatusLiveData observer, which calls dispatchPaySuccess on success.
     */
    private fun checkOrderStatus() {
        WaitDialog.show("请稍后")
        viewModel?.loadPayStatus()
    }

    /**
     * Opened after a failed SDK result or a return without a callback. The paid button stores the
     * dialog and re-queries the server. The retry button clears the stored dialog and both flags,
     * so the next pay tap starts clean. The dialog cannot be cancelled.
     */
    private fun showPayConfirmDialog() {
        if (isPayCheckShown) {
            return
        }
        isPayCheckShown = true
        MessageDialog.show("您是否已完成支付?", "若您已经成功支付，请选择已支付。", "已支付", "重试")
            .setOkButtonClickListener { dialog: MessageDialog, v: View? ->
                messageDialog = dialog
                Log.e(
                    tag,
                    "user choose had pay success ,the out_trade_no is ：" + AppConstants.token
                )
                checkOrderStatus()
                true
            }
            .setCancelButtonClickListener { dialog: MessageDialog?, v: View? ->
                Log.e(
                    tag,
                    "user choose retry"
                )
                messageDialog = null
                isPayCheckShown = false
                isPaying = false
                false
            }
            .setCancelable(false)
    }
}
