/*
 * Shows the post-recording panel: a spring entry slide, play/pause of the recording through
 * EventBus music commands, a privacy checkbox gate, and a publish flow. Publishing is a chain:
 * playSendAnimation, then playShowAnimation, then closeRecord (which requests a token), then the
 * token observer uploads the voice, then the voice observer uploads the record, and the record
 * observer either runs playCollapseAnimation, playSelectAnimation and animateOut, or runs
 * playRestoreAnimation. isRunningSendAnim, the clickable flags and AppConstants.dragEnabled are
 * shared by these steps and keep a second publish from starting while one is in flight.
 * setRecordInfo needs to run before setupListeners, and setupContent registers with EventBus while
 * unbind unregisters.
 */
package com.quaveria.android.fragment.dialog.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnticipateInterpolator
import android.view.animation.CycleInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.config.AppConstants
import com.bumptech.glide.Glide
import com.huawei.hms.location.LocationResult
import com.quaveria.android.R
import com.quaveria.android.bean.DragPoint
import com.quaveria.android.bean.MusicActionBean
import com.quaveria.android.music.MusicServiceHelper
import com.quaveria.android.bean.MusicEnd
import com.quaveria.android.bean.SelectResult
import com.quaveria.android.bean.TransPxToLng
import com.quaveria.android.databinding.LayoutRecordSuccessBinding
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.util.LocationHelper2
import com.quaveria.android.util.LogWriter
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UrlRouter
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil
import com.quaveria.android.vm.RecordVm
import kotlin.math.round
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * replyMode picks the upload call and skips the location gate; here_id is passed only to
 * uploadRecord in reply mode.
 */
class RecordSuccessView(var replyMode: Boolean, var here_id: String, context: Context) :
    BaseNoAnimView(context) {

    /**
     * Assigned in createContentView, so any binding access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutRecordSuccessBinding
    /**
     * Obtained in setupContent with the hosting dialog fragment as the ViewModelStoreOwner, so it
     * lives as long as that fragment's store.
     */
    private var viewModel: RecordVm? = null

    /**
     * 已经拿到定位数据
     */
    private var locationDataPrepared = false

    /**
     * 录音时长
     */
    private var audioTime = 0L

    /**
     * 经纬度
     */
    private var latitude = 0.0
    /**
     * Together with latitude, this is seeded by setRecordInfo and may be overwritten in
     * setupContent by a cached or newly reported fix; both are sent as strings in the upload.
     */
    private var longitude: Double = 0.0

    /**
     * 录音文件名,tag
     */
    private var recordName = ""
    /**
     * Sent only by uploadRecordWithAttach, the non-reply path.
     */
    private var recordTag = 0

    /**
     * 是否正在播放
     */
    private var isPlay = false

    /**
     * 是否正在获取真实经纬度
     */
    private var isGetRealLat = false

    /**
     * 是否正在动画发送
     */
    private var isRunningSendAnim = false

    /**
     * Inflates with no parent and attachToRoot false, so the base view decides where the root is
     * attached.
     */
    override fun createContentView(): View {
        val inflater = LayoutInflater.from(context)
        binding = LayoutRecordSuccessBinding.inflate(inflater, null, false)
        return binding.root
    }

    /**
     * 获取抖动动画
     */
    private fun createShakeAnimation(counts: Int): Animation {
        //动画效果为：平移（向右）--->  向左--->  向右
        val translateAnimation =
            TranslateAnimation(0f, 10f, 0f, 0f)
        // CycleInterpolator maps progress to a sine over counts full cycles, so the 0 to 10 px
        // translation swings between -10 and +10 px; with counts 3 that is three left-right shakes
        // within 500 ms.
        translateAnimation.interpolator = CycleInterpolator(counts.toFloat())
        translateAnimation.duration = 500
        return translateAnimation
    }

    /**
     * 播放器组件入场/退场动画中的透明度与缩放
     */
    private fun setViewScale(view: View, scale: Float) {
        // A single value drives alpha and both scales, so 0 makes the view invisible and shrunk to
        // nothing, and 1 restores its natural look.
        view.alpha = scale
        view.scaleX = scale
        view.scaleY = scale
    }

    /**
     * The spring animates a pixel value, and each frame it is turned into a guideline percent of
     * the screen height; e.g. on a 2000 px screen a value of 1700 gives 0.85, the resting
     * position. When the spring settles, getCurrentLocPoi reports the chosen point.
     */
    override fun onWindowReady() {

        val screenHeight = ViewUtils.getScreenSize()[1]
        SpringAnimation(
            binding.guide2Record,
            DynamicAnimation.TRANSLATION_Y
        ).apply {

            //设置spring参数
            spring = SpringForce(screenHeight * 0.85f).apply {
                // Low-bouncy damping lets the panel overshoot a little past 0.85 before it
                // settles.
                dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
                stiffness = 400f
            }

            addUpdateListener { _, value, _ ->
                binding.guide2Record?.setGuidelinePercent(value / screenHeight)
            }

            addEndListener { _, _, _, _ ->
                getCurrentLocPoi()
            }
            //设置初始值
            val firstValue = 1f * screenHeight + ViewUtils.dp2px(context, 50)
            // The start sits below the screen, e.g. 2000 px + 50 dp (150 px at density 3) = 2150,
            // which is a percent of 1.075.
            setStartValue(firstValue)
        }.start()
    }

    /**
     * 结束时闪现动画
     */
    fun animateOut() {
        //设置动画缩放点为底部中心
        binding.dragView.pivotX = binding.dragView.width * 0.5f
        // The pivot is the bottom centre, so the view shrinks toward its bottom edge.
        binding.dragView.pivotY = binding.dragView.height.toFloat()

        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            // AnticipateInterpolator briefly drives the value below 0, so scale = 1 - value first
            // rises above 1 and then falls to 0.
            interpolator = AnticipateInterpolator()     //先略微放大再缩小消失
            addUpdateListener { anim ->
                (anim.animatedValue as Float).let { value ->
                    val scale = 1 - value
                    binding.dragView.scaleX = scale
                    binding.dragView.scaleY = scale
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // The dialog is dismissed only after the view has shrunk to zero; this is the
                    // last step of a successful publish.
                    commonListener?.requestDismiss()
                }

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }.start()
    }

    /**
     * No exit animator is returned; the success exit is handled by animateOut instead.
     */
    override fun getOutAnim(): Animator? {
        return null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun isCancelableByTouch(): Boolean {
        return true
    }

    override fun setupListeners() {
        // dragEnabled is set false when the send animation starts and true again when the restore
        // finishes.
        AppConstants.dragEnabled = true

        // This shows milliseconds rounded to whole seconds. round rounds halves to even, so 2500
        // shows 2" and 3500 shows 4". It uses audioTime as it is when this runs.
        binding.tvRecordTime.text =
            round(audioTime * 1.0f / 1000).toInt().toString() + "\""

        // handleClick below dispatches on these same view ids.
        binding.imgClose.setOnClickListener(this)
        binding.imgPlay.setOnClickListener(this)
        binding.imgPublish.setOnClickListener(this)
        binding.tvPublish.setOnClickListener(this)
        binding.consWatchUserAgreement.setOnClickListener(this)
    }

    override fun handleClick(v: View?) {
        when (v?.id) {
            // The icon is switched at once rather than when playback starts; a later MusicEnd
            // tagged "other" switches it back through pause.
            R.id.img_play -> {
                if (!isPlay) {
                    // Posts the action code 0 with recordName as the path, under the same "other"
                    // tag that pause filters on.
                    EventBus.getDefault().post(
                        MusicActionBean(
                            0,
                            "other",
                            recordName
                        )
                    )
                    showPauseIcon()
                } else {
                    EventBus.getDefault().post(
                        MusicActionBean(
                            MusicServiceHelper.ACTION_PAUSE,
                            "other",
                            null
                        )
                    )
                    showPlayIcon()
                }
            }
            R.id.img_publish,
            R.id.tv_publish -> {
                // Publishing needs the privacy box to be checked; otherwise the privacy row shakes
                // three times and nothing is sent.
                if (binding.checkPri.isChecked) {
                    LogWriter.writeLog(TAG, "点击发布，getRealLat")
                    // Only non-reply posts need a location; without a fix the user gets a toast
                    // and the shared tracker is asked to locate again, and the listener added in
                    // setupContent marks the data ready when a fix arrives.
                    if (!replyMode && !locationDataPrepared) {
                        //定位数据未就绪，提示并重新定位
                        ToastHelper.showToast(context, "请稍后，正在获取定位数据")
                        AppConstants.locationTracker?.startLocation(3)
                    } else {
                        playSendAnimation()
                    }
                } else {
                    binding.consPrivate.startAnimation(createShakeAnimation(3))
                }

            }
            R.id.img_close -> {
                // Closing reports SelectResult(false, audioTime), pauses playback and dismisses
                // without uploading.
                EventBus.getDefault().post(SelectResult(false, audioTime))
                EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_PAUSE, "other", null))
                commonListener?.requestDismiss()
            }

            R.id.cons_watch_user_agreement -> {
                //查看用户协议
                UrlRouter.openUrl(AppConstants.userAgreementUrl)

            }
        }
    }

    private val TAG = "RecordSuccessView"

    /**
     * 将选点的像素坐标转换为经纬度
     */
    private fun getRealLat() {
        if (isGetRealLat) {
            LogWriter.writeLog(TAG, "isGetRealLat ==true,return")
            return
        }

        isGetRealLat = true
        binding.imgPublish.isClickable = false
        binding.tvPublish.isClickable = false
        val x = binding.rootDragView.selectLocLeft
        val y = binding.rootDragView.selectLocTop
        LogWriter.writeLog(TAG, "TransPxToLng")
        EventBus.getDefault().post(TransPxToLng(x, y))
    }

    /**
     * 播放按钮换成播放图标
     */
    fun showPlayIcon() {
        // There is no guard here, so each call stops the loading indicator and reloads the play
        // icon; setupContent calls it to set the initial state.
        isPlay = false
        binding.loading.stopAnimation()

        binding.imgPlay?.let {
            Glide.with(it.context)?.load(R.mipmap.play2)?.into(it)
        }
    }

    /**
     * 播放按钮换成暂停图标
     */
    fun showPauseIcon() {

        // The guard keeps repeated calls from restarting the loading indicator or reloading the
        // icon.
        if (isPlay) return
        isPlay = true
        binding.loading.smoothToShow()

        binding.imgPlay?.let {
            Glide.with(it.context)?.load(R.mipmap.pause2)?.into(it)
        }
    }

    /**
     * Call this before setupListeners, which reads audioTime for the duration label. In non-reply
     * mode, setupContent may replace lat and lng with a cached or reported fix.
     */
    fun setRecordInfo(lat: Double, lng: Double, listenPath: String, time: Long, tag: Int) {
        this.recordName = listenPath
        audioTime = time
        this.latitude = lat
        this.longitude = lng
        this.recordTag = tag
    }

    override fun setupContent() {
        // This registration is paired with EventBus.getDefault().unregister(this) in unbind.
        EventBus.getDefault().register(this)
        // In non-reply mode, tvPublish is raised to full alpha only once a location is known; in
        // reply mode it is raised at once.
        if (!replyMode) {
            // 获取当前位置
            if (AppConstants.latitude != 0.0 && AppConstants.longitude != 0.0) {
                locationDataPrepared = true
                binding.tvPublish.alpha = 1f
                latitude = AppConstants.latitude
                longitude = AppConstants.longitude
            } else {
                AppConstants.locationTracker?.addListener(object :
                    LocationHelper2.LocationListener {
                    override fun onLocationChanged(result: LocationResult?) {
                        Log.e("locationwatch", result.toString())
                        result?.let {
                            // The first entry of hwLocationList is used; a null list or entry
                            // gives 0.0.
                            val latitude =
                                it.hwLocationList?.get(0)?.latitude ?: 0.0
                            val longitude =
                                it.hwLocationList?.get(0)?.longitude ?: 0.0
                            val locinfo = "," + "lat=" + latitude + "," + "lng=" + longitude
                            LogWriter.writeLog("watchLoc", locinfo)
                            // Readings equal to either of these two coordinate pairs are ignored,
                            // so locationDataPrepared keeps its previous value.
                            if ((latitude == Double.MIN_VALUE && longitude == Double.MIN_VALUE) || latitude == -5.7834148856262E-9 && longitude == 2.7265659757508E-9) {

                            } else {
                                locationDataPrepared = true
                                binding.tvPublish.alpha = 1f
                                this@RecordSuccessView.latitude = latitude * 1.0
                                this@RecordSuccessView.longitude = longitude * 1.0
                            }
                        }
                    }
                })
                AppConstants.locationTracker?.startLocation(3)
            }
        } else {
            binding.tvPublish.alpha = 1f
        }

        // Only tvPublish is shown at first; playRestoreAnimation shows imgPublish instead when in
        // reply mode.
        ViewVisibilityUtil.hide(binding.imgPublish)

        // The !! throws a NullPointerException if there is no listener or it returns no fragment;
        // the same fragment also owns the three observers below.
        viewModel = ViewModelProvider(commonListener?.asDialogFragment()!!).get(RecordVm::class.java)

        // 录音上传结果的处理
        viewModel?.getRecordLiveData()?.observe(commonListener?.asDialogFragment()!!, Observer {
            // Every upload outcome ends the send lock and re-enables both publish views before the
            // result is examined.
            LogWriter.writeLog(TAG, "record result,isRunningSendAnim = false" )
            isRunningSendAnim = false
            binding.imgPublish.isClickable = true
            binding.tvPublish.isClickable = true
            if (it == null) {
                LogWriter.writeLog(TAG, "send FAIL")
                ToastHelper.showToast(context, "发布失败")
                //发布失败，恢复发布按钮
                onPublishFailed()
                return@Observer
            }
            // Status 1 is success: the bean is broadcast and the success animation chain starts;
            // any other status restores the panel.
            if (it.status == 1) {
                LogWriter.writeLog(TAG, "send SUCCESS")
                // 发布成功
                EventBus.getDefault().post(it)     // 广播全局其他页面
                playCollapseAnimation()
            } else {
                // 发布失败
                LogWriter.writeLog(TAG, "send FAIL 2")
                onPublishFailed()
                //判断是否禁用发布，禁用则展示禁用view
                if (it.data.disabled == 0) {
                    ToastHelper.showToast(context, it.msg)
                } else {
                    // 禁用发布
                    val dialog = CommonNoAnimDialog()
                    val disableView = DisableView(context, it.data.reason, it.data.time)
                    disableView.setonDisableConfirmListener(object :
                        DisableView.OnDisableConfirmListener {
                        override fun onConfirm() {
                            dialog.dismiss()
                        }
                    })
                    dialog.contentView = disableView
                    commonListener?.asDialogFragment()?.childFragmentManager?.let {
                        dialog.show(it, "disableView")
                    }
                }
            }
        })


        // 录音所需token获取结果的处理
        viewModel?.getHwTokenLiveData()?.observe(commonListener?.asDialogFragment()!!, Observer {
            // A null result or a status other than 1 ends the chain here: the lock is released,
            // the panel is restored, and the server message is shown or a default text when there
            // is none.
            if (it == null || it.status != 1) {
                Log.e(TAG, "hwtoken get fail")
                isRunningSendAnim = false
                onPublishFailed()
                ToastHelper.showToast(
                    context,
                    it?.msg ?: "获取token失败"
                )
                binding.imgPublish.isClickable = true
                binding.tvPublish.isClickable = true
            } else {
                Log.e(TAG, "hwtoken get success,upVoiceToHw")
                //语音语义化
                viewModel?.uploadVoiceToHw(it.data.project_id, it.data.token, recordName)
            }
        })


        // 花瓣语音转语义成功的处理
        viewModel?.getVoiceToHwLiveData()?.observe(commonListener?.asDialogFragment()!!, Observer {
            // A missing transcription becomes an empty string, and the upload still goes ahead
            // with it.
            val transTxt = it?.result?.text ?: ""
            Log.e(TAG, "voice2Words result transTxt = $transTxt")
            //上传录音
            if (!replyMode) {
                //发布录音
                Log.e(TAG, "upRecord")
                // Non-reply posts send coordinates, duration, text, two empty strings and
                // recordTag; reply mode sends here_id instead.
                viewModel?.uploadRecordWithAttach(
                    recordName, latitude.toString(),
                    longitude.toString(), audioTime,
                    transTxt, "", "", recordTag
                )
            } else {
                //添加回声
                Log.e(TAG, "addRecordComment")
                viewModel?.uploadRecord(
                    recordName, latitude.toString(),
                    longitude.toString(), audioTime, transTxt,
                    here_id
                )
            }
        })

        showPlayIcon()
    }

    private fun getCurrentLocPoi() {
        //入场动画结束后延迟发送选点位置
        Handler().postDelayed({
            EventBus.getDefault().post(DragPoint(binding.rootDragView.selectLocLeft, binding.rootDragView.selectLocTop))
        }, 500L)
    }

    override fun unbind() {
        // Asks the player to release and then stops receiving MusicEnd; this pairs with the
        // register in setupContent.
        EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_RELEASE, "other", null))
        EventBus.getDefault().unregister(this)
    }


    /**
     * These four bounds are captured on the first send and reused by playRestoreAnimation; if
     * viewAnim's left is 0 they are captured again on every send.
     */
    var outerLeft = 0
    var outerRight = 0
    var tagLeft = 0
    var tagRight = 0

    /**
     * 小球飞向选点位置的动画
     */
    fun playSelectAnimation() {
        //目标位置
        var x = binding.rootDragView.selectLocLeft
        var y = binding.rootDragView.selectLocTop

        //动画的起始（当前）位置
        val location = intArrayOf(0, 0)
        // The start position is measured in window coordinates, and the translations below are
        // computed from it.
        binding.viewAnim2.getLocationInWindow(location)
        val dx_off = binding.viewAnim2.width * 0.5f
        val dy_off = binding.viewAnim2.height * 0.5f


        //动画缩放点设置
        binding.viewAnim2.pivotX = binding.viewAnim2.width * 0.5f
        binding.viewAnim2.pivotY = binding.viewAnim2.height * 0.5f

        val barLeftDrawBarBottom = binding.dashView.bottom

        // 虚线起点的横坐标
        val dashViewStartLeft = location[0] + binding.viewAnim2.width * 0.5f
        //直达终点的弹簧
        SpringAnimation(
            binding.viewAnim2,
            DynamicAnimation.SCALE_X
        ).apply {


            //设置spring参数
            spring = SpringForce(1.0f).apply {
                dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
                stiffness = SpringForce.STIFFNESS_LOW
            }

            // The translation moves the ball's centre onto the target, e.g. start x 100, width 40,
            // target 500 gives 500-100-20 = 380, so at progress 0.5 translationX is 190. Scale
            // ends at 1 - 0.74 = 0.26.
            addUpdateListener { animation, value, velocity ->
                //传入弹簧动画的值
                binding.viewAnim2.translationX = value * (x - location[0] - dx_off)
                binding.viewAnim2.translationY = value * (y - location[1] - dy_off)
                val scale = 1 - 0.74f * value
                binding.viewAnim2.scaleY = scale
                binding.viewAnim2.scaleX = scale

                val currentLeft = dashViewStartLeft + binding.viewAnim2.translationX

                binding.dashView.setLeftBottom(currentLeft.roundToInt())
                // The dash bottom moves from the bar bottom to y, e.g. 800 to 300, giving 550 at
                // progress 0.5.
                binding.dashView.setBottom((barLeftDrawBarBottom - (barLeftDrawBarBottom - y) * value).toInt())
            }

            // Once the ball lands, the positive selection is reported with the duration and the
            // panel exits.
            addEndListener { _, _, _, _ ->
                EventBus.getDefault().post(SelectResult(true, audioTime))
                animateOut()
            }

            //设置初始值
            val firstValue = 0f
            setStartValue(firstValue)
        }.start()
    }

    /**
     * 发布大小球飞出动画
     */
    fun playSendAnimation() {

        // isRunningSendAnim is cleared by the record observer, by a token failure, or by either
        // cancel callback; until then, repeated taps are ignored.
        if (true == isRunningSendAnim) {
            LogWriter.writeLog(TAG, "isRunningSendAnim = true,return")
            return
        }
        isRunningSendAnim = true

        val screenWidth = ViewUtils.getScreenSize()[0].toFloat()

        if (outerLeft == 0) {
            outerLeft = binding.viewAnim.left
            outerRight = binding.viewAnim.right

            tagLeft = binding.imgPublish.left
            tagRight = binding.imgPublish.right
        }
        // guide33 moves from outerLeft to outerLeft + tagLeft and guide44 from outerRight to
        // outerLeft + tagRight, as fractions of screen width; e.g. 100, 980, 300, 500 on 1080 px
        // gives 0.093 to 0.370 and 0.907 to 0.556.
        val leftAnim = ValueAnimator.ofInt(outerLeft, outerLeft + tagLeft).apply {
            duration = 480L
            addUpdateListener {
                val value = it.animatedValue as Int
                binding.guide33.setGuidelinePercent(value * 1.0f / screenWidth)
            }
        }
        val rightAnim = ValueAnimator.ofInt(outerRight, outerLeft + tagRight).apply {
            duration = 480L
            addUpdateListener {
                val value = it.animatedValue as Int
                binding.guide44.setGuidelinePercent(value * 1.0f / screenWidth)
            }
        }
        // The three fade-outs are staggered at 0, 90 and 180 ms, each lasting 60 ms, so all finish
        // well inside the 480 ms guide motion.
        val spring1 = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 60L
            addUpdateListener {
                val value = it.animatedValue as Float
                setViewScale(binding.imgClose, value)
                setViewScale(binding.imgPlay, value)
                setViewScale(binding.tvRecordTime, value)
            }
        }

        val spring2 = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 60L
            startDelay = 90L
            addUpdateListener {
                val value = it.animatedValue as Float
                setViewScale(binding.loading, value)
            }
        }

        val spring3 = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 60L
            startDelay = 180L
            addUpdateListener {
                val value = it.animatedValue as Float
                setViewScale(binding.viewTag, value)
            }
        }

        AnimatorSet().apply {
            playTogether(leftAnim, rightAnim, spring1, spring2, spring3)
            // Setting the interpolator on the set applies DecelerateInterpolator to every child
            // animator.
            interpolator = DecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // Starts the progress crossfade, which then calls closeRecord to begin the
                    // upload.
                    playShowAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {
                    LogWriter.writeLog(TAG, "onAnimationCancel isRunningSendAnim = false" )
                    isRunningSendAnim = false
                }
                // While sending, play, close and dragging are locked and the privacy row is
                // hidden; playRestoreAnimation undoes all of these on failure.
                override fun onAnimationStart(animation: Animator) {
                    binding.imgPlay.isClickable = false
                    binding.imgClose.isClickable = false

                    AppConstants.dragEnabled = false

                    ViewVisibilityUtil.hide(binding?.consPrivate)
                }

                override fun onAnimationRepeat(animation: Animator) {}
            })
        }.start()
    }

    /**
     * 发布失败时恢复发布前的状态
     */
    fun onPublishFailed() {
        playRestoreAnimation()
    }

    /**
     *  回弹动画（加载失败）
     */
    fun playRestoreAnimation() {
        val screenWidth = ViewUtils.getScreenSize()[0].toFloat()

        val leftAnim = ValueAnimator.ofInt(tagLeft + outerLeft, outerLeft).apply {
            duration = 500L
            addUpdateListener {
                val value = it.animatedValue as Int
                binding.guide33.setGuidelinePercent(value * 1.0f / screenWidth)
            }
        }
        val rightAnim = ValueAnimator.ofInt(tagRight + outerLeft, outerRight).apply {
            duration = 500L
            addUpdateListener {
                val value = it.animatedValue as Int
                binding.guide44.setGuidelinePercent(value * 1.0f / screenWidth)
            }
        }
        val spring1 = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 100L
            startDelay = 300L
            addUpdateListener {
                val value = it.animatedValue as Float
                setViewScale(binding.imgClose, value)
                setViewScale(binding.imgPlay, value)
                setViewScale(binding.tvRecordTime, value)
            }
        }
        val spring2 = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 100L
            startDelay = 150L
            addUpdateListener {
                val value = it.animatedValue as Float
                setViewScale(binding.loading, value)
            }
        }

        val spring3 = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 100L
            startDelay = 50L
            addUpdateListener {
                val value = it.animatedValue as Float
                setViewScale(binding.viewTag, value)
            }
        }
        AnimatorSet().apply {
            playTogether(leftAnim, rightAnim, spring1, spring2, spring3)
            interpolator = DecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    binding.imgPlay.isClickable = true
                    binding.imgClose.isClickable = true

                    AppConstants.dragEnabled =
                        true
                    ViewVisibilityUtil.show(binding?.consPrivate)
                }

                // Hides the progress and shows the publish control for the current mode again;
                // this does not clear isRunningSendAnim, which callers do.
                override fun onAnimationStart(animation: Animator) {
                    binding.progress.visibility = View.INVISIBLE
                    if (replyMode) {
                        binding.imgPublish.alpha = 1f
                        binding.imgPublish.visibility = View.VISIBLE
                    } else {
                        binding.tvPublish.alpha = 1f
                        binding.tvPublish.visibility = View.VISIBLE
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }.start()
    }


    /**
     * 发布中动画，结束后关闭录音并开始上传
     */
    fun playShowAnimation() {

        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300L
            addUpdateListener {
                val value = it.animatedValue as Float
                val valTag = 1 - value
                binding.imgPublish.alpha = valTag
                binding.tvPublish.alpha = valTag
                binding.progress.alpha = value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    binding.imgPublish.visibility = View.INVISIBLE
                    binding.tvPublish.visibility = View.INVISIBLE
                    closeRecord()
                }

                override fun onAnimationStart(animation: Animator) {
                    binding.progress.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                    LogWriter.writeLog(TAG, "onAnimationCancel2 isRunningSendAnim = false" )
                    isRunningSendAnim = false
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            interpolator = DecelerateInterpolator()
        }.start()
    }

    /**
     * 发布成功动画
     */
    fun playCollapseAnimation() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 500L
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.viewAnim.alpha = 1 - value
                binding.viewAnim2.alpha = value
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    playSelectAnimation()
                }

                override fun onAnimationStart(animation: Animator) {
                    binding.progress.visibility = View.INVISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            interpolator = DecelerateInterpolator()
        }.start()
    }


    //点击发布后自动关闭录音
    fun closeRecord() {
        // Playback is paused before the upload. The token request starts the observer chain in
        // setupContent: token, then voice upload, then record upload.
        EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_PAUSE, "other", null))
        //获取token直接上传到花瓣语音转语义，语音转语义成功后自动上传
        viewModel?.requestHwToken()
    }

    /**
     * Delivered only while registered with EventBus. Only events tagged "other", the tag this view
     * uses on every music command, reset the icon and clear the play URL.
     */
    @Subscribe
    fun pause(event: MusicEnd) {
        if (event.tag == "other") {
            showPlayIcon()
            EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_REMOVE_PLAY_URL, "other", null))
        }
    }
}
