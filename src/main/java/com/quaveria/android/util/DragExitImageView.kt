/*
 * Lets an image be dismissed by a downward drag. Once a press turns into a mostly vertical
 * downward move, the view keeps the gesture from its parent and tracks how far it has been pulled.
 * On release past one fifth of its height it calls the registered listener. It does not move the
 * image itself.
 */
package com.quaveria.android.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import kotlin.jvm.JvmOverloads
import kotlin.math.abs

class DragExitImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    interface OnDragExitListener {
        /** 滑动超过阈值后触发 */
        fun onDragExit()
    }

    private var listener: OnDragExitListener? = null

    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private var dragOffset = 0f
    /**
     * Computed on first use, at the first release after a drag, then kept. For example, a 1000 px
     * tall view needs a pull of more than 200 px.
     */
    private val exitThreshold by lazy { height / 5f }

    private val dragSlop = 10

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Screen coordinates keep the offset independent of where the view itself sits.
                downX = event.rawX
                downY = event.rawY
                dragging = false
                dragOffset = 0f
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY

                if (!dragging) {
                    // 检测是否为垂直滑动
                    if (dy > dragSlop && abs(dy) > abs(dx)) {
                        dragging = true
                        // 拦截父类事件
                        parent?.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // Returning false leaves small or mostly sideways moves unclaimed, so the
                        // parent may still take them.
                        return false
                    }
                }

                if (dragging) {
                    // 只允许向下方向
                    if (dy > 0) {
                        // A move back to or above the press point leaves the last positive offset
                        // in place.
                        dragOffset = dy
                    }
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    if (dragOffset > exitThreshold) {
                        // 超过阈值：退出
                        listener?.onDragExit()
                    }
                }
                // 归还给父级
                parent?.requestDisallowInterceptTouchEvent(false)
                return true
            }
        }
        return true
    }

    fun getOnDragExitListener(): OnDragExitListener? {
        return listener
    }

    fun setOnDragExitListener(onDragExitListener: OnDragExitListener?) {
        listener = onDragExitListener
    }


}
