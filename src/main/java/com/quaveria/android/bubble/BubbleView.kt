/*
 * Animates a list of BubbleItem objects on this view's canvas, with each frame scheduling the next
 * while running is true. spawnBubbles replaces the list with items sized from the dimensions that
 * onSizeChanged recorded, then starts the loop. pause stops the loop and pauses every item; start
 * resumes the loop on the existing list. draw routes each bubble by its status and keeps bottomNum
 * as a count that carries across frames.
 */
package com.quaveria.android.bubble

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.View
import bubbles.BubbleItem

class BubbleView : View {
    private var paint: Paint? = null

    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    private var running: Boolean = false

    /**
     * Only spawnBubbles fills this list, so setBubbleColor affects only items that already exist,
     * not ones spawned later.
     */
    private var bubbles: ArrayList<BubbleItem> = arrayListOf<BubbleItem>()

    /**
     * Carries across frames: draw adds one for each status-0 bubble it draws while the count is
     * below 5, and subtracts one for each status-3 bubble.
     */
    var bottomNum = 0
    /**
     * This and specialY hold the origin passed to the last spawnBubbles call.
     */
    var specialX: Float = 0f
    var specialY: Float = 0f

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initPaint()
    }


    fun initPaint() {
        paint = Paint()
        paint!!.color = Color.WHITE
    }


    fun pause() {
        Log.e("jskldjflksdjfks", "pause")
        running = false
        for (item in bubbles) {
            Log.e("jskldjflksdjfks", "pause" + item)
            item.pause()
        }
    }

    /**
     * Redraws continue only if bubbles is non-empty; an empty list stops the loop after one frame.
     */
    fun start() {
        running = true
        postInvalidate()
    }


    fun spawnBubbles(number: Int, x: Float, y: Float) {
        bubbles.clear()
        // The cleared bubbles no longer count against the cap.
        bottomNum = 0
        // The range is inclusive, so number = 3 creates four items with indices 0 to 3.
        for (i in 0..number) {
            // viewWidth and viewHeight stay 0 until onSizeChanged runs, so spawning before layout
            // gives items a zero-size area.
            var item = BubbleItem(i, viewWidth, viewHeight)
            item.setPosition(x, y)
            bubbles.add(item)
        }
        specialX = x
        specialY = y
        running = true
        postInvalidate()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (running && bubbles.size > 0) {
            try {
                Log.e("bubbleView", "0")
                for (bubble in bubbles) {
                    // Status 0 is drawn only within the cap, 1 and 2 are always drawn, 3 frees a
                    // slot and resets the item, and other values are skipped.
                    when (bubble.status) {
                        0 -> {
                            //最多同时只允许有5个存在
                            if (bottomNum < 5) {
                                bottomNum += 1
                                bubble.draw(canvas)
                            }
                        }
                        1, 2 -> bubble.draw(canvas)
                        3 -> {
                            bottomNum -= 1
                            bubble.reset()
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("bubbleview", e.toString())
            }
            // Invalidating from draw repeats the frame, 10 ms later, until pause() sets running to
            // false; the main thread is not held meanwhile.
            if (running) {
                postInvalidateDelayed(10) //更新界面，刷新数据
            }
        }
    }

    /**
     * Items are paused here but running is left unchanged.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        for (item in bubbles) {
            item.pause()
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }

    fun setBubbleColor(color: String) {
        for (item in bubbles) {
            item.setColor(color)
        }
    }
}
