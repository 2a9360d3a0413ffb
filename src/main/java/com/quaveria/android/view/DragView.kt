/*
 * Shows a drag hint bitmap, scaled to 60% of the view height and centered horizontally, and
 * animates a rectangle's horizontal edges between a centered default width and a width that fits
 * an address text. onSizeChanged must run before drawing: it sets the sizes, the rectangles,
 * CURRENT_LEFT, and the bitmap with its matrix, which onDraw dereferences with !!. animateToCenter
 * and showAddress both start from CURRENT_LEFT and write it back when their animation ends. Each
 * frame of the rectangle animations calls postInvalidate to redraw.
 */
package com.quaveria.android.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.quaveria.android.R
import com.quaveria.android.util.ViewUtils

class DragView : View {

    private var topRect:RectF? = null
    private var bottomRect:RectF? = null
    private var animRect:RectF? = null
    private var dragBitmap: Bitmap? = null
    private var bitmapMatrix: Matrix? = null

    private var viewWidth:Int = 0
    private var viewHeight:Int = 0

    private var paddingPx:Int = 0

    private var bottomY = 0f
    /**
     * Left edge of the default rectangle, (w - 0.45h) / 2, so the rectangle is 0.45h wide and
     * centered; CURRENT_LEFT tracks where the left edge last settled.
     */
    var LAST_LEFT = 0f

    var CURRENT_LEFT = 0f

    var textPaintAlpha = 0

    private var fillPaint: Paint? = null
    private var textPaint: Paint? = null
    private var borderPaint: Paint? = null

    private var textOffset = 0f

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        fillPaint = Paint()
        fillPaint?.style = Paint.Style.FILL
        fillPaint?.strokeWidth = 0f
        fillPaint?.color = Color.parseColor("#149F80")
        fillPaint?.strokeCap = Paint.Cap.ROUND
        fillPaint?.isAntiAlias = true

        textPaint = Paint()
        textPaint?.style = Paint.Style.FILL
        textPaint?.strokeWidth = 3f
        textPaint?.textSize = ViewUtils.scaleByScreenWidth(40f)
        textPaint?.textAlign = Paint.Align.CENTER
        textPaint?.color = Color.WHITE
        textPaint?.isAntiAlias = true
        val fontMetrics = textPaint!!.fontMetricsInt
        // A quarter of the font's top-to-bottom height, e.g. a 48 px span gives 12 px.
        textOffset = (fontMetrics.bottom - fontMetrics.top) * 0.5f * 0.5f

        borderPaint = Paint()
        borderPaint?.style = Paint.Style.FILL
        borderPaint?.color = Color.parseColor("#ffcc66")
        borderPaint?.isAntiAlias = true
    }

    private var showHint = true
    private var dragReady = true
    private var address = ""

    fun animateToCenter() {
        showHint = true
        dragReady = false
        // Same value as LAST_LEFT: w = 1000 and h = 400 give 500 - 90 = 410.
        val targetLeft = (viewWidth * 0.5f - viewHeight * 0.45f * 0.5f)

        // The flags are already set at this point, so this early return leaves dragReady false.
        if (CURRENT_LEFT == targetLeft) return

        val animator = ValueAnimator.ofFloat(CURRENT_LEFT, targetLeft)
        animator.addUpdateListener { onRectMoveUpdate(it) }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                CURRENT_LEFT = targetLeft
                dragReady = true
                postInvalidate()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 200
        animator.start()
    }

    private fun onRectMoveUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float

        // Left and right edges stay symmetric about the center: left 410 on a 1000 px view gives
        // right 590, with the top at 0.2h and the bottom at bottomY.
        animRect?.set(value,viewHeight * 0.2f,viewWidth * 1f - value,bottomY)
        postInvalidate()
    }

    fun showAddress(address: String) {
        showHint = false
        if (address == "") return

        this.address = address
        // Rectangle width is the text width plus 50 px, e.g. 150 px of text gives 200 px, so on a
        // 1000 px view the slide ends at left 400.
        val textWidth = (textPaint?.measureText(address) ?: 0f) + 50f
        val textAnimator = ValueAnimator.ofInt(0, 255)
        textAnimator.addUpdateListener { onAlphaUpdate(it) }

        val rectSlide = ValueAnimator.ofFloat(CURRENT_LEFT, (width - textWidth) * 0.5f)
        rectSlide.addUpdateListener { onRectSlideUpdate(it) }
        rectSlide.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                CURRENT_LEFT = (width - textWidth) * 0.5f
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })

        val animatorSet = AnimatorSet()
        // Both animators run together, and the set's 500 ms duration and decelerate interpolator
        // apply to each child.
        animatorSet.playTogether(textAnimator,rectSlide)
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.duration = 500

        animatorSet.start()
    }

    private fun onAlphaUpdate(animation: ValueAnimator) {
        // Stores the alpha, from 0 to 255, in textPaintAlpha; this update does not invalidate, but
        // the slide's updates do.
        textPaintAlpha = animation.animatedValue as Int
    }

    private fun onRectSlideUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float

        animRect?.set(value,viewHeight * 0.2f,viewWidth * 1f - value,bottomY)
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Only the bitmap is drawn, placed and scaled by the bitmapMatrix built in onSizeChanged.
        canvas.drawBitmap(dragBitmap!!,bitmapMatrix!!,textPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        viewWidth = w
        viewHeight = h
        // 5 dp converted to pixels; topRect and bottomRect are this wide and centered
        // horizontally.
        paddingPx = ViewUtils.dp2px(context, 5)

        topRect = RectF((w - paddingPx) * 0.5f,h * 0.6f,(w + paddingPx) * 0.5f,h * 1f)
        // bottomRect is a paddingPx square on the bottom edge; topRect runs from 0.6h down to the
        // bottom.
        bottomRect = RectF((w - paddingPx) * 0.5f,h * 1f - paddingPx,(w + paddingPx) * 0.5f,h * 1f)

        bottomY = h * 0.65f
        LAST_LEFT = (w * 1f - h * 0.45f) * 0.5f
        CURRENT_LEFT = LAST_LEFT
        // With w = 1000 and h = 400: left 410, right 590, top 80, bottom 260.
        animRect = RectF(LAST_LEFT,h * 0.2f,w * 1f - LAST_LEFT,bottomY)


        dragBitmap = BitmapFactory.decodeResource(resources, R.mipmap.drag_here)
        bitmapMatrix = Matrix()
        // the bitmap is scaled to 60% of the view height
        val scale = h * 0.6f / dragBitmap!!.height
        bitmapMatrix?.postScale(scale,scale)

        // The scale is applied before the translation, so offsets use the scaled size: a 300 x 200
        // bitmap in a 1000 x 400 view scales by 1.2 to 360 x 240, giving x = 320 and y = 160,
        // bottom-aligned and centered.
        val targetX = (w.toFloat() - dragBitmap!!.width * scale) * 0.5f
        val targetY = h.toFloat() - dragBitmap!!.height * scale

        bitmapMatrix?.postTranslate(targetX,targetY)

    }
}
