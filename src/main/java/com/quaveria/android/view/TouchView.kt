/*
 * Decides, for each gesture, whether touches go to the children or are taken over for vertical
 * dragging and taps, and reports them through TouchListener. On down it hit-tests the children by
 * their global visible rectangles. A mostly vertical move claims the gesture, and later moves
 * report vertical offsets from the down point. The down point, needIntercept and isDragging are
 * reset at each down and read by handleMove and handleUp.
 */
package com.quaveria.android.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.quaveria.android.R
import kotlin.math.abs

class TouchView : ConstraintLayout {
    /**
     * True when the down point missed every child or landed only on the background of
     * cons_have_data; it gates onTap.
     */
    private var needIntercept = false
    private var isDragging = false
    private var downX = 0f
    private var downY = 0f
    private var currentX = 0f
    private var currentY = 0f
    private val tag = "TouchView"


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    interface TouchListener {
        fun onMove(offsetY: Float)
        fun onTap()
        fun onUp()
        fun onDown()
    }

    private var touchListener: TouchListener? = null
    fun setOnTouchViewTouchListener(listener: TouchListener) {
        this.touchListener = listener
    }


    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when(ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                Log.e(tag, "onInterceptTouchEvent->ACTION_DOWN")
                downX = ev.rawX
                downY = ev.rawY
                isDragging = false
                needIntercept = true
                // The first child containing the point decides; frame_pause is skipped, so a touch
                // there counts as a miss.
                for (i in 0 until this.childCount) {
                    val child = getChildAt(i)
                    if(child.id == R.id.frame_pause) {
                        continue
                    }
                    val rect = Rect()
                    child.getGlobalVisibleRect(rect)
                    if(rect.contains(downX.toInt(), downY.toInt())) {
                        Log.e(tag, "onInterceptTouchEvent->contains->$child")
                        // Inside cons_have_data, only its items other than have_data_bg keep the
                        // touch for the children; a hit on the background leaves needIntercept
                        // true.
                        if(child.id == R.id.cons_have_data) {
                            // 文稿区域内：触点落在子 view 上时不拦截，否则拦截
                            val textList = child as ConstraintLayout
                            for(j in 0 until  textList.childCount) {
                                val textItem = textList.getChildAt(j)
                                if(textItem.id == R.id.have_data_bg) {
                                    continue
                                }
                                val tRect = Rect()
                                textItem.getGlobalVisibleRect(tRect)
                                if(tRect.contains(downX.toInt(), downY.toInt())) {

                                    Log.e(tag, "onInterceptTouchEvent->contains2->$textItem")
                                    needIntercept = false
                                    break
                                }
                            }
                            break
                        }

                        needIntercept = false
                        break
                    }
                }
                touchListener?.onDown()
                return needIntercept
            }
            MotionEvent.ACTION_MOVE -> {
                Log.e(tag, "onInterceptTouchEvent->ACTION_move1")
                return handleMove(ev)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Log.e(tag, "onInterceptTouchEvent->ACTION_up")
                handleUp(ev)
            }
        }
        Log.e(tag, "onInterceptTouchEvent->needIntercept-$needIntercept")
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * A tap needs both axes under 10px from the down point and an intercepted down, e.g. 4px by
     * 6px; onUp is reported for every up or cancel.
     */
    private fun handleUp(ev: MotionEvent) {
        //判断是否最终点击事件只是按下抬起而没有move
        val disX = abs(ev.rawX - downX)
        val disY = abs(ev.rawY - downY)
        if (disX < 10f && disY < 10f) {
            if (needIntercept) {
                Log.e(tag, "onInterceptTouchEvent->+++++++++++++++++++++++++++++++1")
                touchListener?.onTap()
            }
        }
        touchListener?.onUp()

    }

    /**
     * Dragging starts when vertical travel beats horizontal by more than 10px, e.g. dy 25 and dx
     * 12 gives 13. Returning true then takes the gesture from the children. The starting move
     * reports no offset; later ones pass currentY - downY.
     */
    private fun handleMove(ev: MotionEvent): Boolean {
        currentX = ev.rawX
        currentY = ev.rawY
        if(isDragging) {
            touchListener?.onMove(currentY - downY)
            return true
        }
        //y方向移动距离比x方向大10以上时开始拖动并拦截事件，否则不拦截
        if (abs(currentY - downY)- abs(currentX - downX) > 10) {
            isDragging = true
            return true
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when(event?.action) {
            MotionEvent.ACTION_MOVE -> {
                Log.e(tag, "onTouchEvent->ACTION_MOVE")
                return handleMove(event)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                Log.e(tag, "onTouchEvent->ACTION_UP")
                handleUp(event)
            }
        }
        // For a down that no child took, this result decides whether this view receives the rest
        // of the gesture.
        return needIntercept
    }
}
