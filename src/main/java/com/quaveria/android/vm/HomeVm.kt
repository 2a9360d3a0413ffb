/*
 * Runs the home screen's chained animations and its network fetches. startFadeInAnim fades the
 * view in, its end starts the 2-second zoom in playEnterAnim, and that zoom's end starts the long
 * back-and-forth loop that feeds setSensorValue on the MoveImageView. pauseLoopAnim,
 * resumeLoopAnim and cancelLoopAnim act only on the loopAnimator field that startLoopAnim sets,
 * and playFadeScale pauses that loop when it starts. Each network call goes through
 * AppConstants.netModule and is skipped when that is null; its callback either publishes to
 * LiveData for the screen or writes the result into a store.
 */
package com.quaveria.android.vm

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.util.Log
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import com.umeng.analytics.AnalyticsConfig
import com.quaveria.android.MyApplication
import com.quaveria.android.activity.UserActivity
import com.quaveria.android.bean.ResultForCommonRsp
import com.quaveria.android.bean.ResultForGetBgm
import com.quaveria.android.bean.ResultForGetUpdateInfo
import com.quaveria.android.bean.ResultForHere
import com.quaveria.android.bean.ResultForLetterPaperInfo
import com.quaveria.android.bean.ResultForMessageEvent
import com.quaveria.android.bean.ResultForSetDeviceToken
import com.quaveria.android.bean.ResultForToken
import com.quaveria.android.bean.RunEnterAnim
import com.quaveria.android.util.AnimatorUtils
import com.quaveria.android.util.BgmProvider
import com.quaveria.android.util.Last24IdStore
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.view.MoveImageView
import app.config.AppConstants
import letterpaper.LetterPaperManager
import org.greenrobot.eventbus.EventBus
import callback.ResultCallback

class HomeVm : BaseVm() {
    /**
     * Reassigned by every playEnterAnim call and left public, so the screen can reach the current
     * zoom animator.
     */
    var enterAnimator: ValueAnimator? = null
    /**
     * Only startLoopAnim assigns this and only cancelLoopAnim clears it; pause and resume do
     * nothing while it is null.
     */
    private var loopAnimator: ValueAnimator? = null
    /**
     * A null value here means the last fetchUpdateInfo call failed, so observers must handle null.
     */
    private val updateInfo: MutableLiveData<ResultForGetUpdateInfo>? = MutableLiveData<ResultForGetUpdateInfo>()
    private val messsageEvent: MutableLiveData<ResultForMessageEvent>? by lazy { MutableLiveData<ResultForMessageEvent>() }
    /**
     * Newest id seen by the last checkHereRange call; it is 0 before any call or when that entry
     * is null.
     */
    var maxId: Int = 0

    fun getUpdateInfo(): MutableLiveData<ResultForGetUpdateInfo>? {
        return updateInfo
    }

    fun getMessageEvent(): MutableLiveData<ResultForMessageEvent>? {
        return messsageEvent
    }

    fun uploadDeviceToken() {
        // The callback ignores every outcome, so the token is sent once with no retry or stored
        // result.
        AppConstants.netModule?.setDeviceToken(
            AppConstants.deviceToken,
            DeviceTokenCallback()
        )
    }

    fun setPushStatus(context: Context, status: String) {
        // The same status string is stored later: PushStatusCallback saves true only when it
        // equals "1".
        AppConstants.netModule?.removeItem(status, PushStatusCallback(context, status))
    }

    /**
     * Each call builds a new animator and replaces loopAnimator, so pause, resume and cancel reach
     * only the latest one.
     */
    fun startLoopAnim(bagb: MoveImageView?) {
        loopAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { updateSensor(bagb, it) }
        }
        // One pass from 0 to 1 takes 16 seconds, and REVERSE makes the next repeat run from 1 back
        // to 0, so the sensor value sweeps back and forth.
        loopAnimator?.duration = 16_000
        loopAnimator?.interpolator = LinearInterpolator()
        loopAnimator?.repeatMode = ValueAnimator.REVERSE
        loopAnimator?.repeatCount = 9999
        loopAnimator?.start()
    }

    private fun updateSensor(view: MoveImageView?, animator: ValueAnimator) {
        val value = animator.animatedValue as Float
        view?.setSensorValue(value)
    }

    fun playFadeScale(imgGuide: ImageView) {
        // The starting scales are read once, so growth is added to them instead of compounding on
        // every frame.
        val curX = imgGuide.scaleX
        val curY = imgGuide.scaleY
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1_000
        }
            .apply {
                addUpdateListener {
                    scaleAndFade(imgGuide, curX, curY, it)
                }
            }
            .apply {
                interpolator = DecelerateInterpolator()
                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            // The background loop stays frozen after this guide effect ends until
                            // resumeLoopAnim is called.
                            pauseLoopAnim()
                        }

                        override fun onAnimationEnd(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                    }
                )
            }
            .start()
    }

    fun playEnterAnim(bagb: MoveImageView) {
        enterAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2_000
        }
            .also { ani ->
                ani.interpolator = DecelerateInterpolator()
                ani.addUpdateListener { updateHandAlpha(bagb, it) }
                ani.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        Log.e("skldfjlskdj", "send")
                        // Posted on the default EventBus as the zoom begins, so subscribers can
                        // start their own entrance effects at the same moment.
                        EventBus.getDefault().post(RunEnterAnim())
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The loop starts only from here, so it follows the fade-in and zoom
                        // chain.
                        startLoopAnim(bagb)
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                })
            }

        enterAnimator?.start()

    }

    private fun scaleAndFade(
        imgGuide: ImageView,
        curX: Float,
        curY: Float,
        animator: ValueAnimator
    ) {
        val value = animator.animatedValue as Float
        // With a starting scale of 1, value 0.5 gives scale 2 and alpha 0.5; at the end the scale
        // is 3 and the view is fully transparent.
        imgGuide.scaleX = curX + 2 * value
        imgGuide.scaleY = curY + 2 * value
        imgGuide.alpha = 1 - value
    }

    fun pauseLoopAnim() {
        // Only a running loop is paused, so a call before startLoopAnim or after cancelLoopAnim is
        // harmless.
        if (loopAnimator != null && loopAnimator?.isRunning == true) {
            loopAnimator?.pause()
        }
    }

    fun resumeLoopAnim() {
        Log.e("jslkdjlksdjflsdf", "resumeTransAnim")
        loopAnimator?.resume()
    }

    fun startFadeInAnim(b: MoveImageView) {
        ValueAnimator.ofFloat(0f, 1f)
            .also {
                AnimatorUtils.applyDurationScale(it)
            }
            .apply {
                addUpdateListener { fadeIn(b, it) }
                duration = 1_000
                interpolator = LinearInterpolator()
                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            // The fade-in hands off to the zoom here, which in turn starts the
                            // loop.
                            playEnterAnim(b)
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                    }
                )
                start()

            }
    }

    private fun fadeIn(
        imgGuide: MoveImageView,
        animator: ValueAnimator
    ) {
        val value = animator.animatedValue
        // Alpha follows the value linearly, going from invisible to opaque over one second.
        imgGuide.alpha = value as Float
    }

    private fun updateHandAlpha(
        b: MoveImageView,
        animator: ValueAnimator
    ) {
        val value = animator.animatedValue as Float
        // The channel comes from the analytics SDK for the current activity. For this one channel
        // value the zoom ends at scale 4 instead of 5; at value 0.5 that is 2.5 instead of 3.
        if (AnalyticsConfig.getChannel(MyApplication.getCurrentActivity()) == "huawei") {
            b.scaleX = 1 + 3 * value
            b.scaleY = 1 + 3 * value
        } else {
            b.scaleX = 1 + 4 * value
            b.scaleY = 1 + 4 * value
        }
    }

    fun cancelLoopAnim() {
        // The field is cleared only when the loop was running at the time of the call.
        if (loopAnimator?.isRunning == true) {
            loopAnimator?.cancel()
            loopAnimator = null
        }
    }

    fun fetchUpdateInfo() {
        AppConstants.netModule?.getUpdateInfo(object : ResultCallback<ResultForGetUpdateInfo> {
            override fun onSuccess(mData: ResultForGetUpdateInfo) {
                updateInfo?.value = mData
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                // Failure publishes null instead of keeping the previous result, so observers see
                // the failure.
                updateInfo?.value = null

            }

        })

    }

    class DeviceTokenCallback : ResultCallback<ResultForSetDeviceToken> {

        override fun onComplete() {
        }

        override fun onSuccess(mData: ResultForSetDeviceToken) {
        }

        override fun onFailure(msg: String) {

        }

    }

    class PushStatusCallback(
        private val context: Context,
        private val status: String
    ) : ResultCallback<ResultForCommonRsp> {

        override fun onComplete() {
            Log.e("complete", "**********************************")
        }

        override fun onSuccess(mData: ResultForCommonRsp) {
            // Either flag equal to 1 counts as success. The stored Boolean is true only for status
            // "1", and any other string stores false.
            if (mData.code == 1 || mData.status == 1) {
                PreferenceHelper.getInstance(context)?.put("pushStatus2", status == "1")
            }
        }

        override fun onFailure(msg: String) {
            Log.e("setPushStatus", msg)
        }

    }

    class BgmCallback : ResultCallback<ResultForGetBgm> {

        override fun onComplete() {
            Log.e("complete", "**********************************")
        }

        override fun onSuccess(mData: ResultForGetBgm) {
            // The whole response goes to BgmProvider; a failure saves nothing.
            BgmProvider.saveBgmData(mData)
        }

        override fun onFailure(msg: String) {

        }
    }

    fun getBgm() {
        AppConstants.netModule?.getBgm(BgmCallback())
    }

    class LetterPaperCallback : ResultCallback<ResultForLetterPaperInfo> {

        override fun onComplete() {
            Log.e("complete", "**********************************")
        }

        override fun onSuccess(mData: ResultForLetterPaperInfo) {
            // Any status other than 1 saves nothing, even though the call itself succeeded.
            if (mData.status == 1) {
                LetterPaperManager.saveLetterPaperInfo(mData)
            }
        }

        override fun onFailure(msg: String) {

        }
    }

    fun getLetterPaper() {
        AppConstants.netModule?.getLetterPaperInfo(LetterPaperCallback())
    }

    // True when the stored last-24 id lies between the second-newest id (inclusive) and the newest id.
    fun checkHereRange(here: ResultForHere?): Boolean {

        val context = MyApplication.getAppContext()
        if (here == null) return false
        val last24MinId = Last24IdStore.getLast24MinId(context)
        // Index 0 gives maxId, and a null entry there counts as 0.
        maxId = here.data[0]?.id ?: 0
        // The lower bound is the entry at index size-2. For ids [50, 40, 30], minId is 40, so a
        // stored 45 returns true and a stored 50 returns false. With a single entry minId equals
        // maxId, so the range is empty and the result is false.
        val minId = if (here.data.size > 1) here.data[here.data.size - 2]?.id ?: 0 else maxId
        Log.e("mmmmmaax", "last24MinId=${last24MinId} ,maxId=${maxId} ,minId=${minId}")
        return minId <= last24MinId && last24MinId < maxId
    }

    fun fetchMessageEvent() {
        AppConstants.netModule?.getMessageEvents(object : ResultCallback<ResultForMessageEvent> {
            override fun onComplete() {

            }

            override fun onSuccess(mData: ResultForMessageEvent) {
                messsageEvent?.value = mData
            }

            override fun onFailure(msg: String) {
                // As with update info, a failure replaces the last event with null.
                messsageEvent?.value = null
            }

        })
    }

    fun refreshToken() {
        val context = MyApplication.getAppContext()
        // The token is refreshed only when the user is not logged in.
        if (UserInfoManager.isLoggedIn(context)) {
            return
        }
        AppConstants.netModule?.refreshToken(object : ResultCallback<ResultForToken> {
            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onSuccess(mData: ResultForToken) {
                // On success the new token replaces the stored one through UserInfoManager.
                UserInfoManager.saveToken(MyApplication.getAppContext(), mData.data.token)
            }

            override fun onFailure(msg: String) {
                // Retries every 2 seconds with no limit until a call succeeds or the user logs in.
                // Handler() posts on the looper of the thread running this callback.
                Handler().postDelayed({ refreshToken() }, 2000)
            }

        })
    }

    fun openLogin(context: Context) {
        // Opens UserActivity with the Boolean extra loginAction set to true, started from the
        // context the caller passes in.
        context.startActivity(Intent(context, UserActivity::class.java).also {
            it.putExtra(
                "loginAction", true
            )
        })

    }
}
