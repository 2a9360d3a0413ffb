/*
 * A text field that decides, drag by drag, whether it or its scrolling parent handles the touch.
 * On ACTION_DOWN it stops the parent from intercepting. On each move, a mostly sideways drag hands
 * the gesture back to the parent when nested scrolling is on, while a vertical drag goes to
 * handleVerticalMove, which keeps the touch only while the text can still scroll that way. Up or
 * cancel always releases the parent.
 */
package com.quaveria.android.letter.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

class MyEditext : AppCompatEditText {

    /**
     * Last touch position. handleVerticalMove reads lastY before onTouchEvent overwrites it, so
     * the sign of y - lastY gives the drag direction.
     */
    private var lastX = 0f
    private var lastY = 0f

    /**
     * Used only after disableNestedScroll and reset on each ACTION_DOWN. Once set, they keep the
     * parent blocked for the rest of the gesture, even after the text reaches its edge.
     */
    private var interceptUp = false
    private var interceptDown = false

    private var nestedScrollEnabled = true

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                interceptUp = false
                interceptDown = false
                lastX = event.x
                lastY = event.y
                // The touch is claimed before the direction is known, so the parent cannot steal
                // the first moves.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.x
                val y = event.y
                if (nestedScrollEnabled) {
                    val xDiff = Math.abs(x - lastX)
                    val yDiff = Math.abs(y - lastY)
                    // A move of 12 px sideways and 5 px down gives 12 > 5, so the parent may
                    // intercept. A tie counts as vertical.
                    if (xDiff > yDiff) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        handleVerticalMove(y)
                    }
                } else {
                    handleVerticalMove(y)
                }
                lastX = x
                lastY = y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // super always runs, so caret, selection and text scrolling keep working whichever view
        // owns the gesture.
        return super.onTouchEvent(event)
    }

    // Keeps the touch for this view while its text can still scroll in the drag direction.
    private fun handleVerticalMove(y: Float) {
        // A rising y is a downward finger drag, which shows earlier text, so
        // canScrollVertically(-1) is checked. For example, lastY 100 and y 110 give +10.
        if (y - lastY > 0) {
            val canUp = canScrollVertically(-1)
            if (nestedScrollEnabled) {
                parent.requestDisallowInterceptTouchEvent(canUp)
            } else {
                if (canUp) {
                    interceptDown = true
                    parent.requestDisallowInterceptTouchEvent(interceptDown)
                } else {
                    parent.requestDisallowInterceptTouchEvent(interceptDown)
                }
            }
        } else {
            // A zero or negative difference, meaning the finger moved up or held still, checks
            // scrolling toward later text.
            val canDown = canScrollVertically(1)
            if (nestedScrollEnabled) {
                parent.requestDisallowInterceptTouchEvent(canDown)
            } else {
                if (canDown) {
                    interceptUp = true
                    parent.requestDisallowInterceptTouchEvent(interceptUp)
                } else {
                    parent.requestDisallowInterceptTouchEvent(interceptUp)
                }
            }
        }
    }

    /**
     * Nothing here turns the mode back on. After this call, sideways drags stay with this view.
     */
    fun disableNestedScroll() {
        nestedScrollEnabled = false
    }
}
