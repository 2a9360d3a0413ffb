package com.quaveria.android.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class ReadPoint : View {
    var centerX = 0f
    var centerY = 0f
    var paint: Paint? = null
    var radius = 0f

    constructor(context: Context) : super(context, null) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        paint = Paint()
        paint?.apply {
            isAntiAlias = true
            strokeWidth = 0f
            color = Color.parseColor("#db4040")
            style = Paint.Style.FILL_AND_STROKE
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A centerX of 0 means "not computed yet", so geometry is taken from the first draw; later
        // size changes keep the old center and radius.
        if (centerX == 0f) {
            centerX = width * 0.5f
            centerY = height * 0.5f
            // Smaller half-side, so the circle fits: 40x20 gives radius 10.
            radius = if (centerX > centerY) centerY else centerX
        }
        paint?.let {
            canvas.drawCircle(centerX, centerY, radius, it)
        }
    }
}
