package com.quaveria.android.util

import android.view.View

/**
 * Visibility shorthands. Every member takes a nullable view and does nothing for null. The
 * callers use several names for the same three states: show/visible/setVisible/showView/
 * makeVisible/resetVisibility give VISIBLE, gone/setGone/goneView and the hide family give GONE,
 * invisible/setInvisible/invisibleView give INVISIBLE (space kept).
 */
object ViewVisibilityUtil {

    private fun set(view: View?, visibility: Int) {
        if (view != null && view.visibility != visibility) {
            view.visibility = visibility
        }
    }

    fun show(view: View?) = set(view, View.VISIBLE)
    fun visible(view: View?) = show(view)
    fun setVisible(view: View?) = show(view)
    fun showView(view: View?) = show(view)
    fun makeVisible(view: View?) = show(view)

    /** Makes the view visible again without touching its alpha, so a caller's fade can follow. */
    fun resetVisibility(view: View?) = show(view)

    fun gone(view: View?) = set(view, View.GONE)
    fun setGone(view: View?) = gone(view)
    fun goneView(view: View?) = gone(view)
    fun hide(view: View?) = gone(view)
    fun hideView(view: View?) = gone(view)

    /** Hides a red-dot badge. */
    fun hideDot(view: View?) = gone(view)

    /** Hides a view that has no use when the screen was opened from the login flow. */
    fun hideForLoginAction(view: View?) = gone(view)

    fun invisible(view: View?) = set(view, View.INVISIBLE)
    fun setInvisible(view: View?) = invisible(view)
    fun invisibleView(view: View?) = invisible(view)

    /**
     * Makes the view visible and fades it from transparent to opaque over 300 ms.
     */
    fun fadeIn(view: View?) {
        view ?: return
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(300).start()
    }
}
