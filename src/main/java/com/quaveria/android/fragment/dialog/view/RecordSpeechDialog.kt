/*
 * Shows a bottom sheet where the user holds a button to record a voice clip, either as a reply or
 * as a new post, and passes the finished file to a follow-up RecordSuccessView2 dialog.
 * setupContent connects RecordView2's press events to AudioRecordHelper, to the label texts and to
 * the scale animations, and registers this object on EventBus; unbind unregisters it.
 * setupListeners picks the backdrop by API level: a system blur, a blurred PixelCopy of the
 * current window (merged with a map snapshot for tabs 0 and 3 through GetBaiDuMap and
 * BackBaiDuMap), or a flat translucent dim. Spring animations move recordView and imgVoice in and
 * out together, and the ReRecord and CloseDialog events bring the sheet back or close it.
 */
package com.quaveria.android.fragment.dialog.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.PixelCopy
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator

import androidx.annotation.RequiresApi
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.bean.BackBaiDuMap
import com.quaveria.android.bean.CloseDialog
import com.quaveria.android.bean.GetBaiDuMap
import com.quaveria.android.bean.ReRecord
import com.quaveria.android.databinding.LayoutSpeechviewBinding
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.music.AudioFocusHelper
import com.quaveria.android.util.AudioRecordHelper
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil
import com.quaveria.android.view.RecordView2

import app.callback.PhotoCallbacks
import app.config.AppConstants

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * isReplyMode chooses the hint texts, the minimum clip length and the mode passed to recordView
 * and RecordSuccessView2; hereId is only forwarded to RecordSuccessView2.
 */
class RecordSpeechDialog(context: Context, var isReplyMode: Boolean, var hereId: Int) :
    BaseNoAnimView(context) {

    /**
     * Started from RecordView2's onStart and stopped in onStop, so there is one recording for each
     * press.
     */
    private val recordController = AudioRecordHelper()
    /**
     * Set in createContentView, which must run before any method that touches binding; otherwise
     * the lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutSpeechviewBinding
    override fun isCancelableByTouch(): Boolean
        = false
    /**
     * Only cons_here_txt dismisses. Clicks on any other id, including the container registered in
     * setupContent, do nothing here.
     */
    override fun handleClick(view: View?) {
        when (view?.id) {
            R.id.cons_here_txt -> commonListener?.requestDismiss()
        }
    }

    /**
     * The record view springs up from below while the backdrop image fades in over 100 ms.
     */
    override fun onWindowReady() {
        animateSlideIn()
        ObjectAnimator.ofFloat(binding.imgBg, "alpha", 0f, 1f).apply {
            duration = 100
        }.start()
    }

    override fun setupListeners() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            commonListener!!.asDialogFragment()?.dialog?.window!!.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                // On API 31 and up the window itself blurs what lies behind it. The background is
                // made transparent and the dim flag is cleared so the blur is not tinted.
                attributes.setBlurBehindRadius(30)
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // For currentTab 0 or 3, the screenshot is started through GetBaiDuMap and finished in
            // backBaiDuMap. Any other value copies the window directly.
            if (AppConstants.currentTab == 0 || AppConstants.currentTab == 3) {
                EventBus.getDefault().post(GetBaiDuMap())
            } else {
                getDeclerViews()
            }
        } else {
            // Below API 26 there is no window PixelCopy, so a plain translucent dim is used
            // instead of a blurred image.
            dimWindowBackground()
        }

    }

    override fun setupContent() {
        AudioFocusHelper.requestAudioFocus()
        binding.tvRecordWarm.text = if (isReplyMode) "长按回复语音" else "长按录制语音"
        binding.tvRecordTime.text = ""
        binding.recordView.configureReply(isReplyMode)
        binding.container.setOnClickListener(this)
        binding.recordView.setOnRecordStatusChangeListener(object :
            RecordView2.RecordStatusListener {

            override fun onProgress(recordTime: Long) {
                // Shows the elapsed milliseconds as seconds with one decimal, e.g. 12340 becomes
                // "12.3秒".
                binding.tvRecordTime.text = "%.1f秒".format(recordTime / 1000.0)
            }

            override fun onStart() {
                // Recording begins on onStart.
                recordController.startRecording()
            }

            // recordTimes marks a normal finish. Replies need at least 1000 ms and posts at least
            // 5000 ms, e.g. a 3200 ms post shows a toast and clears finishFlag. A cancelled press
            // only resets the labels.
            override fun onStop(recordTimes: Boolean, recordTime: Long) {
                Log.e("sjdkslfskdfsfs", "recordTimes=" + recordTimes)
                var finishFlag = recordTimes
                if (finishFlag) {
                    if (isReplyMode) {
                        if (recordTime < 1000) {
                            binding.tvRecordTime.text = ""
                            ToastHelper.showToast(context, "录音回复时长需大于1s")
                            finishFlag = false
                        }
                    } else {
                        if (recordTime < 5000) {
                            binding.tvRecordTime.text = ""
                            ToastHelper.showToast(context, "录音发布时长需大于5s")
                            finishFlag = false
                        }
                    }
                } else {
                    binding.tvRecordWarm.text = if (isReplyMode) "长按回复语音" else "长按录制语音"
                    binding.tvRecordTime.text = ""
                }

                // Runs in every case so the recorder always stops; finishFlag tells it whether to
                // deliver the file to ConvertResultCallback.
                recordController.stopRecording(finishFlag, ConvertResultCallback(recordTime,this@RecordSpeechDialog))
            }

            // isReset takes priority over isInside. A finger inside the button enlarges it with a
            // "release to stop" hint, outside shrinks it with a "release to cancel" hint.
            override fun onPressChanged(isInside: Boolean, isReset: Boolean) {
                if (isReset) {
                    binding.tvRecordWarm.text = if (isReplyMode) "长按回复语音" else "长按录制语音"
                    startScaleDown()
                } else if (isInside) {
                    binding.tvRecordWarm.text = "松开停止录音"
                    startScaleUp()
                } else {
                    binding.tvRecordWarm.text = "松开取消录音"
                    startScaleDown()
                }
            }

            override fun onReset() {
                binding.tvRecordTime.text = ""
                binding.tvRecordWarm.text = if (isReplyMode) "长按回复语音" else "长按录制语音"
                startScaleDown()
            }
        })
        // Registered last and removed in unbind; a second register without unbind makes EventBus
        // throw, because the subscriber is already registered.
        EventBus.getDefault().register(this)
    }

    /**
     * Keeps the duration measured at stop time and a reference to the sheet, so the result dialog
     * can be built after the helper finishes.
     */
    private class ConvertResultCallback(val recordTime: Long,val owner: RecordSpeechDialog) :
        PhotoCallbacks.ProgressCallback {

        /**
         * Slides this sheet's record view away, then shows the result view as a separate
         * CommonNoAnimDialog on the current activity's fragment manager, so both dialogs stay
         * open.
         */
        private fun showRecordDialog(owner: RecordSpeechDialog,path: String, recordTime: Long) {
            owner.animateSlideOut()
            val dialog = CommonNoAnimDialog()
            val recordView =
                RecordSuccessView2(owner.context, owner.isReplyMode)
            recordView.setRecordInfo(path, recordTime)
            recordView.setHereId(owner.hereId)
            dialog.contentView = recordView
            dialog.styleRes = R.style.MyDialog_notFull
            val activity = MyApplication.currentActivity
            val fm = activity.supportFragmentManager
            dialog.show(fm, "recordSuccessView2")
        }

        override fun onStart() {
            TipDialog.show("转码失败", WaitDialog.TYPE.ERROR)
        }

        /**
         * The duration shown comes from the constructor, not from the record argument.
         */
        override fun onProgress(outPath: String, record: Long) {
            Log.e("sdkfjslkdjfklsjdf","outPath="+outPath+",recrodTime="+this.recordTime)
            // Posts to the main thread so the animation and the fragment transaction run there
            // whichever thread called back.
            MyApplication.currentActivity.runOnUiThread {
                showRecordDialog(owner,outPath,this.recordTime)
            }


        }

    }




    /**
     * Starts the slide-out as a side effect and returns a 200 ms fade of the container for the
     * base class to run.
     */
    override fun getOutAnim(): Animator? {
        animateSlideOut()
        return ObjectAnimator.ofFloat(binding.container, "alpha", 1f, 0f).apply {
            duration = 200
        }
    }

    /**
     * Pairs with the register call at the end of setupContent.
     */
    override fun unbind() {
        EventBus.getDefault().unregister(this)
    }

    override fun createContentView(): View {
        val inflater = LayoutInflater.from(context)
        binding = LayoutSpeechviewBinding.inflate(inflater, null, false)
        return binding.root
    }

    fun dimWindowBackground() {
        commonListener!!.asDialogFragment()?.dialog?.window!!.apply {
            // 清除系统的背景变暗标志
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // 使用 ColorDrawable 实现半透明黑色背景
            setBackgroundDrawable(ColorDrawable(Color.parseColor("#99000000"))) // 约 60% 不透明度的黑色
        }
    }

    private var enlargeAnimator: ObjectAnimator? = null
    private var shrinkAnimator: ObjectAnimator? = null

    /**
     * Target of the last scale animation started; 0 at first, so the first call to either scale
     * method always animates.
     */
    var lastToScale = 0F

    /**
     * 开始放大动画
     */
    fun startScaleUp() {

        // Cancelling the opposite animator first keeps the two from fighting over scaleY.
        shrinkAnimator?.cancel()
        shrinkAnimator = null

        // Skips repeated press-inside events so the animation does not restart on every move.
        if (1.05f == lastToScale) {
            return
        }
        Log.e("sjdlkfjksklfjsd12", "1")
        // Starting from the current scaleY lets an interrupted shrink turn into a growth without a
        // jump.
        val startScale = binding.recordView.scaleY

        enlargeAnimator = ObjectAnimator.ofFloat(binding.recordView, "scaleY", startScale, 1.05f).apply {
            duration = 100
            interpolator = DecelerateInterpolator()
            start()
        }
        lastToScale = 1.05F
    }

    /**
     * 开始缩小动画
     */
    fun startScaleDown() {
        enlargeAnimator?.cancel()
        enlargeAnimator = null

        if (1.0f == lastToScale) {
            return
        }
        val startScale = binding.recordView.scaleY
        Log.e("sjdlkfjksklfjsd12", "2")
        shrinkAnimator = ObjectAnimator.ofFloat(binding.recordView, "scaleY", startScale, 1.0f).apply {
            duration = 100
            interpolator = DecelerateInterpolator()
            start()
        }
        lastToScale = 1.0F
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(Build.VERSION_CODES.O)
    fun backBaiDuMap(backBaiDuMap: BackBaiDuMap) {
        backBaiDuMap.baiduMap?.snapshot { bitmap ->
            if (bitmap != null) {
                val window = MyApplication.currentActivity.window!!
                val screenSize = ViewUtils.getScreenSize()
                val decorBitmap =
                    Bitmap.createBitmap(screenSize[0], screenSize[1], Bitmap.Config.ARGB_8888)
                // Copies the activity window into a bitmap the size of the screen, and delivers
                // the result on the main looper so the views can be touched in the callback.
                PixelCopy.request(
                    window,
                    decorBitmap,
                    { intResult ->
                        if (intResult == PixelCopy.SUCCESS) {
                            // The map snapshot goes underneath and the window copy on top, so the
                            // map shows wherever the window copy is transparent.
                            val newBitmap = mergeBitmaps(bitmap, decorBitmap)
                            Glide.with(context).load(newBitmap)
                                .apply(RequestOptions.bitmapTransform(BlurTransformation(6, 6)))
                                .into(binding.imgBg)
                            ObjectAnimator.ofFloat(binding.imgBg, "alpha", 0f, 1f).apply {
                                duration = 400
                                interpolator = DecelerateInterpolator()
                            }.start()
                        } else {
                            dimWindowBackground()
                        }
                    },
                    Handler(Looper.getMainLooper())
                )
            } else {
                dimWindowBackground()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun getDeclerViews() {
        val window = MyApplication.currentActivity.window!!
        val screenSize = ViewUtils.getScreenSize()
        // Unlike the map path, no merge follows, so an opaque format with no alpha channel is
        // used.
        val decorBitmap = Bitmap.createBitmap(screenSize[0], screenSize[1], Bitmap.Config.RGB_565)
        PixelCopy.request(
            window,
            decorBitmap,
            { intResult ->
                if (intResult == PixelCopy.SUCCESS) {
                    Glide.with(context).load(decorBitmap)
                        .apply(RequestOptions.bitmapTransform(BlurTransformation(6, 6)))
                        .into(binding.imgBg)
                    ObjectAnimator.ofFloat(binding.imgBg, "alpha", 0f, 1f).apply {
                        duration = 400
                        interpolator = DecelerateInterpolator()
                    }.start()
                } else {
                    dimWindowBackground()
                }
            },
            Handler(Looper.getMainLooper())
        )
    }

    /**
     * The output takes leftBitmap's size; both bitmaps are drawn at the origin, so any part of
     * rightBitmap beyond that size is clipped. RGB_565 drops alpha, so transparent areas left over
     * after both draws come out opaque.
     */
    fun mergeBitmaps(leftBitmap: Bitmap, rightBitmap: Bitmap): Bitmap {
        val outputMap = Bitmap.createBitmap(leftBitmap.width, leftBitmap.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(outputMap)
        canvas.drawBitmap(leftBitmap, 0f, 0f, null)
        canvas.drawBitmap(rightBitmap, 0f, 0f, null)
        return outputMap
    }

    @Subscribe
    fun CloseDialog(d: CloseDialog) {
        ObjectAnimator.ofFloat(binding.imgBg, "alpha", 1f, 0f).apply {
            duration = 100
        }.start()
        // 背景淡出后再关闭
        Handler().postDelayed({ commonListener?.requestDismiss() }, 100)
    }

    @Subscribe
    fun ReRecord(backBaiDuMap: ReRecord) {
        animateSlideIn()
    }

    /**
     * Springs recordView from 150 dp below to its own place with a small starting velocity, then
     * hides the hint and fades it back in after 400 ms, so the text appears once the view has
     * mostly settled.
     */
    fun animateSlideIn() {
        val SPRING_STIFFNESS_OUT = SpringForce.STIFFNESS_LOW
        val INITIAL_SPEED_OUT = 5f
        val DAMPING_RATIO_OUT = SpringForce.DAMPING_RATIO_LOW_BOUNCY
        val startVelocity = INITIAL_SPEED_OUT
        // 创建弹性动画
        SpringAnimation(binding.recordView, DynamicAnimation.TRANSLATION_Y).apply {
            val endValue = 0f // 目标位置：原始位置 (0 表示视图自身原始位置)

            val spring = SpringForce(endValue).apply {
                dampingRatio = DAMPING_RATIO_OUT
                stiffness = SPRING_STIFFNESS_OUT
            }

            // Mirrors every spring value onto imgVoice so the icon moves with recordView.
            addUpdateListener { _, value, _ ->
                binding.imgVoice.translationY = value
            }
            this.spring = spring
            setStartValue(ViewUtils.dp2px(context, 150).toFloat()) // 起始位置
            setStartVelocity(startVelocity)
            start()
        }
        binding.tvRecordWarm.alpha = 0f
        ViewVisibilityUtil.resetVisibility(binding.tvRecordWarm)
        binding.tvRecordTime.text = ""
        ObjectAnimator.ofFloat(binding.tvRecordWarm, "alpha", 0f, 1f).apply {
            duration = 300
            startDelay = 400
        }.start()
    }


    /**
     * Hides the hint and time at once, then springs recordView down to 180 dp with imgVoice
     * following.
     */
    fun animateSlideOut() {

        binding.tvRecordWarm.alpha = 0f
        binding.tvRecordTime.text = ""
        val SPRING_STIFFNESS_IN = SpringForce.STIFFNESS_LOW
        val DAMPING_RATIO_IN = SpringForce.DAMPING_RATIO_LOW_BOUNCY

        // 创建弹性动画
        SpringAnimation(binding.recordView, DynamicAnimation.TRANSLATION_Y).apply {
            // 目标位置：下移 180dp
            val screenHeight = 0
            val targetY = ViewUtils.dp2px(context, 180).toFloat()

            val spring = SpringForce(targetY).apply {
                dampingRatio = DAMPING_RATIO_IN
                stiffness = SPRING_STIFFNESS_IN
            }

            // 添加位置更新监听

            addUpdateListener { _, value, _ ->
                binding.imgVoice.translationY = value
            }
            this.spring = spring
            // Always starts from 0, the resting position, rather than from the view's current
            // translation.
            setStartValue(screenHeight.toFloat())
            start()
        }
    }

}
