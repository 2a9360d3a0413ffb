/*
 * Draws a circular record button and runs a press-to-record flow through four integer states:
 * idle, ready, recording and finished. A touch inside the circle moves idle to ready. A tap or
 * long press then runs a ring animation, and when it ends a 360-degree progress arc and a
 * countdown timer start together for totalRecordTime. All geometry is derived from the view height
 * in onSizeChanged and read by onDraw and the animators. stopRecording turns the last remaining
 * time stored by the timer's onTick into the recorded length it reports to the listener.
 */
package com.quaveria.android.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.core.view.GestureDetectorCompat

import com.quaveria.android.R
import com.quaveria.android.bean.ClickRecordButton
import com.quaveria.android.util.AnimatorUtils
import com.quaveria.android.util.ViewUtils

import listener.RecordListener

import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener

import org.greenrobot.eventbus.EventBus

import kotlin.math.pow
import kotlin.math.sqrt

class RecordView : View {
    private var progressAnimator: ValueAnimator? = null
    private var outerRadiusAnimator: ValueAnimator? = null
    private var bgRadiusAnimator: ValueAnimator? = null
    private var bitmapMatrix: Matrix? = null
    private var countDownTimer: CountDownTimerSupport? = null
    /**
     * Holds the last millisUntilFinished from onTick. It is set to 0 when the timer finishes and
     * when a recording starts.
     */
    private var remainingTime = 0L
    /**
     * Tells a remaining time of 0 that came from the timer finishing apart from a 0 that was never
     * updated.
     */
    private var timerTicked = false
    /**
     * Set true in the ring animation's onAnimationStart and false on end or cancel.
     * animateOuterLine returns at once while it is true, so only one ring transition runs at a
     * time.
     */
    private var animating = false
    private var recordListener: RecordListener? = null

    /**
     * While false, the return animation keeps the grey ring colour set by setRecordStatusToNormal
     * instead of restoring the default.
     */
    private var recordStatusNormal = true

    private var progressPaint: Paint? = null
    private var textPaint: Paint? = null
    private var textY = 0f
    private var backgroundPaint: Paint? = null

    private val strokeWidth = 10f
    private var viewWidth = 0
    private var viewHeight = 0

    var outerLinePaint: Paint? = null
    var outerLineDefaultRadius = 0f
    var outerLineRecordRadius = 0f
    var outerLineCurrentRadius = 0f
    private var bgRadiusDefault = 0f
    private var bgRadiusRecord = 0f
    private var bgCircleRadius = 0f

    private var sweepAngle = 0f
    private var stateIdle = 0
    private var stateReady = 1
    private var stateRecording = 2
    private var stateFinished = 3
    private var state = stateIdle
    var progressRect = RectF()
    var bgRectf = RectF()
    var outerLineRectf = RectF()
    private val arcStartAngle = -90f
    /**
     * Total length in milliseconds, 60000 by default. It is used both as the countdown total and
     * as the progress arc duration.
     */
    private var totalRecordTime = 60000L
    /**
     * True only when the recording was entered by a long press, so lifting the finger ends it.
     */
    private var longPressed = false
    private var gestureDetector: GestureDetectorCompat? = null

    private var voiceIcon: Bitmap? = null


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        gestureDetector = GestureDetectorCompat(context, GestureListener())
        voiceIcon = BitmapFactory.decodeResource(context.resources, R.mipmap.voice_icon)
        initPaints()
        initTimer()
    }

    private fun initPaints() {
        progressPaint = Paint()
        progressPaint!!.color = resources.getColor(R.color.main_color)
        progressPaint?.isAntiAlias = true
        progressPaint?.strokeWidth = strokeWidth
        progressPaint?.style = Paint.Style.STROKE
        progressPaint?.strokeCap = Paint.Cap.ROUND

        outerLinePaint = Paint()
        outerLinePaint!!.color = resources.getColor(R.color.main_color)
        outerLinePaint?.isAntiAlias = true
        outerLinePaint?.strokeWidth = 5f
        outerLinePaint?.style = Paint.Style.STROKE
        outerLinePaint?.maskFilter = BlurMaskFilter(10f, BlurMaskFilter.Blur.SOLID)

        textPaint = Paint()
        textPaint!!.color = resources.getColor(R.color.main_color)
        textPaint?.isAntiAlias = true
        textPaint?.textSize = ViewUtils.scaleByScreenWidth(50f).toFloat()
        textPaint?.style = Paint.Style.FILL
        textPaint?.textAlign = Paint.Align.CENTER

        backgroundPaint = Paint()
        backgroundPaint!!.color = Color.parseColor("#1Affffff")
        backgroundPaint?.isAntiAlias = true
        backgroundPaint?.style = Paint.Style.FILL
    }

    private fun initTimer() {
        // With a 100 ms interval, remainingTime is refreshed roughly ten times a second while
        // recording.
        countDownTimer = CountDownTimerSupport(totalRecordTime, 100)
        countDownTimer!!.setOnCountDownTimerListener(object : OnCountDownTimerListener {
            override fun onFinish() {
                Log.e("sdfsdfsdgfsd", "onfinish")
                // Together with timerTicked being true, this makes stopRecording report the full
                // totalRecordTime.
                remainingTime = 0
            }

            override fun onCancel() {

            }

            override fun onTick(millisUntilFinished: Long) {
                Log.e("sdfsdfsdgfsd", millisUntilFinished.toString())
                timerTicked = true
                remainingTime = millisUntilFinished
            }

        })
    }

    /**
     * Clears both flags first so the guard in animateOuterLine cannot block this transition.
     */
    fun startReadyAnimation() {
        longPressed = false
        animating = false
        state = stateReady
        animateOuterLine(true, outerLineDefaultRadius, outerLineRecordRadius, bgRadiusDefault, bgRadiusRecord)
    }

    /**
     * Only the state changes; animators, timer and ring size are left as they are.
     */
    fun resetToIdle() {
        state = stateIdle
    }

    /**
     * Animates the ring radius and the background radius together. The ring's updates trigger the
     * redraw, and the listener sets paint style and state at start and end.
     */
    private fun animateOuterLine(toRecordState: Boolean, outerLineFrom: Float, outerLineTo: Float, bgRadiusFrom: Float, bgRadiusTo: Float) {
        if (animating)
            return
        outerRadiusAnimator = ValueAnimator.ofFloat(outerLineFrom, outerLineTo)
        outerRadiusAnimator!!.addUpdateListener { valueAnimator ->
            outerLineCurrentRadius = valueAnimator.animatedValue as Float

            postInvalidate()

        }
        bgRadiusAnimator = ValueAnimator.ofFloat(bgRadiusFrom, bgRadiusTo)
        bgRadiusAnimator!!.addUpdateListener { valueAnimator ->
            bgCircleRadius = valueAnimator.animatedValue as Float
        }
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(outerRadiusAnimator, bgRadiusAnimator)
        animatorSet.interpolator = DecelerateInterpolator()
        // Example: entering record mode takes 300 ms, and returning takes 200 ms.
        animatorSet.duration = if (toRecordState) 300L else 200L
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                animating = true
                if (toRecordState) {
                    // While recording, the ring becomes a filled black disc over the background
                    // circle, and the icon is drawn on top of it.
                    outerLinePaint?.style = Paint.Style.FILL
                    outerLinePaint?.color = Color.BLACK
                    recordListener?.onReadyAnimationStart()
                } else {
                    outerLinePaint?.style = Paint.Style.STROKE
                    if (recordStatusNormal) {
                        outerLinePaint?.color = Color.parseColor("#ffcc66")
                    }
                    // The state returns to idle as soon as the shrink-back starts, not when it
                    // ends.
                    state = stateIdle
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                animating = false
                if (toRecordState) {
                    // Finished here means the finger was lifted during the ready animation. A
                    // length of 0 is reported and the ring animates back without recording.
                    // animating was already cleared above, so this nested call passes the guard.
                    if (state == stateFinished) {
                        recordListener?.onRecordFinished(0L)
                        animateOuterLine(false, outerLineRecordRadius, outerLineDefaultRadius, bgRadiusRecord, bgRadiusDefault)
                        return
                    }
                    state = stateRecording
                    startRecording()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                animating = false
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        animatorSet.start()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Draw order is background circle, ring, icon, and then the arc and countdown text, which
        // appear only while recording.
        canvas.drawCircle(bgRectf.centerX(), bgRectf.centerY(), bgCircleRadius, backgroundPaint!!)
        canvas.drawCircle(outerLineRectf.centerX(), outerLineRectf.centerY(), outerLineCurrentRadius, outerLinePaint!!)
        canvas.drawBitmap(voiceIcon!!, bitmapMatrix!!, textPaint)
        if (state == stateRecording) {
            canvas.drawArc(progressRect, arcStartAngle, sweepAngle, false, progressPaint!!)
            // Example: a remainingTime of 12300 shows as 12.3 followed by the unit suffix.
            val text = "${remainingTime / 1000f} 秒"
            canvas.drawText(text, progressRect.centerX(), textY, textPaint!!)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        val colors = intArrayOf(Color.parseColor("#ffcc66"), Color.RED)
        // The first 60% of the sweep stays the first colour and then blends into red by the end.
        val sweepGradient = SweepGradient(w * 0.5f, h * 0.5f, colors, floatArrayOf(0.6f, 1.0f))
        val rotateMatrix = Matrix()
        // Rotating by -93.6 degrees starts the gradient 3.6 degrees, one percent of a turn, before
        // the arc's start at the top.
        rotateMatrix.preRotate(0f - 90f - 3.6f, w * 0.5f, h * 0.5f)
        sweepGradient.setLocalMatrix(rotateMatrix)
        progressPaint?.shader = sweepGradient

        // All sizes are fractions of the height. Example: h = 400 gives padding 40, progressRadius
        // 100 and radius 140.
        val padding = h * 0.1f
        val progressRadius = h * 0.25f
        val radius = h * 0.35f
        bitmapMatrix = Matrix()
        // Scales the icon so its height is 90% of progressRadius. Example: a 200 px tall icon with
        // progressRadius 100 gives a scale of 0.45 and a drawn height of 90.
        val initScale = (progressRadius * 0.9f) / voiceIcon!!.height

        bitmapMatrix?.postScale(initScale, initScale)
        Log.e("wjasljfk", "$initScale ," + "${voiceIcon!!.height} ," + "$progressRadius")
        // Centres the icon horizontally, then centres it vertically and pushes it down by padding.
        // Its centre lands at 0.6h, the same centre as the ring and the arc.
        bitmapMatrix?.postTranslate((w - voiceIcon!!.width * initScale) * 0.5f, (h - voiceIcon!!.height * initScale) * 0.5f + padding)
        val outerLineTop = padding + progressRadius
        // The centre y is padding + 2 * progressRadius = 0.6h. Example: 240 when h = 400.
        outerLineRectf.set(w * 0.5f - progressRadius, outerLineTop, w * 0.5f + progressRadius, progressRadius * 2 + outerLineTop)
        outerLineDefaultRadius = progressRadius
        outerLineCurrentRadius = progressRadius
        // The record-state ring radius is the half-diagonal of the scaled icon, so the filled disc
        // reaches the icon's corners.
        outerLineRecordRadius = sqrt(
                (voiceIcon!!.width * initScale * 0.5f).toDouble().pow(2.0)
                        + (voiceIcon!!.height * initScale * 0.5f).toDouble().pow(2.0)
        ).toFloat()

        // Both rectangles are centred at 0.6h with radius 0.35h. progressRect is also the touch
        // area tested in onDown.
        progressRect.set(w * 0.5f - radius, progressRadius, w * 0.5f + radius, progressRadius + radius * 2)
        bgRectf.set(w * 0.5f - radius, progressRadius, w * 0.5f + radius, radius * 2 + progressRadius)
        bgRadiusDefault = progressRadius
        bgCircleRadius = progressRadius
        bgRadiusRecord = radius

        val fontMetrics = textPaint?.fontMetricsInt
        // Places the countdown text at half of progressRadius plus a quarter of the text's line
        // height, above the circles.
        textY = progressRadius * 0.5f + ((fontMetrics?.bottom ?: 0) - (fontMetrics?.top ?: 0)) * 0.25f
    }


    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The detector runs first, so onDown, long-press and tap callbacks update the state before
        // ACTION_UP is handled. Its result is returned, or true if there is no detector.
        val ret = gestureDetector?.onTouchEvent(event!!) ?: true
        when (event?.action) {
            MotionEvent.ACTION_UP -> {
                // A lift ends a recording only if it began with a long press. A tap-started
                // recording runs until another touch or until the arc completes.
                if (state == stateRecording && longPressed) {
                    stopRecording()
                } else if (state == stateReady && longPressed && animating) {
                    // A lift while the ready animation runs marks the state finished, and
                    // onAnimationEnd then aborts instead of recording.
                    state = stateFinished
                }
            }
        }
        return ret
    }


    fun setOnRecordListener(listener: RecordListener?) {
        recordListener = listener
    }

    /**
     * Swaps the icon bitmap and ring colour between the normal and grey looks, then redraws.
     */
    fun setRecordStatusToNormal(toNormal: Boolean) {
        this.recordStatusNormal = toNormal
        Log.e("jsdfkjslfd", "toNormal = $toNormal")
        if (toNormal) {
            outerLinePaint?.color = resources.getColor(R.color.main_color)
            voiceIcon = BitmapFactory.decodeResource(context.resources, R.mipmap.voice_icon)
        } else {
            voiceIcon = BitmapFactory.decodeResource(context.resources, R.mipmap.voice_icon_invalid)
            outerLinePaint?.color = Color.parseColor("#b4b4b4")
        }
        postInvalidate()
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            Log.e("sfsfsvxcvx", "onDown")
            val x = e.x
            val y = e.y
            // Hit test uses the bounding rectangle of the circle, not its round shape.
            if (progressRect.contains(x, y)) {
                Log.e("111111111", "contains")
                when (state) {
                    stateIdle -> {
                        longPressed = false
                        animating = false
                        // When the listener refuses, a ClickRecordButton is posted through EventBus and
                        // the state stays idle.
                        if (recordListener != null && !recordListener!!.canRecord()) {
                            EventBus.getDefault().post(ClickRecordButton())
                            return super.onDown(e)
                        }
                        Log.e("jslkdjkflsdfds", "1")
                        // The state moves to ready, but nothing animates until a confirmed tap or
                        // a long press.
                        recordListener?.onRecordPrepared()
                        state = stateReady
                    }
                    // Any touch inside the circle during a recording stops it.
                    stateRecording -> stopRecording()
                    stateReady, stateFinished ->
                        Log.e("qqqqqq", ">>>>>>>>>>>>>>点击太快啦,动画执行中")
                }
                // Returning true keeps the detector tracking this gesture, so long-press and tap
                // confirmation can follow.
                return true
            }
            Log.e("111111111", "super.onDown(e)")
            return super.onDown(e)
        }

        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            // Starts the ring animation from ready and marks the gesture as a hold, so ACTION_UP
            // will stop the recording.
            if (state == stateReady && !animating) {
                longPressed = true
                animateOuterLine(true, outerLineDefaultRadius, outerLineRecordRadius, bgRadiusDefault, bgRadiusRecord)
            }
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // A confirmed tap starts the same animation without setting longPressed, so lifting
            // the finger does not stop the recording.
            if (state == stateReady && !animating) {
                animateOuterLine(true, outerLineDefaultRadius, outerLineRecordRadius, bgRadiusDefault, bgRadiusRecord)
            }
            return super.onSingleTapConfirmed(e)
        }
    }

    private fun startRecording() {
        // Prevents a second progress animator while one is still sweeping.
        if (progressAnimator != null && progressAnimator!!.isRunning)
            return
        Log.e("qqqqqq", ">>>>>>>>>>>>>>开始录音")
        progressAnimator = ValueAnimator.ofFloat(0f, 360f)
        AnimatorUtils.applyDurationScale(progressAnimator!!)
        progressAnimator!!.addListener(object : Animator.AnimatorListener {
            // Per-animator flag. cancel() also fires onAnimationEnd, and this flag stops that end
            // from calling stopRecording a second time.
            private var canceled = false

            override fun onAnimationStart(animation: Animator) {
                // Clears the previous value before the countdown restarts, so old time is not
                // shown or counted.
                remainingTime = 0L
                countDownTimer?.start()
                recordListener?.onStart()
            }

            override fun onAnimationEnd(animation: Animator) {
                // Reaching 360 degrees after totalRecordTime ends the recording the same way a
                // lift or touch does.
                if (!canceled)
                    stopRecording()
            }

            override fun onAnimationCancel(animation: Animator) {
                canceled = true
                Log.e("qqqqqq", ">>>>>>>>>>>>>>onAnimationCancel")
            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
        progressAnimator!!.addUpdateListener { valueAnimator ->
            sweepAngle = valueAnimator.animatedValue as Float
            postInvalidate()
        }
        progressAnimator!!.interpolator = LinearInterpolator()
        progressAnimator!!.duration = totalRecordTime
        progressAnimator!!.start()
    }

    private fun stopRecording() {
        Log.e("qqqqqq", ">>>>>>>>>>>>>>结束录音")
        // The recorded length is the total less the time left on the countdown
        val recorded = if (remainingTime != totalRecordTime)
            if (remainingTime == 0L)
                if (timerTicked) totalRecordTime - remainingTime else 0L
            else
                totalRecordTime - remainingTime
        else 0L
        recordListener?.onRecordFinished(recorded)

        if (progressAnimator != null && progressAnimator!!.isRunning)
            progressAnimator!!.cancel()
        // Resetting the timer and the tick flag makes the next recording's length start fresh.
        countDownTimer?.reset()
        timerTicked = false
        // The state is finished during the shrink-back, which sets it to idle again once that
        // animation starts.
        state = stateFinished
        animateOuterLine(false, outerLineRecordRadius, outerLineDefaultRadius, bgRadiusRecord, bgRadiusDefault)
    }

    /**
     * The arc duration is read from totalRecordTime each time startRecording runs, so the next
     * recording uses the new length.
     */
    fun setTotalUserRecordTime(totalUserRecordTime: Long) {
        // CountDownTimerSupport takes the total in its constructor, so the timer is only rebuilt when the
        // length actually changes.
        if (totalRecordTime != totalUserRecordTime) {
            this.totalRecordTime = totalUserRecordTime
            initTimer()
            Log.e("jslkdjlskdjf", "reinit")
        }
    }

    /**
     * Stops the arc and countdown without reporting a length and without changing the state or
     * ring size.
     */
    fun resetRecord() {
        if (progressAnimator != null && progressAnimator!!.isRunning)
            progressAnimator!!.cancel()
        countDownTimer?.reset()
        timerTicked = false
    }


}
