/*
 * Draws a single line of text with its own Paint and shrinks that paint until the text fits the
 * view's width, recomputed on every draw. setText resets the paint to the base size, so each new
 * text starts from full size. fitTextToWidth reduces the size and copies a rounded value back into
 * the TextView. onDraw then places the text using the view height and the measured text bounds.
 */
package com.quaveria.android.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

 class DynamicTextSizeView :  AppCompatTextView {

    private var textPaint: Paint? = null
    private var textBounds: Rect? = null
    private var baseTextSize = 0f
    private var viewWidth = 0
    private var viewHeight = 0
    private var fontScale = 1f
    private var centered = false
    var autoSize = true
    private var decimalFormat: DecimalFormat? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        // Taken in pixels from the TextView's size at construction; setMyTextsize replaces it.
        baseTextSize = textSize

        Log.e("sjdkfjskdlvf", "textsize=" + baseTextSize)
        textPaint = Paint()
        textPaint!!.color = textColors.defaultColor
        textPaint!!.setTextSize(baseTextSize)
        textPaint!!.setAntiAlias(true)
        textPaint!!.typeface = typeface

        textBounds = Rect()
        fontScale = context.resources.configuration.fontScale
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Never consumes touches, so they go on to the parent.
        return false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
        Log.e("onSizeChanged", "$w , $h")
    }


    //动态设置textsize
    fun setMyTextsize(fontSize: Float) {
        baseTextSize = fontSize
        textPaint?.setTextSize(fontSize)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // The TextView constructor calls this before textPaint exists, which is why the call is
        // null-safe.
        textPaint?.setTextSize(baseTextSize)
        super.setText(text, type)

    }

    private var textWidth = 0f
    fun fitTextToWidth() {
        textWidth = if (textPaint != null) {
            textPaint!!.measureText(text.toString())
        } else {
            0f
        }

        if (textWidth > viewWidth) {
            Log.e("ssssssss", "txtW > currentWidth")
            // Steps down one pixel at a time and stops at the first size that fits. For example,
            // base 48 with a 600 px measure in a 400 px view ends at about 32. If nothing fits,
            // the paint is left at 1.
            var i = baseTextSize.toInt() - 1
            while (i > 0) {
                textPaint?.setTextSize(i.toFloat())
                val measureText = textPaint?.measureText(text.toString()) ?: 0f
                if (measureText <= viewWidth) {
                    break
                }
                Log.e("ssssssss", "for")
                i--
            }
            var realSize = ViewUtils.px2dp(context, (textPaint?.textSize ?: 0f) / fontScale)
            if (decimalFormat == null) {
                // Locale.US guarantees a dot separator, so toFloat can parse the result. FLOOR
                // truncates, so 12.349 becomes 12.34.
                decimalFormat = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US))
                decimalFormat?.roundingMode = RoundingMode.FLOOR
            }
            val format = decimalFormat?.format(realSize)
            realSize = format?.toFloat() ?: 0f
            // Assigning a single float to textSize sets it in sp.
            textSize = realSize
            textWidth = textPaint?.measureText(text.toString()) ?: 0f
        }

        Log.e("ssssssss", "getTextBounds")
        textPaint?.getTextBounds(text.toString(), 0, text.length, textBounds)
    }

    override fun onDraw(canvas: Canvas) {
        fitTextToWidth()
        // Uses integer math. With height 100 and text bounds 40 tall, autoSize gives 100 + 32 =
        // 132 and a baseline of 66; otherwise the baseline is 70.
        val fontPaddingHeight = if(autoSize) viewHeight + textBounds?.height()!! * 4 / 5  else  viewHeight + textBounds?.height()!!
        val yStart = fontPaddingHeight * 0.5f
        val str = text.toString()
        val startX = if (centered) (viewWidth - textWidth) * 0.5f else 0f
        // super.onDraw is not called, so only this paint's text appears.
        canvas.drawText(str, startX, yStart, textPaint!!)

        Log.e("ssssssss", "-----------------draw------------------")
    }


    override fun setTextColor(color: Int) {
        textPaint?.color = color
        // Only the private paint changes; the TextView's own color stays as it was.
        postInvalidate()
    }

    fun disableAutoSize() {
        autoSize = false
    }

    fun enableCentering() {
        centered = true
    }


}
