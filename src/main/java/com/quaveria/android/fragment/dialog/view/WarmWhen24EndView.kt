/*
 * Shows an end-of-playback prompt for the global listening window that offers replay, a jump to
 * the nearby channel, or close. setupContent wires the three clickable views and writes the hour
 * count into the message. setupListeners starts a network fetch; when it succeeds it fills result
 * and may reveal how many items are newer than the last stored id. onWindowReady and getOutAnim
 * slide the panel in and out by moving guideline guid3. Each click first asks the host to dismiss
 * and then notifies the listener, so replay receives whatever result holds at that moment.
 */
package com.quaveria.android.fragment.dialog.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import callback.ResultCallback
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForHere
import com.quaveria.android.databinding.LayoutWarmWhen24EndViewBinding
import com.quaveria.android.util.Last24IdStore
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil
import app.config.AppConstants

class WarmWhen24EndView(context: Context) : BaseNoAnimView(context) {

    interface OnWarmWhen24EndClickListener {
        fun onReplay(result: ResultForHere?)
        fun onNearbyClick()
    }

    /**
     * Stays null until get24Data succeeds with a non-empty list, and onReplay receives it as it
     * is.
     */
    private var result: ResultForHere? = null
    private lateinit var binding: LayoutWarmWhen24EndViewBinding
    var listener: OnWarmWhen24EndClickListener? = null
    override fun createContentView(): View {
        binding = LayoutWarmWhen24EndViewBinding.inflate(LayoutInflater.from(context), null, false)
        return binding.root
    }

    override fun setupContent() {


        binding.tvToNearby.setOnClickListener(this)
        binding.consReplay.setOnClickListener(this)
        binding.imgClose.setOnClickListener(this)
        // Reads the stored hour count with a default of 24 and casts it to Int, so the stored
        // value must be an Int. With nothing stored, the message says 24 hours.
        var hour = PreferenceHelper.getInstance(context)?.get("gloal_hour", 24) as Int
        binding.tvWarmMsg.text = "以上便是全球${hour}小时的语音"


    }

    override fun setupListeners() {
        get24Data()
    }

    override fun onWindowReady() {
        // Uses the same spring entry as the other dialog views: on a 2000 px height it goes from
        // 2000 to 900, which is a guideline percent of 1.0 to 0.45.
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
        // No resources to release for warm when 24 end view
    }

    override fun isCancelableByTouch(): Boolean = false

    /**
     * imgClose and any other id fall to the else branch, which only dismisses.
     */
    override fun handleClick(v: View?) {

        when (v?.id) {
            R.id.cons_replay -> {
                commonListener?.requestDismiss()
                listener?.onReplay(result = result)
            }

            R.id.tv_to_nearby -> {
                commonListener?.requestDismiss()
                listener?.onNearbyClick()
            }

            else -> {
                commonListener?.requestDismiss()
            }
        }
    }

    fun setOnWarmWhen24EndClickListener(listener: OnWarmWhen24EndClickListener?) {
        this.listener = listener
    }

    /**
     * The request is asynchronous, so the callbacks can arrive after the view is already showing.
     * Only onSuccess changes state; failure and completion just log.
     */
    private fun get24Data() {
        AppConstants.netModule?.getHereList(object : ResultCallback<ResultForHere> {
            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(message: String) {
                Log.e("skjfks", message)
            }

            override fun onSuccess(t: ResultForHere) {
                // Empty or missing data leaves result null and keeps the count badge hidden.
                if (t?.data?.size ?: 0 > 0) {
                    result = t
                    //计算最新增数据数量
                    val lastId = Last24IdStore.getLast24MaxId(context)

                    // Counts the items newer than the stored max id: lastId 100 with ids 99, 101
                    // and 105 gives 2. The badge shows only when the count is above 0, and the
                    // stored id is not updated here.
                    val maxNum = t.data.filter { item -> item.id > lastId }.size
                    if (maxNum > 0) {
                        ViewVisibilityUtil.show(binding.consContinueNum)
                        binding.tvContinueNum.text = maxNum.toString()
                    }
                    Log.e("maxNumIs", maxNum.toString())
                }
            }
        })
    }
}
