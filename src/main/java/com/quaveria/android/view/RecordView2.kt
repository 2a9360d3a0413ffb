/*
 * Draws a half-circle record button whose arc fills as a recording runs, and turns touches on it
 * into start, stop and press events for a RecordStatusListener. A press starts a linear 0–180°
 * animator that drives onDraw and a countdown timer whose ticks feed onProgress. Lifting the
 * finger, or the timer finishing, goes through stopRecording, which reports the duration and
 * whether the pointer was inside the half-ellipse, then resets the view. configureReply must run
 * first, because it is the only place the timer is created.
 */
package com.quaveria.android.view

import android.Manifest
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator

import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.util.PermissionHelper

import `in`.xiandan.countdowntimer.CountDownTimerSupport
import `in`.xiandan.countdowntimer.OnCountDownTimerListener

class RecordView2 : View {

    interface RecordStatusListener {
        fun onStart()

        /**
         * inside tells whether the pointer was within the half-ellipse when recording ended;
         * elapse is the duration worked out in stopRecording.
         */
        fun onStop(inside: Boolean, elapse: Long)

        fun onProgress(elapse: Long)

        fun onReset()

        fun onPressChanged(inside: Boolean, stateChanged: Boolean)
    }

    private var progressPaint: Paint? = null
    private val strokeWidth = 10F
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    private var bgPaint: Paint? = null

    private var scaleAnimator: ValueAnimator? = null

    private var progressAnimator: ValueAnimator? = null
    private var pulseAnimator: ValueAnimator? = null

    private var bitmapMatrix: Matrix? = null

    var reply: Boolean = false

    private var timer: CountDownTimerSupport? = null
    private var elapsedTime: Long = 0
    /**
     * Set by the first tick of a recording and cleared in stopRecording, so a zero elapsedTime can
     * be told apart from a recording that never ticked.
     */
    private var tickReceived: Boolean = false

    private var recording = false
    /**
     * Set when the timer runs out, so a later finger-up or move does not stop or restyle a
     * recording that is already over; startRecording clears it.
     */
    private var finished = false
    var currentProgress = 0f
    var STATE_DEFAULT = 0
    var STATE_RECORDING = 1
    var CURRENT_STATE = STATE_DEFAULT
    /**
     * Inside flag from the latest move; onFinish passes it to stopRecording, because a timeout has
     * no finger-up position of its own.
     */
    var moveisPointInEllipse: Boolean = false

    var stopByAuto: Boolean = false
    var listener: RecordStatusListener? = null
    var bgRectf = RectF()
    var progressRect = RectF()

    private var maxDuration = 60000.toLong()

    private var icon: Bitmap? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.voice_icon)
        initPaints()
    }


    private fun initPaints() {

        progressPaint = Paint()
        progressPaint?.color = this.resources.getColor(R.color.main_green)
        progressPaint?.isAntiAlias = true
        progressPaint?.strokeWidth = strokeWidth
        progressPaint?.style = Paint.Style.STROKE
        progressPaint?.strokeCap = Paint.Cap.ROUND

        bgPaint = Paint()
        bgPaint?.color = Color.parseColor("#5b5b5b")
        bgPaint?.isAntiAlias = true
        bgPaint?.style = Paint.Style.FILL
    }



    private fun startTimer() {
        // Ticks every 100 ms up to maxDuration, so configureReply's choice of limit sets how long
        // a recording may last.
        timer = CountDownTimerSupport(maxDuration, 100)
        timer?.setOnCountDownTimerListener(object : OnCountDownTimerListener {
            override fun onTick(elapse: Long) {
                Log.e("sdfsdfsdgfsd", elapse.toString())
                // Ticks that arrive after stopRecording cleared recording are ignored, so a late
                // tick cannot overwrite the cleared elapsedTime.
                if (recording == false) return

                tickReceived = true
                elapsedTime = elapse
                listener?.onProgress(elapse)
            }

            override fun onFinish() {
                Log.e("sdfsdfsdgfsd", "onfinish")
                // With elapsedTime zeroed and tickReceived set, stopRecording reports the full
                // maxDuration, for example 60000 for a full 60 s run.
                elapsedTime = 0L
                finished = true
                stopRecording(moveisPointInEllipse)
            }

            override fun onCancel() {

            }

        })
    }

    /**
     * Standard ellipse test: for a point on the axis of a circle with a = b = 100 centred at (0,
     * 0), (60, 80) gives 0.36 + 0.64 = 1 and counts as inside.
     */
    fun isPointInEllipse(px: Float, py: Float, cx: Float, cy: Float, a: Float, b: Float): Boolean {
        val dx = px - cx
        val dy = py - cy
        val ellipseValue = (dx * dx) / (a * a) + (dy * dy) / (b * b)
        return ellipseValue <= 1
    }


    fun configureReply(isReply: Boolean) {
        reply = isReply
        // Replies are limited to 30 s, other runs to 60 s.
        maxDuration = if (reply) 30000.toLong() else 60000.toLong()
        startTimer()
    }


    private fun resetState() {
        bgPaint?.color = Color.parseColor("#5b5b5b")
        currentProgress = 0F;
        postInvalidate()
        CURRENT_STATE = STATE_DEFAULT
        listener?.onReset()
    }

    private fun startRecording() {
        finished = false
        CURRENT_STATE = STATE_RECORDING
        // Sweep angle in degrees: after 15 s of a 60 s run the arc covers 45°, and a full run
        // covers the whole 180° top half.
        progressAnimator = ValueAnimator.ofFloat(0f, 180f)
        progressAnimator?.addUpdateListener { animation ->
            currentProgress = animation.animatedValue as Float
            postInvalidate()
        }
        progressAnimator?.duration = if (reply) 30000L else 60000L
        progressAnimator?.interpolator = LinearInterpolator()
        progressAnimator?.start()

        recording = true
        timer?.start()
    }

    /**
     * Clearing recording first makes pending ticks no-ops; the listener gets onStop before
     * resetState fires onReset. Example: with maxDuration 60000 and a last tick of 45000, onStop
     * receives 15000.
     */
    private fun stopRecording(leftslide: Boolean) {
        Log.e("qqqqqq", ">>>>>>>>>>>>>>结束录音")
        recording = false
        // Remaining time is reported as elapsed duration; a full run or no tick counts as zero
        val elapsed = if (elapsedTime == maxDuration) {
            0L
        } else {
            if (elapsedTime != 0L) maxDuration - elapsedTime else {
                if (tickReceived) maxDuration else 0L
            }
        }
        listener?.onStop(leftslide, elapsed)
        timer?.reset()
        tickReceived = false
        elapsedTime = 0L
        if (progressAnimator?.isRunning == true) progressAnimator?.cancel()
        resetState()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The background is a filled pie over the top half of progressRect; the progress arc is
        // then drawn over it from the left end, sweeping clockwise.
        canvas.drawArc(progressRect, 180f, 180f, true, bgPaint!!)

        canvas.drawArc(progressRect, 180f, currentProgress, false, progressPaint!!)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        viewWidth = w
        viewHeight = h
        val t = viewHeight * 0.25f
        val radius = ((h * 1f) * 0.35f)


        bitmapMatrix = Matrix()
        val baseScale = h * 0.25f * 0.9f

        // Scales the icon so its height is 22.5% of the view: for h = 400 the icon ends up 90 px
        // tall, centred horizontally and 40 px below the vertical centre.
        val scale = baseScale / icon!!.height
        bitmapMatrix?.postScale(scale, scale)
        Log.e("wjasljfk", "$scale ,${icon!!.height}" + " ," + t)
        bitmapMatrix?.postTranslate(
            (w.toFloat() - icon!!.width * scale) * 0.5f,
            (h.toFloat() - icon!!.height * scale) * 0.5f + 0.1f * h
        )

        val padding = 10
        // The oval is twice the view's height, so its centre lies on the bottom edge and only its
        // upper half, inset 10 px, is visible.
        progressRect.set(padding.toFloat(), padding.toFloat(), w - padding.toFloat(), 2f * h - padding)
        bgRectf.set(w * 0.5f - radius, t, w * 0.5f + radius, t + radius * 2)


        val pointColors = intArrayOf(Color.parseColor("#6ee682"), Color.RED)

        // With stops at 0.6 and 1 the stroke stays solid green for the first 60% of the diagonal,
        // then blends to red at the far corner.
        val linearGradient = LinearGradient(
            0f, 0f, w * 1f, h * 1f, pointColors,
            floatArrayOf(0.6f, 1f),
            Shader.TileMode.MIRROR
        )
        progressPaint?.shader = linearGradient


    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // A press only starts a recording from the idle state; while recording, a further
                // down event is ignored.
                if (CURRENT_STATE == STATE_DEFAULT) {
                    stopByAuto = false;

                    val activity = MyApplication.getCurrentActivity()
                    if (PermissionHelper.isPermissionMissing(activity, Manifest.permission.RECORD_AUDIO)) {
                        PermissionHelper.requestPermissions(
                            MyApplication.getCurrentActivity(),
                            arrayOf<String>(Manifest.permission.RECORD_AUDIO),
                            108,
                            MyApplication.getCurrentActivity().getSupportFragmentManager(),
                            MyApplication.getCurrentActivity().getString(R.string.mic_per_des)
                        )
                        // With the microphone permission missing, the press is consumed and
                        // nothing is recorded; the user has to press again after granting it.
                        return true
                    }

                    listener?.onPressChanged(true, false)
                    listener?.onStart()
                    bgPaint?.color = Color.GRAY
                    startRecording()
                }
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                if (!finished && recording) {
                    listener?.onPressChanged(false, true)
                    // Uses the ellipse centred on the bottom-middle with half the width and the
                    // full height as radii: the top-centre point (w/2, 0) gives exactly 1 and
                    // counts as inside, while the corner (0, 0) gives 2 and counts as outside.
                    val props = isPointInEllipse(
                        event.x,
                        event.y,
                        viewWidth * 0.5f,
                        1f * viewHeight,
                        viewWidth * 0.5f,
                        1f * viewHeight
                    )

                    stopRecording(props)
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (!finished) {
                    moveisPointInEllipse = isPointInEllipse(
                        event.x,
                        event.y,
                        viewWidth * 0.5f,
                        1f * viewHeight,
                        viewWidth * 0.5f,
                        1f * viewHeight
                    )
                    // Only the grey or dark fill changes here; the recording keeps running until
                    // the finger lifts or time runs out.
                    if (moveisPointInEllipse) {
                        listener?.onPressChanged(true, false)
                        bgPaint?.color = Color.GRAY
                    } else {
                        listener?.onPressChanged(false, false)
                        bgPaint?.color = Color.parseColor("#5b5b5b")
                    }
                }

            }
        }

        return true
    }

    fun setOnRecordStatusChangeListener(listener: RecordStatusListener) {
        this.listener = listener
    }
}
