/*
 * Shows a custom toast with white text on a black card near the top of the screen and keeps only
 * the latest one. Each call cancels the previous toast before showing its replacement.
 */
package com.quaveria.android.util

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import com.quaveria.android.R

object ToastHelper {

    /**
     * Held so the next showToast can cancel it. With a single slot, overlapping messages replace
     * one another instead of queueing.
     */
    private var currentToast: Toast? = null

    @SuppressLint("SoonBlockedPrivateApi")
    fun showToast(context: Context, msg: String) {
        // 取消旧的 Toast
        currentToast?.cancel()

        // 创建新的 Toast
        currentToast = Toast(context).apply {
            view = createToastView(context, msg)
            setGravity(Gravity.TOP, 0, 20)
            duration = Toast.LENGTH_SHORT
        }

        currentToast?.show()
    }

    private fun createToastView(context: Context, msg: String): View {
        // Inflated with no parent, so the layout's root layout params are not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_toast, null, false)
        val tvToast: TextView = view.findViewById(R.id.tvToast)
        val cardView: CardView = view.findViewById(R.id.card_bg)

        tvToast.text = msg
        tvToast.setTextColor(Color.WHITE) // 白色字体
        cardView.setCardBackgroundColor(Color.BLACK) // 黑色背景

        return view
    }
}
