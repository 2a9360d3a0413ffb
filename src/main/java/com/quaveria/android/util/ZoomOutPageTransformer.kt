package com.quaveria.android.util

import android.util.Log
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max

class ZoomOutPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        Log.e("hskjdhfkjxcv","11111111111111111111111")
        val pageWidth = view.width
        val pageHeight = view.height
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.alpha = 0f
        } else if (position <= 1) { // [-1,1]
            // Scale shrinks with distance from the centre but never below 0.85; position 0.1 gives
            // 0.9.
            val scaleFactor = max(0.85f, 1 - abs(position))
            val vertMargin = pageHeight * (1 - scaleFactor) / 2
            val horzMargin = pageWidth * (1 - scaleFactor) / 2
            // Shifts the shrunken page back toward the centre, on the side it is leaving from.
            if (position < 0) {
                view.translationX = horzMargin - vertMargin / 2
            } else {
                view.translationX = -horzMargin + vertMargin / 2
            }

            // Scale the page down (between 0.85 and 1).
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor

            // Fade the page relative to its scale factor.
            view.alpha = (0.5f
                    + (scaleFactor - 0.85f) / (1 - 0.85f) * (1 - 0.5f))
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.alpha = 0f
        }
    }

}
