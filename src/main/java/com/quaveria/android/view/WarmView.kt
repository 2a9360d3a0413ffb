/*
 * Draws a speech-bubble outline, with a pointer at the bottom centre, around one line of centred
 * text, both in the main colour. All geometry comes from the view size in onSizeChanged and is
 * stored in bubblePath and textBaseline, while onDraw only paints them. Drawing therefore relies
 * on a size change having happened first. The text size, bubble height and cap radius all scale
 * with the height, and the bubble width follows the measured text width.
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

class WarmView : View {
    private var textBaseline: Float = 0.0f;

    private var width: Int = 0
    private var height: Int = 0
    private var radius: Float = 0.0f;
    private var text: String = "在这里，留下一段带不走的声音";
    private var strokePaint: Paint? = null;
    private var textPaint: Paint? = null;
    private var bubblePath: Path? = null;

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaints()

        bubblePath = Path();

    }

    fun initPaints() {
        strokePaint = Paint();
        strokePaint?.setColor(resources.getColor(R.color.main_color))

        strokePaint?.setAntiAlias(true);
        strokePaint?.setStrokeWidth(3f);
        strokePaint?.setStyle(Paint.Style.STROKE);
        var cornerPathEffect = CornerPathEffect(10f)
        strokePaint?.setPathEffect(cornerPathEffect)

        textPaint = Paint();
        textPaint?.setColor(resources.getColor(R.color.main_color))

        textPaint?.setAntiAlias(true);
        textPaint?.setStrokeWidth(1f);
        textPaint?.setStyle(Paint.Style.FILL);
        textPaint?.setTextAlign(Paint.Align.CENTER);

    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (width < height) {
            // The layout expects a box at least as wide as it is tall, and a taller view throws on
            // every draw.
            throw Exception("*****************warmView not support width < height***************");
        }
        strokePaint?.let { paint ->
            bubblePath?.let { canvas.drawPath(it, paint) }
        }
        textPaint?.let { canvas.drawText(text, width * 0.5f, textBaseline, it) }

    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w;
        height = h

        // Set before measureText below because the measured width depends on the text size.
        textPaint?.setTextSize(h * 0.18f)

        radius = h * 0.2f;

        bubblePath?.reset()

        // This is the radius of the end caps. With h = 100, radius is 20, the body runs from y 20
        // to 80 and space is 30, which leaves the bottom 20 for the pointer.
        val space = (h - 2 * radius) * 0.5f

        val textWidth = textPaint?.measureText(text) ?: 0.0f;

        // The bubble spans the text width plus one cap radius on each side, centred. For example,
        // width 500 and text width 300 give 70 and 430, with straight edges from 100 to 400.
        val leftAlign = (width - textWidth - 2 * space) * 0.5f;
        val rightAlign = (width + textWidth + 2 * space) * 0.5f;

        val leftStraightStart = leftAlign + space;
        val rightStraightEnd = rightAlign - space;
        val topStraightStart = radius;
        val bottomStraightStart = h - radius;

        val leftArcStart = leftAlign;
        val leftArcEnd = leftArcStart + 2 * space;
        val rightArcEnd = rightAlign;
        val rightArcStart = rightArcEnd - 2 * space;

        val xCenter = width * 0.5f;
        // The pointer base is radius wide and centred, e.g. from 240 to 260 for width 500, and its
        // apex sits on the bottom edge of the view.
        val xBottomTriRightPoint = width * 0.5f + radius * 0.5f;
        val xBottomTriLeftPoint = width * 0.5f - radius * 0.5f;
        val yBottomTriPoint = h * 1.0f;

        val rightArcRectF = RectF(rightArcStart, topStraightStart, rightArcEnd, bottomStraightStart);
        val leftArcRectF = RectF(leftArcStart, topStraightStart, leftArcEnd, topStraightStart + 2 * space);

        bubblePath?.moveTo(leftStraightStart, topStraightStart);
        bubblePath?.lineTo(rightStraightEnd, topStraightStart);


        // addArc starts a new contour, but its start and end points equal the ends of the straight
        // edges, so the outline looks continuous and the next lineTo carries on from the arc's
        // lower end.
        bubblePath?.addArc(rightArcRectF, -90f, 180f);

        bubblePath?.lineTo(xBottomTriRightPoint, bottomStraightStart);
        bubblePath?.lineTo(xCenter, yBottomTriPoint);
        bubblePath?.lineTo(xBottomTriLeftPoint, bottomStraightStart);
        bubblePath?.lineTo(leftStraightStart, bottomStraightStart);

        // Sweeps from the bottom through the left to the top, ending where the outline began.
        bubblePath?.addArc(leftArcRectF, 90f, 180f);


        // 文本绘制到整个布局的竖直方向中间
        val fontMetrics = textPaint?.getFontMetricsInt()
        // Adds a quarter of the font's top-to-bottom height to the centre line, e.g. h = 100 and a
        // height of 24 give a baseline at 56.
        textBaseline = h * 0.5f + ((fontMetrics?.bottom ?: 0) - (fontMetrics?.top ?: 0)) * 0.25f;
    }

}
