/*
 * Shows a dialog panel that asks for a sender name and slides in and out by moving a layout
 * guideline. createContentView inflates the binding, which every other method reads, so it must
 * run before them. setupContent fills and limits the text field and wires both buttons.
 * handleClick then sends each click to the dialog-level listener to dismiss and to one of the two
 * callbacks. onWindowReady animates the panel in with a spring, and getOutAnim supplies the
 * matching slide-out.
 */
package com.quaveria.android.fragment.dialog.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.quaveria.android.R
import com.quaveria.android.databinding.LayoutLetterSenderNameViewBinding
import com.quaveria.android.util.LengthLimitFilter
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.ViewUtils

class SenderNameView(context: Context) : BaseNoAnimView(context) {

    /**
     * Assigned only in createContentView; touching it earlier throws an uninitialized-property
     * exception.
     */
    lateinit var binding: LayoutLetterSenderNameViewBinding
    var onSenderNameConfirmListener: SenderNameConfirmListener? = null
    var onCancelListener: CancelListener? = null
    /**
     * Read once in setupContent, so it must be set before that runs; later changes do not reach
     * the field.
     */
    var defaultSenderName = ""

    interface SenderNameConfirmListener {
        fun onConfirm(senderName: String)
    }

    interface CancelListener {
        fun onSuccess()
    }

    override fun createContentView(): View {
        binding = LayoutLetterSenderNameViewBinding.inflate(LayoutInflater.from(context), null, false)
        return binding.root
    }

    override fun onWindowReady() {
        val screenH = ViewUtils.getScreenSize()[1]
        // The spring drives guid3's TRANSLATION_Y property, but the update listener also turns
        // each value into a guideline fraction.
        val anim = SpringAnimation(binding.guid3, DynamicAnimation.TRANSLATION_Y)
        // Springs the guideline up from the bottom edge to 40% of the screen height
        val startPos = 0.4f * screenH
        val spring = SpringForce(startPos)
        // The low-bounce damping lets the value overshoot past 40% briefly before it settles.
        spring.dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
        spring.stiffness = 400f
        // With screenH 2000, a value of 800 gives 800 / 2000 = 0.4, and the start value of 2000
        // gives 1.0.
        anim.addUpdateListener { _, value, _ -> binding.guid3?.setGuidelinePercent(value / screenH) }
        anim.spring = spring
        anim.setStartValue(screenH * 1.0f)
        anim.start()
    }

    override fun getOutAnim(): Animator? {
        // Runs from the spring's rest point of 0.4 back to 1.0 over 300 ms, sliding the panel
        // down.
        val animOut = ValueAnimator.ofFloat(0.4f, 1.0f).apply {
            addUpdateListener { binding.guid3?.setGuidelinePercent(it.animatedValue as Float) }
            duration = 300
            interpolator = DecelerateInterpolator()
        }
        return animOut
    }

    /**
     * Touching outside does not close the panel, so only the two buttons dismiss it.
     */
    override fun isCancelableByTouch() = false

    override fun setupListeners() {
    }

    override fun setupContent() {
        binding.etSenderName.setText(defaultSenderName)
        // Assigning the array replaces any filters set in the layout.
        binding.etSenderName.filters = arrayOf<InputFilter>(LengthLimitFilter(24))
        binding.tvCancel.setOnClickListener(this)
        binding.tvAgree.setOnClickListener(this)
    }

    override fun handleClick(v: View?) {
        when (v?.id) {

            R.id.tv_cancel -> {
                // Dismissal is requested before the cancel callback runs.
                commonListener?.requestDismiss()
                onCancelListener?.onSuccess()
            }

            R.id.tv_agree -> {
                val senderName = binding.etSenderName.text.toString()
                // An empty field shows a toast and keeps the dialog open, but a name of only
                // spaces passes.
                if (TextUtils.isEmpty(senderName)) {
                    ToastHelper.showToast(context, "昵称不能为空")
                    return
                }
                commonListener?.requestDismiss()
                onSenderNameConfirmListener?.onConfirm(senderName)
            }
        }
    }

    override fun unbind() {
    }
}
