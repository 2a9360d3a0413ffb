/*
 * Gathers the logic behind a listening screen: network requests, view animations, audio recording
 * and dialogs. Requests go through AppConstants.netModule, and each result lands in one of the
 * MutableLiveData fields or is posted on the EventBus; list results take the EventBus route when
 * AppConstants.subtitleOn is set. The fadeInAnimator and fadeOutAnimator fields are shared so that
 * starting either fade cancels a running fade of the other kind, and bounceAnimator is kept so
 * cancelBounce can stop the bounce that springInWarmView starts when its spring ends. Recording
 * reuses a single AudioRecorder, so startRecording has to run before stopRecording can stop
 * anything.
 */
package com.quaveria.android.vm

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.audio.AudioRecorder
import app.audio.EncodeListener
import app.callback.PhotoCallbacks
import app.config.AppConstants
import com.huawei.hms.maps.HuaweiMap
import com.kongzue.dialogx.dialogs.WaitDialog
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.bean.DelayToGetHereData
import com.quaveria.android.bean.ResultForCommonRsp
import com.quaveria.android.bean.ResultForDanmaku
import com.quaveria.android.bean.ResultForDisable
import com.quaveria.android.bean.ResultForHere
import com.quaveria.android.bean.ResultForHere2
import com.quaveria.android.bean.ResultForHereGood
import com.quaveria.android.bean.ResultForMsgNum
import com.quaveria.android.bean.ResultForRemoveMyVoice
import com.quaveria.android.bean.ResultForReport
import com.quaveria.android.bean.ResultForUserInfo
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.DanmakuDialogView
import com.quaveria.android.fragment.dialog.view.MineView
import com.quaveria.android.fragment.dialog.view.RecordSuccessView
import com.quaveria.android.util.Last24IdStore
import com.quaveria.android.util.LogWriter
import com.quaveria.android.util.PermissionHelper
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewVisibilityUtil
import org.greenrobot.eventbus.EventBus
import callback.ResultCallback
import java.io.FileInputStream

class ListenVm : BaseVm() {
    /**
     * Created lazily by startRecording and then reused for every later take; it stays null until
     * the first start, and stopRecording then has nothing to stop.
     */
    private var recorder: AudioRecorder? = null
    /**
     * Held so that fadeOutView can cancel a fade-in that is still running, and fadeIn can likewise
     * cancel a fade-out through the next field.
     */
    private var fadeInAnimator: ValueAnimator? = null
    private var fadeOutAnimator: ObjectAnimator? = null
    /**
     * Set by bounceView, which springInWarmView calls on warmView, so cancelBounce stops that
     * warm-view bounce.
     */
    private var bounceAnimator: ObjectAnimator? = null
    /**
     * Written as a side effect of isLastDayIdInRange: it holds the id of the first item of the
     * last list checked, or 0 if that item is null.
     */
    var maxId = 0

    /**
     * Every result field is created lazily on first access. Each network callback writes to it
     * with value, which LiveData only allows on the main thread, so the callbacks must arrive
     * there. Failures write null, so observers must handle a null result.
     */
    val hereData: MutableLiveData<ResultForHere>? by lazy {
        MutableLiveData<ResultForHere>()
    }

    val reportData: MutableLiveData<ResultForReport>? by lazy {
        MutableLiveData<ResultForReport>()
    }
    val removeVoiceData: MutableLiveData<ResultForRemoveMyVoice>? by lazy {
        MutableLiveData<ResultForRemoveMyVoice>()
    }

    val disableData: MutableLiveData<ResultForDisable>? by lazy {
        MutableLiveData<ResultForDisable>()
    }

    val msgNumData: MutableLiveData<ResultForMsgNum>? by lazy {
        MutableLiveData<ResultForMsgNum>()
    }

    val hereGoodData: MutableLiveData<ResultForHereGood>? by lazy {
        MutableLiveData<ResultForHereGood>()
    }


    fun initMap(context: Context, hiMap: HuaweiMap?) {

    }

    private val logTag = "AudioRecordUtil"

    /**
     * If AppConstants.netModule is null, no request is made, no callback runs and hereGoodData
     * keeps its old value; the same holds for every fetch below.
     */
    fun fetchHereGood(here_id: Int) {
        AppConstants.netModule?.getHereGood(here_id,object :
            ResultCallback<ResultForHereGood> {
            override fun onSuccess(mData: ResultForHereGood) {
                hereGoodData?.value = mData
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                hereGoodData?.value = null
            }
        })
    }

    /**
     * Fades the three views in together over 400 ms, because the single update listener writes the
     * same alpha to all of them. The optional views are skipped when null.
     */
    fun fadeIn(view: View, sfView: View?, czjxView: View?) {
        fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 400
            interpolator = DecelerateInterpolator()
            addUpdateListener { animator ->
                val value = animator.animatedValue as Float
                view.alpha = value
                sfView?.alpha = value
                czjxView?.alpha = value
            }

            addListener(object : Animator.AnimatorListener {
                // Making the views visible at the start is needed because fadeOutView hides its
                // view when it ends; at this point alpha begins at 0, so the views do not flash.
                override fun onAnimationStart(animator: Animator) {
                    ViewVisibilityUtil.showView(view)
                    ViewVisibilityUtil.showView(sfView)
                    ViewVisibilityUtil.showView(czjxView)
                    fadeOutAnimator?.let { animator ->
                        if (animator.isRunning) {
                            // A cancelled fade-out of the view now fading in must not hide it.
                            if (animator.target === view) animator.removeAllListeners()
                            // Cancelling an Animator also fires its onAnimationEnd, and in
                            // fadeOutView that callback hides the view, which is why the listeners
                            // are stripped first when the target is the same view.
                            animator.cancel()
                            fadeOutAnimator = null
                        }

                    }
                }

                override fun onAnimationEnd(animator: Animator) {

                }

                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationRepeat(animator: Animator) {

                }
            })

        }
        fadeInAnimator?.start()

    }

    fun onMapLocation(hiMap: HuaweiMap?, latitude: Double, longitude: Double) {

    }

    /**
     * Stops the bounce in progress, if any. Clearing the field also means a second call does
     * nothing.
     */
    fun cancelBounce() {
        bounceAnimator?.cancel()
        bounceAnimator = null
    }

    fun setupMap(hiMap: HuaweiMap?, currentHandler: Handler?, latitude: Double, longitude: Double) {
    }


    /**
     * Returns false whenever the permission has to be requested, so the caller must wait for the
     * permission result instead of recording right away.
     */
    fun checkRecordPermission(activity: AppCompatActivity, fragmentManager : FragmentManager): Boolean {
        if (PermissionHelper.isPermissionMissing(activity, Manifest.permission.RECORD_AUDIO)) {
            PermissionHelper.requestPermissions(
                activity,
                arrayOf(Manifest.permission.RECORD_AUDIO),
                108,
                fragmentManager, activity.getString(R.string.mic_per_des)
            )
            return false
        } else {
            // Below API 23 (M), the result comes from PermissionHelper.checkRecordPermission().
            // From M on, the permission check above is enough and the result is true.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                PermissionHelper.checkRecordPermission()
            else true
        }

    }

    fun logTrialListen() {
        Log.e(logTag, "试听录音")
    }

    // 判断 last24MinId 是否落在 [minId, maxId) 区间内
    fun isLastDayIdInRange(it: ResultForHere): Boolean {
        // Expects getData() to hold at least one element, since index 0 is read without a size
        // check. A null element at either end counts as id 0.
        val last24MinId =
            Last24IdStore.getLast24MinId(MyApplication.getAppContext())
        maxId =
            (it.getData()[0] as ResultForHere.DataBean?)?.id
                ?: 0
        // The lower bound is the second-to-last element, not the last one. Example: ids [50, 40,
        // 30] give maxId 50 and minId 40, so a stored last24MinId of 45 is in range, but 30 or 50
        // is not.
        val minId = if (it.getData().size > 1) {
            (it.getData()[it.getData().size - 2] as ResultForHere.DataBean?)?.id ?: 0
        } else {
            maxId
        }
        Log.e("mmmmmaax", "last24MinId=$last24MinId ,maxId=$maxId ,minId=$minId")
        // With a single element, minId equals maxId, so the half-open range is empty and the
        // result is always false.
        return (minId <= last24MinId && last24MinId < maxId)


    }

    fun removeMyVoice(here_id: String) {
        AppConstants.netModule?.removeMyVoice(here_id,
            object : ResultCallback<ResultForRemoveMyVoice> {
                override fun onSuccess(mData: ResultForRemoveMyVoice) {
                    // Copying the requested id into the response lets the observer know which item
                    // was removed. On failure only null is sent, so the id is lost in that case.
                    mData.here_id = here_id
                    removeVoiceData?.value = mData
                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }

                override fun onFailure(msg: String) {
                    Log.e("msmmsmsmsmsm", msg)
                    removeVoiceData?.value = null
                }
            })
    }

    fun bounceView(sfView: View) {
        // Moves the view down 10 px and back over 1600 ms. A repeatCount of 10 means 11 runs in
        // all, about 17.6 s, unless cancelBounce stops it earlier.
        bounceAnimator = ObjectAnimator.ofFloat(sfView, "translationY", 0f, 10f, 0f).apply {
            duration = 1600
            repeatMode = ValueAnimator.RESTART
            repeatCount = 10
        }.also {
            it.start()
        }
    }


    /**
     * Sends a report and publishes the response in reportData, or null on failure.
     */
    fun reportHere(id: String, report_type: String, content: String, type: String) {
        AppConstants.netModule?.report(id, report_type, content, type,
            object : ResultCallback<ResultForReport> {
                override fun onSuccess(mData: ResultForReport) {
                    reportData?.value = mData
                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }

                override fun onFailure(msg: String) {
                    Log.e("msmmsmsmsmsm", msg)
                    reportData?.value = null
                }
            })
    }

    /**
     * The response is only logged; no LiveData or event is produced, so callers get no feedback.
     */
    fun markHereRead(str: Int) {
        AppConstants.netModule?.changeCommonState(str,
            object : ResultCallback<ResultForCommonRsp> {
                override fun onSuccess(mData: ResultForCommonRsp) {
                    Log.e("setHereRead", mData.msg)
                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }

                override fun onFailure(msg: String) {
                    Log.e("setHereRead", "onFailure$msg")
                }
            })
    }

    fun showDanmakuDialog(
        context: Context,
        here_id: String,
        hereDuration: Long,
        listener: CommonNoAnimDialog.DismissCallback
    ) {
        // The context is used only to build the content view. The dialog itself is attached to the
        // fragment manager of MyApplication.getCurrentActivity(), so a current activity must
        // exist.
        val newFragment = CommonNoAnimDialog()
        newFragment.contentView =DanmakuDialogView(context).apply {
            setHereInfo(here_id, hereDuration)
        }
        newFragment.dismissCallback = listener
        newFragment.styleRes = R.style.MyDialog_notFull
        newFragment.show(
            MyApplication.getCurrentActivity().supportFragmentManager,
            "danmakuView"
        )
    }

    fun showMineDialog(
        context: Context,
        listener: CommonNoAnimDialog.DismissCallback,
        latitude: Double,
        longitude: Double
    ) {
        // Built the same way as the danmaku dialog, with the same style and a different tag.
        val newFragment = CommonNoAnimDialog()
        newFragment.contentView =
            MineView(
                context,
                latitude,
                longitude
            )
        newFragment.styleRes = R.style.MyDialog_notFull
        newFragment.dismissCallback = listener
        newFragment.show(MyApplication.getCurrentActivity().supportFragmentManager, "MineView")
    }


    fun showRecordSuccessDialog(
        isReply: Boolean,
        hereId: String,
        latitude: Double,
        longitude: Double,
        path: String,
        hereDuration: Long,
        listener: CommonNoAnimDialog.DismissCallback
    ) {
        // Unlike the two dialogs above, no styleRes is set here, and the view is built with the
        // current activity rather than a passed-in context.
        val newFragment = CommonNoAnimDialog()
        newFragment.contentView =
            RecordSuccessView(
                isReply,
                hereId,
                MyApplication.getCurrentActivity()
            ).apply {
                setRecordInfo(latitude, longitude, path, hereDuration, 0)
            }
        newFragment.dismissCallback = listener
        newFragment.show(MyApplication.getCurrentActivity().supportFragmentManager, "RecordSuccessDialog")
    }

    fun springInWarmView(record_button: View, warmView: View) {
        // Runs only when record_button is not yet visible, so later calls do nothing until
        // something hides the button again.
        if (record_button.visibility == View.VISIBLE) return
        ViewVisibilityUtil.showView(record_button)
        ViewVisibilityUtil.showView(warmView)
        // The height below is read at once. A view that has not been laid out yet reports 0, which
        // gives a start distance of 0 and no movement.
        record_button.requestLayout()

        // 初始偏移为 warmView 高度的 10%
        val startDistance = warmView.height * 0.10f

        // 创建Spring动画
        val springAnim = SpringAnimation(warmView, DynamicAnimation.TRANSLATION_Y)
        // A damping ratio of 0.5 lets the spring overshoot before it settles at 0, and the low
        // stiffness of 50 keeps the motion slow.
        val spring = SpringForce(0f)
            .setDampingRatio(0.5f)
            .setStiffness(50f)

        // 设置结束回调
        springAnim.addEndListener { _, _, _, _ ->
            EventBus.getDefault().post(DelayToGetHereData(5000))
            // DynamicAnimation end listeners also fire when the spring is cancelled, so the event
            // and the bounce follow either way.
            bounceView(warmView)
        }

        // 设置更新监听器（使用负值模拟从上方移入）
        springAnim.addUpdateListener { _, value, _ ->
            record_button.translationY = -value  // 取反实现从上方移入
        }

        // 配置动画参数
        springAnim.spring = spring
        // Example: a warmView height of 400 gives startDistance 40. warmView starts at
        // translationY -40 and record_button at +40, and both move toward 0.
        springAnim.setStartValue(-startDistance)  // 初始位置设为负值（上方）

        springAnim.start()
    }

    fun fetchNearbyHere(lat: String, lng: String) {
        AppConstants.netModule?.checkIn(
            lat, lng,
            object : ResultCallback<ResultForHere2> {
                override fun onSuccess(mData: ResultForHere2) {
                    // Adapts the ResultForHere2 response into the ResultForHere shape that
                    // fetchHere produces, copying status, msg, the items and the radius, so
                    // consumers handle both fetches alike.
                    val resultForHere = ResultForHere().apply {
                        status = mData.status
                        msg = mData.msg
                        setData(mData.data.items)
                        radius = mData.data.radius

                    }
                    // With subtitleOn, results go out through EventBus and hereData is not
                    // updated. A failure, however, always writes null to hereData.
                    if (AppConstants.subtitleOn) {
                        EventBus.getDefault().post(resultForHere)
                    } else {
                        hereData?.value = resultForHere
                    }


                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }

                override fun onFailure(msg: String) {
                    Log.e("skjfks", msg)
                    hereData?.value = null
                }
            }
        )
    }

    /**
     * Fades one view out over 200 ms and sets it hidden at the end. It is the counterpart of
     * fadeIn, and the two cancel each other through the shared fields.
     */
    fun fadeOutView(view: View) {
        fadeOutAnimator =
            ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply {
                duration = 200
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                        // Cancels a fade-in that is still running, so it cannot keep raising alpha
                        // while this fade lowers it.
                        fadeInAnimator?.let {
                            if (it.isRunning) {
                                it.cancel()
                                fadeInAnimator = null
                            }
                        }
                    }

                    // Also runs when this fade-out is cancelled, which is why fadeIn removes the
                    // listeners before it cancels.
                    override fun onAnimationEnd(animator: Animator) {
                        ViewVisibilityUtil.hideView(view)

                    }

                    override fun onAnimationCancel(animator: Animator) {

                    }

                    override fun onAnimationRepeat(animator: Animator) {

                    }
                })
                interpolator = DecelerateInterpolator()
            }
        fadeOutAnimator?.start()

    }

    /**
     * Whether AudioRecorder.start() succeeds is only logged; the caller is not told, so a failed
     * start looks the same as a good one from outside.
     */
    fun startRecording() {

        if (recorder == null)
            recorder = AudioRecorder(MyApplication.getCurrentActivity())
        recorder?.let {
            if (it.start())
                Log.e(logTag, "开始录音")
            else
                Log.e(logTag, "audiorecord 初始化失败")

        }
    }


    /**
     * Requires an earlier startRecording; until one has run, recorder is null and the encoder
     * callbacks never fire.
     */
    fun stopRecording(
        isNormalStop: Boolean,
        progressCallback: PhotoCallbacks.ProgressCallback?
    ) {
        LogWriter.writeLog("录音结束", "isNormal=$isNormalStop")
        // The wait dialog is shown only for a normal stop. The encoder callbacks dismiss it, or it
        // is dismissed at once when there was no running take to stop.
        if (isNormalStop) {
            //展示转圈圈
            WaitDialog.show("请稍后")
        }

        // The result is a nullable Boolean: null when recorder was never created, otherwise
        // whatever stopRecording reports.
        val stopRecording = recorder?.stopRecording(isNormalStop,
            object : EncodeListener {
                override fun onEncodeSuccess(outPath: String) {
                    LogWriter.writeLog("encodingSuccess", outPath)
                    WaitDialog.dismiss()
                    // The encoded file path goes to the progress callback with 0L as its second
                    // argument.
                    progressCallback?.onProgress(outPath, 0L)

                }

                override fun onEncodeError(pcmPath: String) {
                    LogWriter.writeLog("encodingFail", pcmPath ?: "")
                    Log.e(logTag, "转码失败:$pcmPath")
                    WaitDialog.dismiss()
                    // On an encoding error the caller is told through onStart() and gets no path.
                    progressCallback?.onStart()
                }

                override fun onRecordingStopped(path: String) {
                    var fileInputStream: FileInputStream? = null
                    try {
                        fileInputStream = FileInputStream(path)
                        // 获取文件大小（字节数）
                        val fileSize = fileInputStream.available()
                        LogWriter.writeLog("pcm录音文件大小", fileSize.toString() ?: "0b")
                    } catch (e: Exception) {
                        LogWriter.writeLog("pcm录音文件异常", e.toString())
                    } finally {
                        // Closing in finally releases the stream even when opening or reading
                        // throws; when the file could not be opened, the stream is null and the
                        // close is skipped.
                        fileInputStream?.close()
                    }
                }
            })
        // The check != true covers both false and null, so a stop with no recorder also dismisses
        // the dialog.
        if (isNormalStop && stopRecording != true) WaitDialog.dismiss()
        Log.e(logTag, "停止录音success:$stopRecording")

    }

    /**
     * Follows the same routing as fetchNearbyHere, so hereData observers can receive results from
     * either fetch, and a failure of either one clears it.
     */
    fun fetchHere() {
        AppConstants.netModule?.getHereList(object :
            ResultCallback<ResultForHere> {
            override fun onSuccess(mData: ResultForHere) {
                if (AppConstants.subtitleOn) {
                    EventBus.getDefault().post(mData)
                } else {
                    hereData?.value = mData
                }
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                Log.e("skjfks", msg)
                hereData?.value = null
            }
        })

    }

    fun fetchDanmaku(here_id: String) {
        AppConstants.netModule?.getDanmaku(here_id,
            object : ResultCallback<ResultForDanmaku> {
                override fun onSuccess(mData: ResultForDanmaku) {
                    EventBus.getDefault().post(mData)
                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }

                override fun onFailure(msg: String) {
                    // On failure an empty ResultForDanmaku is posted instead of nothing, so
                    // subscribers always receive an event and have to handle empty content.
                    EventBus.getDefault().post(ResultForDanmaku())
                }
            })
    }

    fun fetchMsgNum() {
        AppConstants.netModule?.getMsgNum(
            object : ResultCallback<ResultForMsgNum> {
                override fun onSuccess(mData: ResultForMsgNum) {
                    msgNumData?.value = mData
                }

                override fun onComplete() {

                }

                override fun onFailure(msg: String) {
                    // A failed count request overwrites any earlier count with null.
                    msgNumData?.value = null
                }
            })
    }

    fun fetchUserInfo() {
        AppConstants.netModule?.getUserInfo(object :
            ResultCallback<ResultForUserInfo> {
            override fun onSuccess(mData: ResultForUserInfo) {
                // The profile is only saved to UserInfoManager; nothing is published, and failures
                // are ignored.
                UserInfoManager.saveUserInfo(MyApplication.getAppContext(), mData)

            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {

            }
        })
    }

    /**
     * The disable status is requested through disableAccount and arrives in disableData, or as
     * null on failure.
     */
    fun fetchDisableStatus() {
        AppConstants.netModule?.disableAccount(
            object : ResultCallback<ResultForDisable> {
                override fun onSuccess(mData: ResultForDisable) {
                    disableData?.value = mData
                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }

                override fun onFailure(msg: String) {
                    disableData?.value = null
                }
            })
    }

}
