/*
 * Builds a message dialog whose text, button labels and layout are chosen through flags and
 * setters. setupContent reads them all once, so they must be set before it runs; later changes do
 * not reach the views. Compact mode shows an agree/disagree pair and hides the single know button;
 * otherwise only the know button is wired. Clicks are routed to a WarmDialogListener. The dialog
 * springs in from the bottom to 45% of the screen height.
 */
package com.quaveria.android.fragment.dialog.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.core.text.HtmlCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

import com.quaveria.android.R
import com.quaveria.android.databinding.LayoutWarmViewBinding
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil

class WarmMsgDialogView(context: Context, val warmMsg: String) : BaseNoAnimView(context) {
    private lateinit var binding: LayoutWarmViewBinding
    private var useCompactLayout = false
    private var centerText = false
    var hideCloseIcon = false
    private var htmlMessage = false
    var canNotBack = false
    private var warmListener: WarmDialogListener? = null
    /**
     * These are defaults, replaced through setConfirmTxt, setKnowText and setCancelTxt before
     * setupContent copies them into the buttons.
     */
    private var confirmText = "确认"
    private var knowText = "我知道了"
    private var cancelText = "再想想"
    override fun createContentView(): View {
        val inflater = LayoutInflater.from(context)
        binding = LayoutWarmViewBinding.inflate(inflater, null, false)
        return binding.root
    }

    fun enableCanNotBack() {
        canNotBack = true
    }

    fun enableHideCloseIcon() {
        hideCloseIcon = true
    }

    fun enableHtmlMessage() {
        htmlMessage = true
    }

    fun enableCenterText() {
        centerText = true
    }

    fun enableCompactLayout() {
        useCompactLayout = true
    }

    /**
     * Only guid3 moves. On a 2000 px screen the spring value goes from 2000 (ratio 1.0) toward 900
     * (ratio 0.45).
     */
    override fun onWindowReady() {
        val servenHeight = ViewUtils.getScreenSize()[1]
        val controlPoint = servenHeight * 0.45f
        val springAnimation = SpringAnimation(
            binding.guid3,
            DynamicAnimation.TRANSLATION_Y
        )
        val spring = SpringForce(controlPoint)
        spring.dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
        spring.stiffness = 400f
        springAnimation.addUpdateListener { animation, value, velocity ->
            val ratio = value / servenHeight
            binding.guid3?.setGuidelinePercent(ratio)
        }
        springAnimation.spring = spring
        springAnimation.setStartValue(servenHeight * 1.0f)
        springAnimation.start()
    }

    /**
     * Runs guid3 from 0.45 back to 1.0 over 300 ms with deceleration, which reverses
     * onWindowReady's resting point.
     */
    override fun getOutAnim(): Animator? {
        val valueAnimator = ValueAnimator.ofFloat(0.45f, 1.0f)
        valueAnimator.addUpdateListener { animation ->
            val ratio = animation.animatedValue as Float
            binding.guid3?.setGuidelinePercent(ratio)
        }
        valueAnimator.duration = 300
        valueAnimator.interpolator = DecelerateInterpolator()
        return valueAnimator
    }

    /**
     * Returns canNotBack, which stays false unless enableCanNotBack is called. The listener's
     * onCancel runs on every call, whatever value is returned.
     */
    override fun isCancelableByTouch(): Boolean {
        if (warmListener != null) {
            warmListener!!.onCancel()
        }
        return canNotBack
    }

    override fun setupListeners() {

    }

    fun setCancelTxt(txt: String) {
        cancelText = txt
    }

    fun setConfirmTxt(txt: String) {
        confirmText = txt
    }

    fun setKnowText(txt: String) {
        knowText = txt
    }

    fun setOnWarmConfirmListener(listener: WarmDialogListener?) {
        warmListener = listener
    }

    /**
     * In compact mode, guide4 and guide5 move to 0.2 and 0.8, and only the agree and disagree
     * buttons get click listeners; otherwise only btnKnow does. imgClose always gets a listener,
     * even when hideCloseIcon has hidden it.
     */
    override fun setupContent() {
        if (centerText) {
            binding.tvWarmMsg!!.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        }
        if (htmlMessage) {
            binding.tvWarmMsg!!.text =
                HtmlCompat.fromHtml(warmMsg, HtmlCompat.FROM_HTML_MODE_COMPACT)
        } else {
            binding.tvWarmMsg!!.text = warmMsg
        }
        binding.btnAgree!!.text = confirmText
        binding.btnDisagree!!.text = cancelText
        binding.btnKnow!!.text = knowText
        if (hideCloseIcon) {
            ViewVisibilityUtil.hide(binding.imgClose)
        }
        if (useCompactLayout) {
            binding.guide4!!.setGuidelinePercent(0.2f)
            binding.guide5!!.setGuidelinePercent(0.8f)
            binding.consSelect!!.visibility = View.VISIBLE
            binding.btnKnow!!.visibility = View.GONE
            binding.btnAgree!!.setOnClickListener(this)
            binding.btnDisagree!!.setOnClickListener(this)
        } else {
            binding.btnKnow!!.setOnClickListener(this)
        }
        binding.imgClose!!.setOnClickListener(this)
    }

    /**
     * btn_agree and btn_know call onConfirm without dismissing. Any other click, such as
     * btn_disagree or img_close, dismisses first and then calls onCancel.
     */
    override fun handleClick(v: View?) {
        if (v?.id == R.id.btn_agree ||
            v?.id == R.id.btn_know
        ) {
            if (warmListener != null) {
                warmListener!!.onConfirm()
            }
        } else {
            commonListener?.dismissSafely()
            if (warmListener != null) {
                warmListener!!.onCancel()
            }
        }
    }

    override fun unbind() {}
    /**
     * Set through setOnWarmConfirmListener. While no listener is set, every notifying branch does
     * nothing.
     */
    interface WarmDialogListener {
        fun onConfirm()
        fun onCancel()
    }
}
