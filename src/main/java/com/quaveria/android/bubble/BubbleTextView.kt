package com.quaveria.android.bubble

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView drawn inside a speech bubble: a rounded body with a small tail at the bottom centre.
 * The bottom padding grows by the tail's height so the text stays in the body.
 */
class BubbleTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val tail = 6 * density
    private val corner = 8 * density
    private val bubblePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#CC000000") }
    private val body = RectF()
    private val path = Path()

    init {
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom + tail.toInt())
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        body.set(0f, 0f, w, h - tail)
        path.reset()
        path.addRoundRect(body, corner, corner, Path.Direction.CW)
        path.moveTo(w / 2 - tail, h - tail)
        path.lineTo(w / 2, h)
        path.lineTo(w / 2 + tail, h - tail)
        path.close()
        canvas.drawPath(path, bubblePaint)
        super.onDraw(canvas)
    }
}
