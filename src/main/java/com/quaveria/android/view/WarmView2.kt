/*
 * Draws a speech-bubble outline around one centred line of text. onSizeChanged works out the text
 * size, padding, bubble path and text baseline from the view's size. onDraw only strokes that
 * cached path and draws the text. The bubble is a pill sized to the measured text, with a small
 * tail pointing down to the bottom centre.
 */
package com.quaveria.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.quaveria.android.R

class WarmView2: View {

    private var strokePaint: Paint? = null
    private var textPaint: Paint? = null
    private var message = "您有新的语音消息！"
    private var bubblePath: Path? = null
    private var viewWidth = 0
    private var viewHeight = 0
    private var baselineY = 0f
    private var padding = 0f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        initPaints()
        bubblePath = Path()
    }

    private fun initPaints() {
        strokePaint = Paint()
        strokePaint?.color = resources.getColor(R.color.main_color)
        strokePaint?.isAntiAlias = true
        strokePaint?.strokeWidth = 3f
        strokePaint?.style = Paint.Style.STROKE
        // Rounds the sharp joins where the tail meets the bottom edge.
        strokePaint?.pathEffect = CornerPathEffect(10f)
        textPaint = Paint()
        textPaint?.color = resources.getColor(R.color.main_color)
        textPaint?.isAntiAlias = true
        textPaint?.strokeWidth = 1f
        textPaint?.style = Paint.Style.FILL
        textPaint?.textAlign = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Throws on any frame where the view is taller than it is wide.
        if (viewWidth < viewHeight) {
            throw Exception("*****************warmView not support width < height***************")
        }
        if (strokePaint != null && bubblePath != null) {
            canvas.drawPath(bubblePath!!, strokePaint!!)
        }
        if (textPaint != null) {
            canvas.drawText(message, 0.5f * viewWidth, baselineY, textPaint!!)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        // For a 300x100 view this gives text size 18, padding 20 and arc radius (100-40)*0.5 = 30,
        // and the bubble spans the text width plus 60, centred horizontally.
        textPaint?.textSize = viewHeight * 0.18f
        padding = viewHeight * 0.2f
        bubblePath?.reset()
        //两端圆弧的半径
        val h = (viewHeight - 2 * padding) * 0.5f
        val textWidth = textPaint?.measureText(message) ?: 0f
        val left: Float = (viewWidth - textWidth - 2 * h) * 0.5f
        val right: Float = (textWidth + viewWidth + 2 * h) * 0.5f
        bubblePath?.moveTo(left + h, padding)
        bubblePath?.lineTo(right - h, padding)
        val rectRight =
            RectF(right - 2 * h, padding, right, viewHeight - padding)
        // The right arc sweeps clockwise from the top edge to the bottom edge, so the next lineTo
        // continues along the bottom.
        bubblePath?.addArc(rectRight, -90f, 180f)
        // Tail: the bottom edge drops to a point at the view's bottom centre, with a base padding
        // wide.
        bubblePath?.lineTo(0.5f * viewWidth + padding * 0.5f, viewHeight - padding)
        bubblePath?.lineTo(0.5f * viewWidth, viewHeight * 1f)
        bubblePath?.lineTo(0.5f * viewWidth - padding * 0.5f, viewHeight - padding)
        bubblePath?.lineTo(left + h, viewHeight - padding)
        val rectLeft =
            RectF(left, padding, left + 2 * h, padding + 2 * h)
        bubblePath?.addArc(rectLeft, 90f, 180f)
        val fontMetrics = textPaint?.fontMetricsInt
        // Places the baseline a quarter of the font's top-to-bottom extent below the vertical
        // centre.
        baselineY = 0.5f * viewHeight + 0.25f * ((fontMetrics?.bottom ?: 0) - (fontMetrics?.top ?: 0))
    }
}
