/*
 * Drives the welcome screen. It fires network requests through AppConstants.netModule and either
 * stores the results in helper stores and preferences or pushes them into LiveData that the screen
 * observes. It also runs a chained guide animation: a fade-in, then a scale spring, then the
 * long-running sensor animator kept in transAnim. pauseTransAnim, resumeTransAnim and
 * cancelTransAnim control that animator, and playGuideToMain pauses it before leaving for the main
 * screen. maxId is shared state: setMaxId writes it, and isInLast24MinWindow overwrites it. When
 * netModule is null, every request quietly does nothing.
 */
package com.quaveria.android.vm

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.MutableLiveData
import callback.ResultCallback
import com.quaveria.android.MyApplication
import com.quaveria.android.activity.NewMainActivity
import com.quaveria.android.activity.UserActivity
import com.quaveria.android.bean.ResultForCommonRsp
import com.quaveria.android.bean.ResultForGetBgm
import com.quaveria.android.bean.ResultForGetUpdateInfo
import com.quaveria.android.bean.ResultForHere
import com.quaveria.android.bean.ResultForHereNew
import com.quaveria.android.bean.ResultForLetterPaperInfo
import com.quaveria.android.bean.ResultForMessageEvent
import com.quaveria.android.bean.ResultForSetDeviceToken
import com.quaveria.android.bean.ResultForToken
import com.quaveria.android.bean.ShowLoadAnimNow
import com.quaveria.android.util.AnimatorUtils
import com.quaveria.android.util.BgmProvider
import com.quaveria.android.util.Last24IdStore
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil
import com.quaveria.android.view.MoveImageView
import app.config.AppConstants
import letterpaper.LetterPaperManager
import org.greenrobot.eventbus.EventBus

class WelcomeVm : BaseVm() {
    /**
     * Set by startSensorAnim; only cancelTransAnim clears it back to null, and only when the
     * animator is running.
     */
    var transAnim: ValueAnimator? = null
        set
    /**
     * Holds the newest id; isInLast24MinWindow overwrites it as a side effect, so getMaxId
     * reflects the last window check or setMaxId call, whichever came later.
     */
    private var maxId = 0

    /**
     * Receives null on a failed request, so observers must treat null as failure.
     */
    private val updateInfoLiveData: MutableLiveData<ResultForGetUpdateInfo> = MutableLiveData<ResultForGetUpdateInfo>()

    fun getUpdateInfoLiveData(): MutableLiveData<ResultForGetUpdateInfo>? {
        return updateInfoLiveData
    }

    private val messageEventLiveData: MutableLiveData<ResultForMessageEvent> = MutableLiveData<ResultForMessageEvent>()

    fun getMessageEventLiveData(): MutableLiveData<ResultForMessageEvent>? {
        return messageEventLiveData
    }

    private val hereNewLiveData: MutableLiveData<ResultForHereNew> = MutableLiveData<ResultForHereNew>()

    fun getHereNewLiveData(): MutableLiveData<ResultForHereNew>? {
        return hereNewLiveData
    }

    /**
     * Returns at once when isLoggedIn is true. On failure it schedules itself again after 2000 ms,
     * with no retry limit, until a request succeeds. Handler() binds to the calling thread's
     * Looper, so the failure callback must run on a thread that has one.
     */
    fun fetchAndSaveToken() {
        if (UserInfoManager.isLoggedIn(MyApplication.getAppContext()))
            return
        AppConstants.netModule?.refreshToken(object : ResultCallback<ResultForToken> {
            override fun onSuccess(mData: ResultForToken) {
                val token: String = mData.data.token
                UserInfoManager.saveToken(MyApplication.getAppContext(), token)
            }

            override fun onFailure(msg: String) {
                Handler().postDelayed({ fetchAndSaveToken() }, 2000)
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }
        })
    }

    /**
     * The loginAction extra is set to true so UserActivity can tell this launch apart.
     */
    fun openLoginActivity(context: Context) {
        val intent = Intent(context, UserActivity::class.java)
        intent.putExtra("loginAction", true)
        context.startActivity(intent)
    }

    fun setMaxId(maxId: Int) {
        this.maxId = maxId
    }

    /**
     * The outcome is ignored both on success and on failure.
     */
    fun uploadDeviceToken() {
        AppConstants.netModule?.setDeviceToken(AppConstants.deviceToken, object : ResultCallback<ResultForSetDeviceToken> {
            override fun onSuccess(mData: ResultForSetDeviceToken) {}
            override fun onFailure(msg: String) {}
            override fun onComplete() {}
        })
    }

    /**
     * Stores pushStatus2 only when the response reports code 1 or status 1. The stored value is
     * status == "1", so "1" stores true and any other string, such as "0", stores false.
     */
    fun setPushStatus(context: Context, status: String) {
        AppConstants.netModule?.removeItem(status, object : ResultCallback<ResultForCommonRsp> {
            override fun onSuccess(mData: ResultForCommonRsp) {
                if (mData.code == 1 || mData.status == 1)
                    PreferenceHelper.getInstance(context)?.put("pushStatus2", status == "1")
            }

            override fun onFailure(msg: String) {
                Log.e("setPushStatus", msg)
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }
        })
    }

    fun getMaxId(): Int {
        return maxId
    }

    fun requestBgm() {
        AppConstants.netModule?.getBgm(object : ResultCallback<ResultForGetBgm> {
            override fun onSuccess(mData: ResultForGetBgm) {
                Log.e("sjdklfsjkldfs", "setbgm")
                // The whole response is handed to BgmProvider without checking its status field.
                BgmProvider.saveBgmData(mData)
            }

            override fun onFailure(msg: String) {
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }
        })
    }

    fun requestLetterPaperInfo() {
        AppConstants.netModule?.getLetterPaperInfo(object : ResultCallback<ResultForLetterPaperInfo> {
            override fun onSuccess(mData: ResultForLetterPaperInfo) {
                // Only a status of 1 is saved; any other status leaves the previous letter-paper
                // data in place.
                if (mData.status == 1)
                    LetterPaperManager.saveLetterPaperInfo(mData)
            }

            override fun onFailure(msg: String) {
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }
        })
    }

    fun requestMessageEvent() {
        AppConstants.netModule?.getMessageEvents(object : ResultCallback<ResultForMessageEvent> {
            override fun onSuccess(mData: ResultForMessageEvent) {
                getMessageEventLiveData()?.setValue(mData)
            }

            override fun onFailure(msg: String) {
                // LiveData.setValue must run on the main thread, so this relies on the callback
                // being delivered there; null signals failure to observers.
                getMessageEventLiveData()?.setValue(null)
            }

            override fun onComplete() {
            }
        })
    }

    fun requestUpdateInfo() {
        AppConstants.netModule?.getUpdateInfo(object : ResultCallback<ResultForGetUpdateInfo> {
            override fun onSuccess(mData: ResultForGetUpdateInfo) {
                getUpdateInfoLiveData()?.setValue(mData)
            }

            override fun onFailure(msg: String) {
                getUpdateInfoLiveData()?.setValue(null)
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }
        })
    }

    fun requestHereNew(lat: String, lng: String) {
        AppConstants.netModule?.getHereNewByLocation(lat, lng, object : ResultCallback<ResultForHereNew> {
            override fun onSuccess(mData: ResultForHereNew) {
                // With subtitles on, the result goes to EventBus instead, so hereNewLiveData observers
                // get nothing on success in that mode.
                if (AppConstants.subtitleOn)
                    EventBus.getDefault().post(mData)
                else getHereNewLiveData()?.setValue(mData)
            }

            // Failure always reaches hereNewLiveData, even when subtitleOn sends successes to
            // EventBus instead.
            override fun onFailure(msg: String) {
                Log.e("skjfks", msg)
                getHereNewLiveData()?.setValue(null)
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }
        })
    }

    /**
     * Uses a half-open window [minId, maxId). For ids [50, 40, 30, 20], maxId is 50 and minId is
     * 30, so a stored id of 35 gives true, while 50 gives false. A null argument returns false
     * without touching maxId.
     */
    fun isInLast24MinWindow(here: ResultForHere?): Boolean {
        if (here == null)
            return false
        val last24MinId = Last24IdStore.getLast24MinId(MyApplication.getAppContext())
        maxId = here.getData().getOrNull(0)?.id ?: 0
        // minId is the second-to-last entry rather than the last. With a single entry it equals
        // maxId, so the window is empty. Empty data gives 0 and 0, which also returns false.
        val minId = if (here.getData().size > 1) here.getData()[here.getData().size - 2]?.id ?: 0 else maxId
        Log.e("mmmmmaax", "last24MinId=$last24MinId ,maxId=$maxId ,minId=$minId")
        return minId <= last24MinId && last24MinId < maxId
    }

    /**
     * An animator that is not running is left assigned, so transAnim is only nulled after an
     * actual cancel.
     */
    fun cancelTransAnim() {
        if (transAnim != null && transAnim!!.isRunning) {
            transAnim!!.cancel()
            transAnim = null
        }
    }

    fun pauseTransAnim() {
        if (transAnim != null && transAnim!!.isRunning)
            transAnim?.pause()
    }

    fun resumeTransAnim() {
        Log.e("jslkdjlksdjflsdf", "resumeTransAnim")
        // Resume is a no-op on an animator that is not paused, so calling this without an earlier
        // pause is harmless.
        transAnim?.resume()
    }

    /**
     * Fades the guide in over 1000 ms. Its end listener starts the guide scale spring, and that
     * spring later starts the sensor animator.
     */
    fun playIntroAnim(img_guide: MoveImageView, cardPri: CardView) {
        val alphaInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)
        AnimatorUtils.applyDurationScale(alphaInAnimator)
        alphaInAnimator.addUpdateListener { img_guide.alpha = it.animatedValue as Float }
        alphaInAnimator.duration = 1000L
        alphaInAnimator.interpolator = LinearInterpolator()
        alphaInAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Reads the launchFirst1 preference, defaulting to true when it is missing.
                val first_launch = PreferenceHelper.getInstance(MyApplication.getAppContext())?.get("launchFirst1", true) as Boolean
                // Both branches start the guide spring. Only the true branch slides the card in,
                // after 50 ms; the other posts ShowLoadAnimNow after 300 ms.
                if (first_launch) {
                    Handler().postDelayed({
                        animateCardIn(cardPri)
                    }, 50L)
                    startGuideSpring(img_guide)
                } else {
                    Handler().postDelayed({
                        EventBus.getDefault().post(ShowLoadAnimNow())
                    }, 300L)
                    startGuideSpring(img_guide)
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        alphaInAnimator.start()
    }

    fun animateCardIn(cardPri: CardView) {
        val startY = ViewUtils.dp2px(MyApplication.getAppContext(), 200)
        // The card springs up from 200dp below its layout position to 50dp above it, further
        // offset by the navigation-bar inset held in navigationBarHeight.
        val endY = -AppConstants.navigationBarHeight - ViewUtils.dp2px(MyApplication.getAppContext(), 50)

        ViewVisibilityUtil.makeVisible(cardPri)

        // The damping ratio of 0.75 is below 1, so the card overshoots its target slightly before
        // settling; a stiffness of 100 keeps the motion slow.
        val spring = SpringAnimation(cardPri, DynamicAnimation.TRANSLATION_Y)
        val securityForce = SpringForce(endY.toFloat()).apply {
            dampingRatio = 0.75f
            stiffness = 100f
        }
        spring.spring = securityForce
        // startY is converted to a float so the spring begins at the 200dp offset rather than at
        // the card's current translation.
        spring.setStartValue(startY * 1f)
        spring.start()
    }

    private fun startGuideSpring(guideView: MoveImageView) {
        // Springs the horizontal scale, mirrors it onto the vertical scale,
        // then starts the sensor-driven animation once the spring settles
        val animation = SpringAnimation(guideView, DynamicAnimation.SCALE_X)
        // The spring moves from 1.0 to 5.0. A damping ratio of 1.0 makes it critically damped, so
        // the scale never overshoots 5.0 before the end listener fires.
        val force = SpringForce(5.0f).apply {
            dampingRatio = 1.0f
            stiffness = 30.0f
        }
        animation.addUpdateListener { _, value, _ ->
            guideView.scaleY = value
        }
        animation.addEndListener { _, _, _, _ ->
            startSensorAnim(guideView)
        }
        animation.spring = force
        animation.setStartValue(1.0f)
        animation.start()
    }

    /**
     * Each call assigns a fresh animator to transAnim. Any earlier one keeps running with its own
     * listener but can no longer be reached through pause, resume or cancel.
     */
    fun startSensorAnim(vImageGuide: MoveImageView?) {
        transAnim = ValueAnimator.ofFloat(0.0f, 1.0f)
        transAnim?.addUpdateListener {
            // Feeds the animated progress from 0 to 1 to the view's setSensorValue.
            vImageGuide?.setSensorValue(it.animatedValue as Float)
        }
        transAnim?.duration = 16000L
        transAnim?.interpolator = LinearInterpolator()
        transAnim?.repeatMode = ValueAnimator.REVERSE
        // REVERSE alternates 0→1 and 1→0 passes. 9999 repeats give 10000 passes of 16000 ms each,
        // about 44 hours in total.
        transAnim?.repeatCount = 9999
        transAnim?.start()

    }

    /**
     * Only alpha changes; visibility and layout stay as they were. A null view runs the animator
     * with no visible effect.
     */
    fun fadeOutView(view: View?) {
        val fadeOut = ValueAnimator.ofFloat(1.0f, 0.0f)
        fadeOut.addUpdateListener {
            view?.alpha = it.animatedValue as Float
        }
        fadeOut.duration = 600L
        fadeOut.interpolator = LinearInterpolator()
        fadeOut.start()
    }

    /**
     * Pauses the sensor animator, then over 1000 ms adds 2 to each scale and drives alpha from 1
     * to 0. For example, a guide resting at a scale of 5.0 after the spring ends at 7.0. When the
     * animation ends, it opens NewMainActivity and finishes the current activity.
     */
    fun playGuideToMain(activity: AppCompatActivity, img_guide: ImageView) {

        // Store the initial scale values
        val initialScaleX = img_guide.scaleX
        val initialScaleY = img_guide.scaleY

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000L
            addUpdateListener { animator ->
                val progress = animator.animatedValue as Float
                // Update scale
                img_guide.scaleX = initialScaleX + 2 * progress
                // Scale is computed from the values captured before the animator starts, so each
                // frame is absolute rather than cumulative.
                img_guide.scaleY = initialScaleY + 2 * progress

                // Update alpha from 1 → 0
                img_guide.alpha = 1f - progress
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    pauseTransAnim()
                }

                // Starting the next activity before finish() keeps the fade transition pairing
                // valid between the two screens.
                override fun onAnimationEnd(animation: Animator) {
                    val homeIntent = Intent(activity, NewMainActivity::class.java)
                    activity.startActivity(homeIntent)
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

                    activity.finish()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            // Decelerate front-loads the change, so most of the growth and fading happens early in
            // the 1000 ms.
            interpolator = DecelerateInterpolator()
        }
        animator.start()
    }
}
