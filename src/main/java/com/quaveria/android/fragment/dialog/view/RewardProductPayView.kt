/*
 * Shows a bottom sheet where the user picks a reward gift for another user's comment, chooses a
 * quantity, pays through Alipay or WeChat, and then has the server confirm the order. The view
 * model's product list, order and pay-status results flow in through observers registered in
 * setupListeners. Payment results from the pay SDKs arrive on the main thread through EventBus
 * callbacks, which lead to a delayed server check or a "did you pay?" dialog. The order number is
 * kept in the global AppConstants.token from order creation until the view detaches. EventBus
 * registration in setupContent must be matched by the unregister in onDetachedFromWindow.
 */
package com.quaveria.android.fragment.dialog.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.activity.teenmode.TeenModeSetPassworkActivity
import com.quaveria.android.adapter.RewardItemAdapter
import com.quaveria.android.bean.AliPayResultBean
import com.quaveria.android.bean.ResultForPayStatus
import com.quaveria.android.bean.ResultForRewardProduct
import com.quaveria.android.bean.WechatPayResult
import com.quaveria.android.databinding.LayoutRewardProductBinding
import com.quaveria.android.fragment.dialog.PayTypeDialog
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.TeenModeHelper
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UrlRouter
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.vm.RewardProductVm
import app.config.AppConstants
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pay.AliPayResultParser
import pay.PayHelper
import pay.PayHelper.PayChannel

/**
 * Gift-payment panel bound to one recipient (userId) and one comment (comment_id), both forwarded
 * unchanged with every reward order; it also serves as the adapter's selection listener and the
 * pay-type dialog's click listener.
 */
class RewardProductPayView(
    context: Context,
    val userId: String,
    val comment_id: String
) : BaseNoAnimView(context), RewardItemAdapter.OnProductSelectListener
{

    private lateinit var binding: LayoutRewardProductBinding
    private var viewModel: RewardProductVm? = null
    private var adapter: RewardItemAdapter? = null
    private var payHelper: PayHelper? = null
    private var isPaying: Boolean = false
    // Guards showFailDialogDelayed so that a second failure signal does not stack another
    // confirmation dialog while one is already showing.
    private var isShowFailDialog = false
    private var payTypeDialog: PayTypeDialog? = null
    // Holder for the teen-mode warning dialog; it is recreated on every showTeenModePayDialog
    // call.
    var timeOutDialog: CommonNoAnimDialog? = null
    // Set only when the user answers "已支付", so that handlePayStatus can dismiss that dialog once
    // the server confirms payment.
    private var messageDialog: MessageDialog? = null
    // Null until the adapter reports a choice; the pay button refuses to proceed while it is null.
    private var selectedProduct: ResultForRewardProduct.DataBean? = null
    private val tag = "RewardProductView"

    override fun createContentView(): View
    {
        val layoutInflater = LayoutInflater.from(context)
        binding = LayoutRewardProductBinding.inflate(layoutInflater,null,false)
        return binding.root
    }

    fun isYoungModeBlocked(): Boolean
    {
        // A missing helper or a missing key both give 0, which means teen-mode users may not pay.
        val open =
            PreferenceHelper.getInstance(context)?.get("young_pay_open", 0) ?: 0
        // Payment is blocked only when the switch is 0 and teen mode is on. Any non-zero switch
        // value allows payment even in teen mode.
        return open == 0 && TeenModeHelper.isTeenModeEnabled(context)
    }


    /**
     * 支付宝支付结果的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun aliPayResult(result: AliPayResultBean)
    {
        isPaying = false
        // The parser reads the SDK's result map; only the status string "9000" is treated as
        // success, as the log text also states.
        val aliPayResultParser = AliPayResultParser(result.map)
        Log.e(tag, "receive zfb pay callback（9000 success）：" + aliPayResultParser.resultStatus)
        if (TextUtils.equals(aliPayResultParser.resultStatus, "9000")) {
            // A client-side success is not trusted as final; the server's pay status decides the
            // outcome.
            Log.e(tag, "app hint order " + AppConstants.token + " pay success by zfb，checking from server")
            checkOrderDelayed()
        } else {
            Log.e(tag, "app hint order " + AppConstants.token + " pay fail by zfb")
            showFailDialogDelayed()
        }
    }

    fun showTeenModePayDialog()
    {
        // The server-configurable text takes priority, and the built-in Chinese message is only
        // the fallback.
        val desc = PreferenceHelper.getInstance(context)?.get(
            "young_pay_desc", "当前为青少年模式，无法充值，请到个人中心-设置-青少年模式，进行关闭青少年模式操作后，重试"
        )
        timeOutDialog = CommonNoAnimDialog()
        val view = WarmMsgDialogView(MyApplication.getAppContext(), desc.toString())

        view.setKnowText("关闭青少年模式")
        view.setOnWarmConfirmListener(object : WarmMsgDialogView.WarmDialogListener {
            override fun onConfirm() {
                timeOutDialog?.dismiss()
                // Confirming sends the user to the teen-mode password screen, started from the
                // current activity rather than this view's context.
                val intent = Intent(MyApplication.getCurrentActivity(), TeenModeSetPassworkActivity::class.java)
                MyApplication.getCurrentActivity().startActivity(intent)
            }

            override fun onCancel() {
            }

        })
        timeOutDialog?.contentView = view
        timeOutDialog?.show(MyApplication.getCurrentActivity().supportFragmentManager, "ErrorWarmView")
    }

    // Slides the panel up by springing the guideline from the bottom of the screen to 60% of its
    // height. With a screen height of 2000 the spring target is 1200, each frame's value is
    // divided by 2000, and the percent moves from 1.0 to 0.6 with a low bounce.
    override fun onWindowReady()
    {
        val screenSize = ViewUtils.getScreenSize()

        val screenHeight = screenSize[1]
        val finalPercent = 0.6f
        val finalPosition = screenHeight * finalPercent
        val guideline = binding.guide
        val springAnimation = SpringAnimation(guideline, DynamicAnimation.TRANSLATION_Y)

        val springForce = SpringForce(finalPosition).apply {
            dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
            stiffness = 400f
        }
        springAnimation.addUpdateListener { _, value, _ ->

            val percent = value / screenHeight
            binding.guide?.setGuidelinePercent(percent)

        }
        springAnimation.spring = springForce
        springAnimation.setStartValue(screenHeight * 1.0f)
        springAnimation.start()


    }

    // Runs the entry motion in reverse: the guideline percent goes from 0.6 back to 1.0 over 300
    // ms, pushing the content off the bottom.
    override fun getOutAnim(): Animator?
    {
        // 模仿入场动画的反向执行（向下滑出）
        return ValueAnimator.ofFloat(0.6f, 1f).apply {
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.guide?.setGuidelinePercent(value)
            }
            duration = 300
            interpolator = DecelerateInterpolator()
        }
    }

    // Keeps the pay button in step with the selection. A null product dims the button and makes it
    // unclickable, and a product shows its price, for example "￥6 立即赠送".
    override fun onProductSelected(productInfo: ResultForRewardProduct.DataBean?)
    {
        selectedProduct = productInfo
        binding.tvPay.text = if (selectedProduct == null) {
            binding.tvPay.isClickable = false
            binding.tvPay.alpha = 0.8f
            "立即赠送"
        } else {
            binding.tvPay.isClickable = true
            binding.tvPay.alpha = 1f
            "￥${selectedProduct?.price} 立即赠送"
        }
    }


    override fun onDetachedFromWindow()
    {
        super.onDetachedFromWindow()
        // Clears the shared order number so a later screen does not check a stale order, and stops
        // pay-result events from reaching a detached view.
        AppConstants.token = ""
        EventBus.getDefault().unregister(this)
    }

    // Touching outside does not close the panel; only the close controls dismiss it.
    override fun isCancelableByTouch() = false

    override fun handleClick(view: View?)
    {
        when (view?.id) {
            R.id.img_close -> {
                commonListener?.requestDismiss()
            }

            // The checks run in order: first a product must be chosen, then the agreement box must
            // be ticked, which shakes the agreement row if not, and then teen mode must not block
            // payment. Only after these does the pay-type dialog open.
            R.id.tv_pay -> {
                // 用户点击赠送按钮，先弹出支付方式选择弹窗，这里不直接调支付接口
                when{
                    selectedProduct == null -> {
                        ToastHelper.showToast(context, "请选择礼物")
                        return
                    }

                    // 判断用户是否已阅读支付协议，没有则播放抖动动画，并终止后续支付
                    !binding.privateCheck.isChecked -> {
                        binding.consPrivate.startAnimation(createShakeAnimation(3))
                        return
                    }

                    isYoungModeBlocked()->{
                        showTeenModePayDialog()
                        return
                    }
                }

                // The pay-type dialog is created once and reused. Its clicks come back into
                // handleClick as lin_ali_pay or lin_wechat_pay.
                if (payTypeDialog == null) {
                    payTypeDialog = PayTypeDialog()
                    payTypeDialog?.setClickListener(this)
                }
                payTypeDialog?.show(commonListener?.asDialogFragment()?.childFragmentManager!!, "paytype")
            }

            R.id.tv_pay_num->{
                // The displayed count has the form "x3", so stripping the "x" gives "3" to prefill
                // the input. Pressing OK writes the entered text back as "x" plus that text.
                val num = binding.tvPayNum.text.toString().replace("x", "")
                InputDialog("请输入赠送数量", null, "确定", "取消",num)
                    .setCancelable(false)
                    .setOkButton { baseDialog, view1, inputStr ->
                        binding.tvPayNum.text ="x$inputStr"
                        false
                    }
                    .show()
            }

            // 用户在支付弹窗中点击【使用支付宝支付】
            R.id.lin_ali_pay -> {
                WaitDialog.show("请稍后")
                // Creates the order on the server. The count is taken from the label with "x"
                // removed, and the reply reaches the getOrderResult observer, which starts the
                // actual SDK payment.
                viewModel?.submitReward(PayChannel.alipay,selectedProduct?.id.toString(),binding.tvPayNum.text.toString().replace("x", ""),userId,comment_id)
                payTypeDialog?.dismissAllowingStateLoss()
                Log.e(tag, "pay type choose zfb")
            }

            // 用户在支付弹窗中点击【使用微信支付】
            R.id.lin_wechat_pay -> {
                WaitDialog.show("请稍后")
                viewModel?.submitReward(PayChannel.wechat,selectedProduct?.id.toString(),binding.tvPayNum.text.toString().replace("x", ""),userId,comment_id)
                payTypeDialog?.dismissAllowingStateLoss()
                Log.e(tag, "pay type choose wx")
            }

            R.id.tv_watch_vip_service -> {
                UrlRouter.openUrl(AppConstants.aboutUrl)
            }

            // Unlike tv_pay, this path checks only teen mode before opening the pay-type dialog.
            R.id.btn_open_2_year -> {
                // 若启用了青少年模式则弹出提示弹窗并终止支付
                if (isYoungModeBlocked()) {
                    showTeenModePayDialog()
                } else {
                    if (payTypeDialog == null) {
                        payTypeDialog = PayTypeDialog()
                        payTypeDialog?.setClickListener(this)
                    }
                    payTypeDialog?.show(commonListener?.asDialogFragment()?.childFragmentManager!!, "paytype")
                }
            }

            R.id.lin_close -> {
                commonListener?.requestDismiss()
            }

            // 用户点击【用户协议和隐私政策】
            R.id.cons_watch_user_agreement -> {
                UrlRouter.openUrl(AppConstants.serviceUrl)
            }
        }
    }

    override fun setupListeners()
    {
        // The view model is scoped to the hosting dialog fragment, and that fragment is also the
        // lifecycle owner for all three observers, so a host must exist before this runs.
        viewModel = ViewModelProvider(commonListener?.asDialogFragment()!!)[RewardProductVm::class.java].also { vm ->
            vm?.getPayStatusResult()?.observe(commonListener?.asDialogFragment()!!, Observer {

                val token = AppConstants.token
                val payStatus = it?.data?.pay_status
                Log.e(tag, "back checking order->" + token + " result is->：" + payStatus)
                // 返回的对象异常则提示，同时弹出另一个提示弹窗
                // 订单已支付则关闭页面并提示赠送成功
                when {
                    // A missing body or missing data is handled the same as an unpaid order: a
                    // warning tip with the server message or "支付未完成", followed by the "did you
                    // pay?" dialog.
                    it == null || it.data == null -> {
                        TipDialog.show(it?.msg?: "支付未完成", WaitDialog.TYPE.WARNING)
                        showFailDialogDelayed()
                    }

                    // A pay_status of 1 is the only value treated as paid; every other value falls
                    // to the warning branch below.
                    it.data?.pay_status == 1 -> {
                        handlePayStatus(it)
                    }

                    else -> {
                        TipDialog.show(it?.msg?: "支付未完成", WaitDialog.TYPE.WARNING)
                        showFailDialogDelayed()
                    }
                }
            })

            vm?.getRewardProductResult()?.observe(commonListener?.asDialogFragment()!!, Observer {
                // The list is filled only when status is 1 and data is present; anything else
                // shows a generic failure toast and leaves the list as it was.
                if(it!=null && it.status == 1 && it.data!=null){
                    adapter?.setDatas(it.data)
                }else{
                    ToastHelper.showToast(context,"请求失败")
                }
            })

            vm?.getOrderResult()?.observe(commonListener?.asDialogFragment()!!, Observer {
                if(it!=null && it.status == 1 && it.data!=null){
                    WaitDialog.dismiss()
                    // 更新支付标识
                    isPaying = true

                    if (payHelper == null) {
                        payHelper = PayHelper()
                    }

                    // The order number is stored globally so the pay callbacks and the server
                    // status check refer to this same order.
                    val out_trade_no = it.data!!.out_trade_no
                    AppConstants.token = out_trade_no
                    val pay_type = it.pay_type
                    // 根据支付方式，决定使用微信还是支付宝进行支付
                    when {
                        // The reply's pay_type selects the SDK. A value matching neither channel
                        // starts no payment, but the wait dialog has already been dismissed above.
                        pay_type == PayChannel.wechat -> payHelper?.payWechat(context, it.data!!.receipt)
                        pay_type == PayChannel.alipay -> payHelper?.payAlipay(it.data!!.receipt.alipay)
                    }
                }else{
                    WaitDialog.dismiss()
                    ToastHelper.showToast(context,it?.msg?:"数据维护中，请稍后访问")
                }
            })



        }

        // 重置支付标识
        isPaying = false
        // 重置弹窗显示标识
        isShowFailDialog = false
        // 获取礼物列表
        viewModel?.fetchRewardProduct()
    }

    override fun setupContent()
    {
        // Must stay paired with the unregister in onDetachedFromWindow, otherwise the SDK result
        // callbacks in this class are never delivered.
        EventBus.getDefault().register(this)
        val params = binding.tvPay.layoutParams as ConstraintLayout.LayoutParams
        // Lifts the pay button above the system navigation bar by its stored height.
        params.bottomMargin = AppConstants.navigationBarHeight
        binding.tvPay.layoutParams = params
        binding.tvRewardPerson.text = "赠送给用户$userId"
        // Lays the gifts out three per row, and GAP_HANDLING_NONE stops the grid from reshuffling
        // items to fill gaps.
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding.rewardProductList?.layoutManager = layoutManager
        adapter = RewardItemAdapter(context).also { it.setListener(this) }
        binding.rewardProductList?.adapter = adapter
        Log.e(tag, "user / enter pay view")
        binding.imgClose.setOnClickListener(this)
        binding.tvPay.setOnClickListener(this)
        binding.tvPayNum.setOnClickListener(this)
        binding.consWatchUserAgreement.setOnClickListener(this)
    }

    override fun unbind()
    {
    }

    // 生成抖动动画
    private fun createShakeAnimation(i: Int): Animation {
        val shake = TranslateAnimation(0f, 10f, 0f, 0f)
        // CycleInterpolator(3) swings the 10 px horizontal offset back and forth three times
        // within the 500 ms.
        shake.interpolator = CycleInterpolator(i.toFloat())
        shake.duration = 500
        return shake
    }

    // 订单已支付：关闭页面并提示赠送成功
    private fun handlePayStatus(it: ResultForPayStatus){
        // Runs on the UI thread of the current activity. It closes any pending confirmation
        // dialog, dismisses the panel, and then shows the success tip 500 ms later through the
        // host's handler.
        MyApplication.getCurrentActivity().runOnUiThread(Runnable {
            messageDialog?.dismiss()
            messageDialog=null
            commonListener?.requestDismiss()
            commonListener?.getHandler()?.postDelayed({
                TipDialog.show("礼物赠送成功", WaitDialog.TYPE.SUCCESS)
            },500)
        })
    }

    /**
     * 延时检测订单状态
     */
    private fun checkOrderDelayed() {
        // Handler() binds to the calling thread's looper; the callers here are main-thread
        // EventBus subscribers and dialog buttons. The 100 ms delay lets the SDK screen close
        // before the wait dialog appears.
        val handler = Handler()
        handler.postDelayed({
            // 校验是否已支付成功（请求订单支付状态）
            WaitDialog.show("请稍后")
            viewModel?.fetchPayStatus()
        }, 100)
    }

    /**
     * 延时显示支付失败弹窗
     */
    private fun showFailDialogDelayed() {
        if (isShowFailDialog) {
            return
        }
        Log.e(tag,"isShowFailDialog="+isShowFailDialog)
        val handler = Handler()
        // After 300 ms the wait dialog is replaced by a two-choice prompt. "已支付" re-runs the
        // server check, and "重试" only resets the flags so that the user can press pay again.
        handler.postDelayed({
            WaitDialog.dismiss()
            isShowFailDialog = true
            Log.e(tag,"1111111111111111111111")
            MessageDialog.show(
                "您是否已完成支付?",
                "若您已经成功支付，请选择已支付。",
                "已支付", "重试"
            ).setOkButtonClickListener(OnDialogButtonClickListener<MessageDialog> { dialog, v ->
                messageDialog=dialog

                // 用户选择后，不管结果如何，都重置标识
                Log.e(tag, "user choose had pay success ,the out_trade_no is ：" + AppConstants.token)
                isShowFailDialog = false

                checkOrderDelayed()
                false
            }).setCancelButtonClickListener(OnDialogButtonClickListener<MessageDialog> { dialog, v ->
                Log.e(tag, "user choose retry")
                messageDialog=null
                // 重新唤醒支付
                isShowFailDialog = false
                isPaying = false
                false
            }).setCancelable(false)
        }, 300)
    }

    /**
     * 微信支付结果的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun wechatPayResult(bean: WechatPayResult) {
        Log.e(tag, "receive wx pay callback（0 success）：" + bean.errCode)
        // 更新支付标识
        isPaying = false

        // 根据回调，打 Log 写入回调结果，如果结果是成功，则向服务器发送校验请求
        if (bean.errCode == 0) {
            Log.e(tag, "app hint order " + AppConstants.token + " pay success by wx，checking from server")
            checkOrderDelayed()
        } else {
            Log.e(tag, "app hint order " + AppConstants.token + " pay fail by wx")
            showFailDialogDelayed()
        }
    }



}
