package com.quaveria.android.util

import android.view.View

/**
 * Fades a view in or out over 200 ms; hide leaves it GONE once the fade ends.
 */
object ViewFadeHelper {

    fun show(view: View?) {
        view ?: return
        view.animate().cancel()
        if (view.visibility != View.VISIBLE) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
        }
        view.animate().alpha(1f).setDuration(200).start()
    }

    fun hide(view: View?) {
        view ?: return
        view.animate().cancel()
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.GONE
            return
        }
        view.animate().alpha(0f).setDuration(200).withEndAction {
            view.visibility = View.GONE
            view.alpha = 1f
        }.start()
    }
}
