/*
 * Slides its image sideways as sensor readings arrive: each reading moves the image matrix by its
 * change from the previous one, and attaching to a window resets that baseline to zero.
 */
package com.quaveria.android.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import com.quaveria.android.util.ViewUtils

class MoveImageView : AppCompatImageView {
    val TAG = "MoveImageView"
    var scale = ViewUtils.dp2px(getContext(), 10)

    constructor(context: Context) : this(context, null) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.e("jslkdjklsdfd", "init")
        lastSensorValue = 0f
    }

    var lastSensorValue = 0f //上一个值

    fun setSensorValue(value: Float) {
        if (!isAttachedToWindow) return
        // Only the change is applied, e.g. readings 0.5 then 0.8 shift the image by 0.3 × scale
        // pixels.
        imageMatrix.postTranslate((value - lastSensorValue) * scale, 0f)
        postInvalidate()
        this.lastSensorValue = value
    }
}
