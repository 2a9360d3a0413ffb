/*
 * Draws a circular countdown ring whose progress arc sweeps clockwise from the top over 60 seconds
 * once the view is touched. A ValueAnimator writes the sweep angle into currentDegree and requests
 * a redraw on each frame. onDraw reads that angle, inside the arc bounds that onSizeChanged
 * computes. When a run ends without being cancelled, the registered listener receives the tag and
 * the angle is reset for the next run.
 */
package com.quaveria.android.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator

class CountDownView : View {

    var viewWidth = 0
    var viewHeight = 0
    /**
     * Tag seen at the last touch release. Starting at 0 lets the first release with tag 1 count as
     * a change.
     */
    private var lastTag = 0
    private var trackPaint: Paint? = null
    private var progressPaint: Paint? = null
    private var textPaint: Paint? = null
    private var guidePaint: Paint? = null
    var propress: Int = 0
    var anglechange = 0.0
    /**
     * Stroke width in pixels, shared by both ring paints and by the inset of arcBounds.
     */
    private val strokeWidth = 20f
    private var animator: ValueAnimator? = null
    private var listener: OnTagChangeListener? = null
    // 当前度数
    private var currentDegree = 0f


    interface OnTagChangeListener {
        fun onTagSelected(tag: Int)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        trackPaint = Paint()
        trackPaint!!.color = Color.parseColor("#3F5062")
        trackPaint!!.isAntiAlias = true
        trackPaint!!.strokeWidth = strokeWidth
        trackPaint!!.style = Paint.Style.STROKE
        trackPaint!!.strokeCap = Paint.Cap.ROUND

        progressPaint = Paint()
        progressPaint!!.color = Color.parseColor("#BDC7D3")
        progressPaint!!.isAntiAlias = true
        progressPaint!!.strokeWidth = strokeWidth
        progressPaint!!.style = Paint.Style.STROKE
        progressPaint!!.strokeCap = Paint.Cap.ROUND

        // 文字画笔
        textPaint = Paint().apply {
            color = Color.WHITE
            isAntiAlias = true
            strokeWidth = this@CountDownView.strokeWidth * 0.5f
            textSize = ViewUtils.dp2px(context, 18).toFloat()
            textAlign = Paint.Align.CENTER
        }

        // 辅助线画笔
         guidePaint = Paint().apply {
            color = Color.YELLOW
            style = Paint.Style.STROKE
        }

        currentDegree = 0f

    }

    private var arcBounds = RectF()

    fun startAnimation() {
        // A touch during a run leaves that run going instead of restarting the sweep from zero.
        if (animator != null && animator!!.isRunning) {
            return
        }

        val start = System.currentTimeMillis()

        animator = ValueAnimator.ofFloat(0f, 360f)
        animator?.duration = 60000
        animator?.addListener(object : Animator.AnimatorListener {
            // One flag per run. A cancelled animator still reaches onAnimationEnd, and this flag
            // keeps the listener from being told in that case, as when the view is detached.
            private var cancelled = false

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!cancelled) {
                    listener?.onTagSelected(tag)
                }
                // Takes effect on the next redraw, so a new run sweeps from the top again.
                currentDegree = 0f
            }

            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }

            override fun onAnimationStart(animation: Animator) {
            }


        })
        animator?.addUpdateListener { animation ->
            currentDegree = animation.animatedValue as Float

            Log.e("CURRENT_DEGREE", (System.currentTimeMillis() - start).toString())
            // With the linear interpolator the angle grows evenly: 15 s into the 60 s run it is 90
            // degrees. postInvalidate schedules the redraw that shows it.
            postInvalidate()
        }
        animator?.interpolator = LinearInterpolator()
        animator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 辅助线
        canvas.drawLine(0f, viewHeight * 0.5f, viewWidth * 1f, viewHeight * 0.5f, guidePaint!!)
        canvas.drawLine(viewWidth * 0.5f, 0f, viewWidth * 0.5f, viewHeight * 1f, guidePaint!!)
        canvas.drawArc(arcBounds, 0f, 360f, false, trackPaint!!)
        // 辅助线
        canvas.drawRect(arcBounds, guidePaint!!)
        // Starts at -90 degrees, the top of the circle. It is drawn after the full track so the
        // progress arc lies on top.
        canvas.drawArc(arcBounds, -90f, currentDegree, false, progressPaint!!)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        // Inset by half the stroke so the stroke's outer edge stays inside the view. For example,
        // 200 by 200 gives bounds from 10,10 to 190,190, and unequal sides give an oval.
        arcBounds.set(
            strokeWidth * 0.5f,
            strokeWidth * 0.5f,
            w * 1f - strokeWidth * 0.5f,
            h * 1f - strokeWidth * 0.5f
        )
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true for every event keeps the rest of each gesture coming to this view.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.x
                val y = event.y
                startAnimation()
            }

            MotionEvent.ACTION_UP -> {
                // Restarts only when the tag differs from the last release. With tag fixed at 1,
                // only the first release passes, and startAnimation ignores it while the run begun
                // on the press is still going.
                if (tag != -1 && lastTag != tag) {
                    lastTag = tag
                    startAnimation()
                }
            }
        }
        return true
    }


    private var tag = 1


    fun setOnTagChangeListener(listener: OnTagChangeListener?) {
        this.listener = listener
    }
}
