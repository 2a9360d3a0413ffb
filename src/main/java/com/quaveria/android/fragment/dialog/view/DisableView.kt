/*
 * Shows a notice that cannot be cancelled by touch, with a reason and a time text and one
 * acknowledge button, inside the BaseNoAnimView lifecycle. createContentView inflates the binding
 * that setupContent and both animation hooks then use, so it must run before them. onWindowReady
 * springs the panel in by moving guideline guid3, and getOutAnim returns the matching exit. A tap
 * on btn_know goes to the confirm listener, and the view does not dismiss itself.
 */
package com.quaveria.android.fragment.dialog.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.quaveria.android.R
import com.quaveria.android.databinding.LayoutDisableViewBinding
import com.quaveria.android.util.ViewUtils

class DisableView(
    context: Context,
    val reason: String,
    val time: String
) : BaseNoAnimView(context) {

    fun interface OnDisableConfirmListener {
        fun onConfirm()
    }

    lateinit var binding: LayoutDisableViewBinding
    var listener: OnDisableConfirmListener? = null
    override fun createContentView(): View {
        binding = LayoutDisableViewBinding.inflate(LayoutInflater.from(context), null, false)
        return binding.root
    }

    override fun setupContent() {


        binding.btnKnow.setOnClickListener(this)

        binding.tvReason.text = reason
        binding.tvTime.text = time

    }

    override fun setupListeners() {
        // No listeners needed for disable view
    }

    override fun onWindowReady() {
        // Index 1 of getScreenSize is used as the height. The spring works in pixels and the
        // update listener divides back to a fraction: on a 2000 px screen it starts at 2000
        // (percent 1.0) and settles at 900 (percent 0.45).
        val screenHeight = ViewUtils.getScreenSize().get(1)
        val anim = SpringAnimation(
            binding.guid3,
            (DynamicAnimation.TRANSLATION_Y)
        ).apply {
            addUpdateListener { _, value, _ ->
                binding.guid3?.setGuidelinePercent(value / screenHeight)
            }
            spring = SpringForce(screenHeight * 0.45f).apply {
                // 根据需要调整阻尼和刚度
                dampingRatio = 0.75f
                stiffness = 400f
            }
            setStartValue(1f * screenHeight)
            start()
        }
    }

    /**
     * Moves the guideline from the resting 0.45 back to 1.0 over 300 ms, which reverses the spring
     * entry.
     */
    override fun getOutAnim(): Animator? {
        val outAnim = ValueAnimator.ofFloat(0.45f, 1f)
        outAnim.addUpdateListener { it ->
            val animatedValue = it.animatedValue as Float
            binding.guid3?.setGuidelinePercent(animatedValue)
        }

        outAnim.duration = 300
        outAnim.interpolator = DecelerateInterpolator()
        return outAnim
    }

    override fun unbind() {
        // No resources to release for disable view
    }

    /**
     * Returning false keeps a touch from cancelling the notice, so btn_know is the way out.
     */
    override fun isCancelableByTouch(): Boolean = false

    /**
     * Only btn_know reacts. It calls the listener, and whoever handles onConfirm must close the
     * view.
     */
    override fun handleClick(v: View?) {
        when(v?.id){
            R.id.btn_know->{
                listener?.onConfirm()
            }
        }
    }

    fun setonDisableConfirmListener(listener: OnDisableConfirmListener?) {
        this.listener = listener
    }
}
