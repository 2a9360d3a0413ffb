/*
 * Drives a draggable button over a dash line and a publish image with ViewDragHelper. The first
 * global layout measures the children, sets the button's starting place and gives the dash line
 * its horizontal range. While dragging, the button's bottom-center feeds the dash line, and on
 * release that point is posted as a DragPoint on the default EventBus. A gesture detector beside
 * the helper flags single taps, and once any touch is intercepted each later layout puts the
 * button back where it was dragged.
 */
package com.quaveria.android.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MotionEventCompat
import androidx.customview.widget.ViewDragHelper
import com.quaveria.android.R
import com.quaveria.android.bean.DragPoint
import app.config.AppConstants
import org.greenrobot.eventbus.EventBus

/**
 * 结束录制的拖动区域
 */
class RecordFinishDragView : ConstraintLayout, ViewTreeObserver.OnGlobalLayoutListener {
    var viewHeight = 0
    private var dragView: DragView? = null //拖动按钮
    private var dragHeight = 0 //拖动控件高度
    private var dragWidth = 0  //拖动控件宽度
    var publishImage: ImageView? = null
    var publishWidth = 0
    var dragHelper: ViewDragHelper? = null
    var clickTheDragView = false

    //虚线开始位置
    var selectLocLeft = 0
    var selectLocTop = 0
    private var dragLeft = 0 //拖动控件位置
    private var dragTop = 0

    private var dashPath: DashPathView? = null
    var resetByClick = false //通过点击事件重置拖动区域

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // Removed again on its first callback, so the children are measured only once.
        viewTreeObserver.addOnGlobalLayoutListener(this)
        dragHelper = ViewDragHelper.create(this, object : ViewDragHelper.Callback() {
            //捕获View，希望捕获哪个View，我们就让这个方法返回true即可，child就是当前触摸的View，pointerId是手指Id。
            // 因为Android可以多指操作，所以多个手指有可能同时捕获不同的View。
            override fun tryCaptureView(child: View, pointerId: Int): Boolean {
                Log.e("watchchhhhc", "tryCaptureView")

                // When dragEnabled is off, nothing is captured and no drag starts.
                if (!AppConstants.dragEnabled) return false
                // Cleared on every capture attempt, so a tap flagged earlier does not outlive a
                // new drag.
                clickTheDragView = false

                // Only the button found at inflate can be captured, and capturing it starts its
                // animation.
                val ret = child == dragView
                if (ret) dragView?.animateToCenter()
                return ret
            }


            //水平方向拖拽
            //我们希望水平方向可以拉动Button
            override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
                Log.e("watchchhhhc3", left.toString())

                // The proposed position is returned unchanged, so neither axis keeps the button
                // inside the layout.
                return left
            }

            //垂直方向拖拽
            override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
                Log.e("watchchhhhc2", top.toString())

                return top
            }

            //用于监听拖动事件，在此更新我们Path的起始位置
            override fun onViewPositionChanged(
                changedView: View,
                left: Int,
                top: Int,
                dx: Int,
                dy: Int
            ) {
                Log.e("watchchhhhc", "onViewPositionChanged,$left")
                dragLeft = left
                dragTop = top

                // The bottom edge is the selection point, e.g. top 300 and height 80 give 380.
                val selectTop = top + dragHeight //控件的选择位置；
                selectLocLeft = (left + dragWidth * 0.5f).toInt()

                // setTop runs only when the bottom edge moved, and lastTop keeps it for the next
                // comparison.
                dashPath?.setStartX(selectLocLeft, selectTop == lastTop)
                if (selectTop != lastTop) dashPath?.setTop(selectTop)

                lastTop = selectTop
                selectLocTop = lastTop

            }


            //用于处理一次拖拽完成之后的事件，发送松手位置
            override fun onViewReleased(releasedChild: View, xVelocity: Float, yVelocity: Float) {
                Log.e("watchchhhhc", "onViewReleased,$yVelocity")

                // Posts the same bottom-center the dash line follows, e.g. left 100, width 60, top
                // 300, height 80 give DragPoint(130, 380).
                val viewCenterX = releasedChild.left + releasedChild.width * 0.5f
                val posY = releasedChild.top + releasedChild.height

                EventBus.getDefault().post(DragPoint(viewCenterX.toInt(), posY))

            }
        })

        gestureDetector = GestureDetector(context, TapListener())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // These must be found before the first global layout reads their sizes; a missing one
        // leaves its size at 0.
        dragView = findViewById<DragView>(R.id.dragView)
        publishImage = findViewById<ImageView>(R.id.img_publish)
        dashPath = findViewById(R.id.dashView)

    }

    var lastTop = 0
    var gestureDetector: GestureDetector? = null

    override fun onGlobalLayout() {
        viewTreeObserver.removeOnGlobalLayoutListener(this)
        viewHeight = height
        dragHeight = dragView?.height ?: 0
        dragWidth = dragView?.width ?: 0
        publishWidth = publishImage?.width ?: 0

        // Horizontally centered with its bottom at mid-height, e.g. a 1080×1600 layout and a
        // 120×80 button give left 480, top 720, selection (540, 800).
        dragLeft = (width - dragWidth) / 2
        dragTop = height / 2 - dragHeight;
        selectLocLeft = dragLeft + dragWidth / 2
        selectLocTop = height / 2

        // The publish image's center x is moved into this layout's coordinates by adding its
        // parent's left.
        val parent = publishImage?.parent as ViewGroup
        val dotX = publishImage?.let {
            (it.left + parent.left + it.width * 0.5f).toInt()
        } ?: 0
        dashPath?.setRange(width / 2, dotX)

    }

    inner class TapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            clickTheDragView = true
            return super.onSingleTapUp(e)
        }
    }

    fun isClickTheDragView(): Boolean {
        return clickTheDragView
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        // Never cleared in this class, so from the first touch on, onLayout restores the dragged
        // position.
        resetByClick = true;

        when (MotionEventCompat.getActionMasked(event)) {
            // On up or cancel the helper's state is dropped and nothing is intercepted.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                dragHelper?.cancel()
                return false
            }
        }
        return dragHelper?.shouldInterceptTouchEvent(event!!) ?: super.onInterceptTouchEvent(event)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Without this, a layout pass would put the button back where its constraints place it.
        if (resetByClick) {
            Log.e("sdfsdfxvxcv", "onLayout")
            dragView?.layout(
                dragLeft,
                dragTop,
                dragLeft + dragWidth,
                dragTop + dragHeight
            )
            dashPath?.setTop(dragTop + dragHeight);
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector?.onTouchEvent(event)
        dragHelper?.processTouchEvent(event)
        // Returning true keeps the rest of the gesture coming here.
        return true
    }
}
