/*
 * Shows an end-of-playback prompt for the nearby channel, reusing the 24-hour end layout with its
 * own message and its replay, nearby and close actions. Callers may set warmText and call
 * disableCompact before setupContent runs, because setupContent reads both to fill the message and
 * choose the layout. Entry uses a spring on guideline guid3 and exit uses a 300 ms animator on the
 * same guideline. Clicks close the host before calling the listener.
 */
package com.quaveria.android.fragment.dialog.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.quaveria.android.R
import com.quaveria.android.databinding.LayoutWarmWhen24EndViewBinding
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil

class WarmWhenNearbyEndView(context: Context) : BaseNoAnimView(context) {

    interface OnWarmWhenNearbyEndClickListener {
        fun onReplay()
        fun onNearbyClick()
    }

    lateinit var binding: LayoutWarmWhen24EndViewBinding
    var listener: OnWarmWhenNearbyEndClickListener? = null
    /**
     * Default message. Replace it before setupContent runs to change what tvWarmMsg shows.
     */
    var warmText = "以上为附近频道的语音"
    override fun createContentView(): View {
        binding = LayoutWarmWhen24EndViewBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    /**
     * When true (the default), both replay and nearby are shown; disableCompact switches to the
     * single-button layout.
     */
    var compact = true

    fun disableCompact() {
        this.compact = false
    }

    override fun setupContent() {


        binding.tvToNearby.setOnClickListener(this)
        binding.consReplay.setOnClickListener(this)
        binding.imgClose.setOnClickListener(this)
        binding.tvWarmMsg.text = warmText

        // Non-compact mode hides replay and gives tvToNearby 70 dp margins on both sides,
        // converted to pixels for the device density. The cast requires the button's layout params
        // to be ConstraintLayout params.
        if (compact.not()) {
            ViewVisibilityUtil.hide(binding.consReplay)
            binding.tvToNearby.layoutParams =
                (binding.tvToNearby.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = ViewUtils.dp2px(context, 70)
                    marginEnd = ViewUtils.dp2px(context, 70)
                }

        }
    }

    override fun setupListeners() {
    }

    override fun onWindowReady() {
        // Springs from full height to 45% of it, applied as a guideline fraction, so 1.0 settles
        // at 0.45.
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

    override fun getOutAnim(): Animator? {
        // Reverses the entry, taking the guideline from 0.45 back to 1.0 with deceleration.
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
        // No resources to release for warm when nearby end view
    }

    override fun isCancelableByTouch(): Boolean = false

    override fun handleClick(v: View?) {

        when (v?.id) {
            R.id.cons_replay -> {
                commonListener?.requestDismiss()
                listener?.onReplay()
            }

            R.id.tv_to_nearby -> {
                // Unlike the other branches, this one dismisses through the hosting DialogFragment
                // with dismissAllowingStateLoss, which does not throw if the host's state has
                // already been saved.
                commonListener?.asDialogFragment()?.dismissAllowingStateLoss()
                listener?.onNearbyClick()
            }

            else -> {
                // Close and any unmatched id only dismiss.
                commonListener?.requestDismiss()
            }
        }
    }

    fun setOnWarmWhenNearbyEndClickListener(listener: OnWarmWhenNearbyEndClickListener?) {
        this.listener = listener
    }
}
