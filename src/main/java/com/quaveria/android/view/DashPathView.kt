/*
 * Draws one dashed, half-transparent stroke from (startX, 0) on the top edge to (endX, viewHeight)
 * on the bottom edge. Callers move the ends with setRange, setStartX or setLeftBottom, but a
 * change becomes geometry only when updatePath runs. onSizeChanged also calls updatePath, so the
 * line spans the new height.
 */
package com.quaveria.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class DashPathView: View {

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        paint = Paint()
        paint?.style = Paint.Style.STROKE
        paint?.strokeWidth = 3f
        paint?.color = Color.parseColor("#80ffcc66")
        paint?.strokeCap = Paint.Cap.ROUND
        paint?.isAntiAlias = true
        // Dash pattern is 30 px drawn, then a 10 px gap, starting at phase 0.
        paint?.pathEffect = DashPathEffect(floatArrayOf(30f,10f),0f)

        path = Path()
    }

    var viewWidth:Int = 0
    var viewHeight:Int = 0

    private var startX = 0
    private var endX = 0

    private var paint: Paint? = null

    private var path: Path? = null

    fun setRange(startX: Int, endX: Int) {
        this.startX = startX
        this.endX = endX

        updatePath()
        postInvalidate()
    }

    fun setStartX(startX: Int, isDraw: Boolean = false) {
        this.startX = startX
        if (isDraw) {
            updatePath()
            postInvalidate()
        }
    }

    /**
     * Only stores endX; the line moves at the next updatePath call, from setRange, setStartX with
     * isDraw, or a size change.
     */
    fun setLeftBottom(leftBottomX: Int) {
        this.endX = leftBottomX
    }

    private fun updatePath() {
        path?.reset()
        path?.moveTo((startX).toFloat(), 0f)
        path?.lineTo((endX).toFloat(), viewHeight * 1f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawPath(path!!, paint!!)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        viewWidth = w
        viewHeight = h

        updatePath()
    }
}
