/*
 * Shows the account-cancellation dialog and sends the cancel request. In onWindowReady a spring
 * moves guideline3 from the bottom of the screen to 45% of the screen size, and getOutAnim runs
 * the reverse, from 0.45 back to 1.0. Clicks on the three buttons wired in setupContent all reach
 * handleClick. It dismisses through commonListener, calls the network module, or opens the
 * third-party URL, and reports a successful cancellation to the LogoutCallback given to
 * setOnCancelListener.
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
import com.quaveria.android.bean.ResultForCancel
import com.quaveria.android.databinding.LayoutLogoutViewBinding
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UrlRouter
import com.quaveria.android.util.ViewUtils
import app.config.AppConstants

/**
 * FileName: LogoutView
 */
class LogoutView(context:Context): BaseNoAnimView(context){

    /**
     * Assigned in createContentView; every other member reads it, so they must run after the
     * content is created.
     */
    private lateinit var binding : LayoutLogoutViewBinding

    /**
     * Notified only when the cancel request succeeds with status 1; may stay null.
     */
    private var cancelListener : LogoutCallback? = null

    /**
     * Turns the spring's pixel value into a guideline percent by dividing by the screen size, e.g.
     * 900 of 2000 gives 0.45.
     */
    private fun updateGuideline(screenHeight:Int,property: DynamicAnimation<*>,value:Float,velocity:Float){
        binding.guideline3?.run {
            setGuidelinePercent(value/screenHeight*1.0f)
        }
    }

    /**
     * The out animation already runs in percent units, so its value is applied directly.
     */
    private fun updateGuidelineFromAnimator(animator: ValueAnimator){
        val value = animator.animatedValue as Float
        binding.guideline3?.run {
            setGuidelinePercent(value)
        }
    }

    override fun createContentView(): View {
        binding =
            LayoutLogoutViewBinding.inflate(LayoutInflater.from(context), null, false)
        return binding.root
    }

    override fun onWindowReady() {
        // Index 1 of getScreenSize is the size that updateGuideline divides by, so the start and
        // rest positions become percents 1.0 and 0.45.
        val screenWidth = ViewUtils.getScreenSize()[1]
        val property = DynamicAnimation.TRANSLATION_Y
        SpringAnimation(binding.guideline3,property).run {
            this.addUpdateListener{ animation, value, velocity -> updateGuideline(screenWidth,animation,value,velocity)}
            // Rests at 45% of that size; low-bouncy damping lets it overshoot slightly before it
            // settles.
            this.spring = SpringForce(screenWidth*0.45f).apply {
                dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
                stiffness = 400.0f
            }
            this.setStartValue(screenWidth* 1.0f)
            start()
        }
    }

    override fun getOutAnim(): Animator? {

        // Runs from the spring's rest point 0.45 back to 1.0, moving the guideline to the bottom
        // edge.
        return ValueAnimator.ofFloat(0.45f,1.0f).run {

            addUpdateListener ( ::updateGuidelineFromAnimator )
            duration = 300
            interpolator = DecelerateInterpolator()
            return@run this
        }
    }

    override fun setupContent() {
        binding.btnCancel.setOnClickListener(this)
        binding.btnRequest.setOnClickListener(this)
        binding.consWatchPrivacyPolicy.setOnClickListener (this )
    }

    override fun setupListeners() {

    }

    override fun unbind() {

    }

    override fun handleClick(v: View?) {
        when (v?.id) {
            R.id.btn_cancel -> {
                commonListener?.requestDismiss()
            }
            R.id.btn_request -> {
                // If netModule is null, the click does nothing.
                AppConstants.netModule?.run {
                    cancelAccount(object :ResultCallback<ResultForCancel>{
                        override fun onSuccess(mData: ResultForCancel) {
                            ToastHelper.showToast(context, mData.msg)
                            // Only status 1 counts as cancelled; any other status shows the server
                            // message but keeps the dialog open.
                            if(mData.status == 1){
                                commonListener?.requestDismiss()
                                cancelListener?.onSuccess()
                            }
                        }

                        override fun onComplete() {
                            Log.e("complete", "**********************************")
                        }

                        override fun onFailure(msg: String) {
                            ToastHelper.showToast(context, "申请注销失败")
                        }

                    })
                }
            }
            R.id.cons_watch_privacy_policy -> UrlRouter.openUrl(AppConstants.thirdPartyUrl)
        }
    }

    /**
     * Touching outside the dialog never dismisses it.
     */
    override fun isCancelableByTouch(): Boolean = false

    fun setOnCancelListener(listener: LogoutCallback?){
        cancelListener = listener
    }

    interface LogoutCallback{
        fun onSuccess()
    }

}
