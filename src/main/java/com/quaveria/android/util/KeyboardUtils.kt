/*
 * Detects whether the soft keyboard is showing by comparing the window's visible frame with the
 * root view's height on each global layout pass. It also shows or hides the keyboard through
 * InputMethodManager. addKeyboardListener wraps the caller's callback in a layout listener that
 * remembers the last reported state, so the callback fires only when the state changes.
 */
package com.quaveria.android.util

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    interface KeyboardVisibilityListener {
        fun onVisibilityChanged(isVisible: Boolean)
    }

    class KeyboardLayoutListener(
        private val rootView: View,
        private val listener: KeyboardVisibilityListener
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Last reported state, starting at false, so a first layout with no keyboard reports
         * nothing.
         */
        private var keyboardShown = false
        override fun onGlobalLayout() {
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val screenHeight = rootView.height
            // Height hidden below the visible frame: a 2000 px root with a frame bottom of 1200
            // gives 800, which is above the 300 px threshold, so the keyboard counts as shown.
            val keypadHeight = screenHeight - r.bottom
            if (keypadHeight > screenHeight * 0.15) { // Heuristic to detect keyboard
                if (!keyboardShown) {
                    keyboardShown = true
                    listener.onVisibilityChanged(true)
                }
            } else {
                if (keyboardShown) {
                    keyboardShown = false
                    listener.onVisibilityChanged(false)
                }
            }
        }
    }

    fun addKeyboardListener(rootView: View, listener: KeyboardVisibilityListener) {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(
            KeyboardLayoutListener(
                rootView,
                listener
            )
        )
    }

    fun hideKeyboard(context: Context, view: View) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(context: Context, view: View?) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
