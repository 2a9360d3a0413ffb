/*
 * Arranges the pages of a ViewPager2-based banner as a centred stack: each page's scale,
 * horizontal shift, z-order and alpha come from its position relative to the current page.
 * transformPage first finds the owning pager through requireViewPager, then picks one band of
 * position. The centre band is opaque and on top. The bands up to one page away shrink toward the
 * minimum scale and fade to alpha. The bands between one and two pages away stay at the minimum
 * scale and fade to 0, and farther pages are hidden. Horizontal offsets are fractions of the
 * pager's measured width.
 */
package com.quaveria.android.letter.adapter

import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.youth.banner.transformer.BasePageTransformer
import kotlin.math.abs

class TopTransformer(private var scale: Float = DEFAULT_MIN_SCALE) : BasePageTransformer() {

    /**
     * Opacity of a page exactly one position from centre. Pages between one and two positions away
     * fade from this value to 0.
     */
    private var alpha = 0.5f

    /**
     * Relies on the page's parent being a RecyclerView whose parent is the ViewPager2. `check`
     * throws IllegalStateException with the given message when that does not hold.
     */
    fun requireViewPager(page: View): ViewPager2 {
        val parent = page.parent
        val parentParent = parent.parent

        check(parent is RecyclerView && parentParent is ViewPager2) {
            "Expected the page view to be managed by a ViewPager2 instance."
        }
        return parentParent
    }

    @Override
    override fun transformPage(page: View, position: Float) {

        val viewPager = requireViewPager(page)

        val offsetX = viewPager.measuredWidth.toFloat()

        val ww = page.width.toFloat()

        // Extra scale above the minimum: 1 - scale at the centre and 0 at ±1. With scale 0.85 and
        // position 0.5 this gives 0.15 × 0.5 = 0.075, so the page is drawn at 0.925.
        var scaleFactor = ((1 - scale) * abs(1 - abs(position)))
        // Shifts pages back toward the centre by 70% of the pager width per position. With a width
        // of 1000, position 1 gives translationX -700 and position -1 gives 700.
        val vMargin: Float = -offsetX * 0.7f * position//绘制图层间隔

        // The 0.00001f offsets make exact boundaries (-2, -1, 0.5, 1, 2) fall into the band nearer
        // the centre. A position inside one of those tiny gaps matches no branch and keeps its
        // previous values.
        if (-Float.MAX_VALUE <= position && position <= -2f - 0.00001f) {
            page.alpha = 0f
        } else if (-2f <= position && position <= -1f - 0.00001f)
            //item距离中心view的距离在[-2,-1]之间变化，此时透明度从0-->50%，缩放保持不变。
        {

            page.translationZ = 0f
            Log.e("jsldjflksdjkfsd_1f", position.toString())
            page.scaleX = scale
            page.scaleY = scale
            // Adds up to 20% of the width as the page moves from -1 to -2. At -1.5 with width
            // 1000: 1050 + 1000 × 0.5 × 0.2 = 1150.
            val translationX = vMargin + offsetX * abs(1 - abs(position)) * 0.2f
            page.translationX = translationX
            // At -1.5 this is 0.5 - 0.5 × 0.5 = 0.25, reaching 0 at -2.
            page.alpha = alpha - alpha * abs(1 - abs(position))

        } else if (-1f <= position && position <= -0.5f - 0.00001f)
            //item距离中心view的距离在[-1,-0.5]之间变化，此时透明度和缩放随position增大，向中心移动。
        {
            page.translationZ = 1f
            Log.e("jsldjflksdjkfsd_2f", position.toString() + " ")
            page.scaleX = scale + scaleFactor
            page.scaleY = scale + scaleFactor
            page.translationX = vMargin
            // At -1 the alpha is 0.5 and at -0.5 it is 0.75, after which the centre band jumps to
            // 1.
            page.alpha = alpha + (1 - alpha) * (1 + position)//alpha会随position线性变化
        } else if (-0.5f <= position && position <= 0.5f) {
            // translationZ of 2, 1 and 0 keeps the centre page above its neighbours and those
            // above the outer pages.
            page.translationZ = 2f
            Log.e("jsldjflksdjkfsd_3f", position.toString() + " ")
            page.scaleX = scale + scaleFactor
            page.scaleY = scale + scaleFactor
            page.translationX = vMargin
            page.alpha = 1f
        } else if (0.5f + 0.00001f <= position && position <= 1f) {
            page.translationZ = 1f
            Log.e("jsldjflksdjkfsd_4f", position.toString() + " ")
            page.scaleX = scale + scaleFactor
            page.scaleY = scale + scaleFactor
            page.translationX = vMargin
            //透明度随position增大而线性降低
            page.alpha = alpha + (1 - alpha) * (1 - position)
        } else if (1f + 0.00001f <= position && position <= 2f) {
            //item距离中心view的距离在(1,2]之间变化，此时透明度从50%-->0，缩放保持不变
            page.translationZ = 0f
            Log.e("jsldjflksdjkfsd_5f", position.toString() + " translationx=" + page.translationX)
            page.scaleX = scale
            page.scaleY = scale
            page.translationX = vMargin
            // Replaces the value set on the line before. It mirrors the left side, so 1.5 with
            // width 1000 gives -1050 - 100 = -1150.
            page.translationX = vMargin - abs(1 - abs(position)) * offsetX * 0.2f
            page.alpha = alpha - alpha * abs(1 - abs(position))
        } else if (2f + 0.00001f <= position && position <= Float.MAX_VALUE) {
            //超出两页距离后隐藏
            page.alpha = 0f
        }
    }

    companion object {
        const val DEFAULT_MIN_SCALE = 0.85f
    }
}
