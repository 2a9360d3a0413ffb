/*
 * A dialog for editing the user's nickname. It shows a title and a default text in a
 * length-limited field, and on send asks InputMsgVm to update the nickname. The view-model's
 * result LiveData is observed with the hosting DialogFragment, reached through commonListener, as
 * lifecycle owner. On success the observer shows a tip, dismisses, writes the new nickname into
 * stored user info and posts UpdateUserInfo. Guideline animations slide the content in from the
 * bottom and back out, and EventBus registration in setupContent is paired with unregistering in
 * unbind.
 */
package com.quaveria.android.fragment.dialog.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.ViewModelProvider
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.bean.ReportMsg
import com.quaveria.android.bean.UpdateUserInfo
import com.quaveria.android.databinding.LayoutInputmsgDialogBinding
import com.quaveria.android.util.LengthLimitFilter
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.vm.InputMsgVm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class InputMsgDialog(
    context: Context,
    val title: String,
    val defaultTxt: String,
    val editable: Boolean,
) : BaseNoAnimView(context) {

    lateinit var binding: LayoutInputmsgDialogBinding
    var viewModel: InputMsgVm? = null
    override fun createContentView(): View {
        binding = LayoutInputmsgDialogBinding.inflate(LayoutInflater.from(context), null, false)
        return binding.root
    }

    override fun setupListeners() {
        // ViewModelProvider scoped to the hosting DialogFragment returns that fragment's single
        // InputMsgVm instance. The !! throws a NullPointerException if commonListener or its
        // fragment is null at this point.
        viewModel = ViewModelProvider(commonListener?.asDialogFragment()!!).get(InputMsgVm::class.java)
        viewModel?.getResultLiveData()?.observe(commonListener?.asDialogFragment()!!) {
            // Only status 1 counts as success. Any other status, or a null result, shows a warning
            // with the server message or a fallback text.
            if (it?.status == 1) {
                TipDialog.show(it.msg ?: "设置成功", WaitDialog.TYPE.SUCCESS)
                commonListener?.requestDismiss()
                // The stored nickname is the field's text at the moment the result arrives, not a
                // copy kept from the request.
                val txttext = binding.etInputContent.text
                val map = UserInfoManager.getUserInfo(context)
                map?.data?.nickname = txttext.toString()
                (map)?.data?.nickname_status = 1
                UserInfoManager.saveUserInfo(context,map)
                // Posted after saving, so a subscriber that rereads UserInfoManager sees the new
                // nickname.
                EventBus.getDefault().post(UpdateUserInfo())
            } else {
                TipDialog.show(it?.msg ?: "设置失败", WaitDialog.TYPE.WARNING)
            }

        }
    }

    override fun setupContent() {
        binding.tvTag.text = title
        // The filter is installed before setText, so the default text also passes through it. How
        // the limit of 24 is counted depends on LengthLimitFilter.
        binding.etInputContent.filters = arrayOf<InputFilter>(
            LengthLimitFilter(24)
        )
        binding.etInputContent.setText(defaultTxt)
        // SRC_IN keeps the icon's shape from its own alpha and paints it white.
        binding.imgClose.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN);
        binding.btnSendReport.setOnClickListener(this)
        binding.linClose.setOnClickListener(this)
        EventBus.getDefault().register(this)
    }

    @Subscribe
    public fun ReportMsg(data: ReportMsg) {

    }

    override fun unbind() {
        EventBus.getDefault().unregister(this)
    }

    override fun onWindowReady() {
        // 1. 输入对话框弹跳入场
        val windowHeight = ViewUtils.getScreenSize()[1]

        // 直接通过ViewBinding获取Guideline视图
        SpringAnimation(binding.guide3Report, DynamicAnimation.TRANSLATION_Y).apply {
            // The spring moves from windowHeight to 0.3 × windowHeight. The update listener
            // divides by windowHeight, so the top guideline goes from 1.0 to 0.3. For example,
            // with a height of 2000 it goes from 2000 to 600.
            spring = SpringForce(windowHeight * 0.3f).apply {
                dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
                // 400 lies between SpringForce.STIFFNESS_LOW (200) and STIFFNESS_MEDIUM (1500).
                stiffness = 400f
            }
            addUpdateListener { _, value, _ ->
                onGuidelineSpringUpdate(
                    windowHeight,
                    value
                )
            }
            setStartValue(windowHeight * 1f)
            start()
        }
    }

    override fun getOutAnim(): Animator? {

        // 1. Guideline平滑移动动画
        val guidelineMoveAnim = ValueAnimator.ofFloat(0.3f, 1f).apply {
            addUpdateListener { animation ->
                onGuidelineAnimUpdate(animation)
            }
            duration = 300
            interpolator = DecelerateInterpolator()
        }
        return guidelineMoveAnim
    }

    private fun onGuidelineSpringUpdate(windowHeight: Int, value: Float) {
        // 安全地获取Guideline并更新
        val guidelineTop = binding.guide3Report
        val guidelineBottom = binding.guide4Report

        guidelineTop?.setGuidelinePercent((value / windowHeight))
        // The bottom guideline always stays 0.5 below the top one, so the content band keeps half
        // the screen height throughout.
        guidelineBottom?.setGuidelinePercent((value / windowHeight) + 0.5f)
    }

    // 退出动画的更新回调
    private fun onGuidelineAnimUpdate(animation: ValueAnimator) {
        val  value = animation.animatedValue as Float
        // 安全地获取并更新可能存在的Guideline
        val guidelineTop = binding.guide3Report
        val guidelineBottom = binding.guide4Report

        guidelineTop?.setGuidelinePercent(value)
        guidelineBottom?.setGuidelinePercent(value+0.5f)
    }


    override fun isCancelableByTouch(): Boolean = false
    override fun handleClick(v: View?) {
        when (v?.id) {
            R.id.lin_close -> {
                commonListener?.requestDismiss()
            }

            R.id.btnSendReport -> {
                // When editable is false the send button does nothing.
                if (editable) {
                    val editN = binding.etInputContent.text
                    // Text that is only whitespace is rejected. Text that passes is sent untrimmed
                    // at the next step.
                    if (TextUtils.isEmpty(editN.toString().trim())) {
                        ToastHelper.showToast(
                            MyApplication.getAppContext(), "昵称不能为空"
                        )
                    } else {
                        // The wait dialog stays up until the result observer shows a TipDialog.
                        WaitDialog.show("请稍候")
                        viewModel?.updateNickName(editN.toString())
                    }
                }
            }
        }
    }
}
