/*
 * Inflates a guide layout and fills its time and address labels; timeCityView exposes the
 * time-and-city container to callers. setTimeInfo clears the address, so setCityInfo must come
 * after it for the city to remain.
 */
package com.quaveria.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quaveria.android.R
import com.quaveria.android.util.TimeFormatUtil

class MapSwitchGuideView : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val layout = LayoutInflater.from(context).inflate(R.layout.layout_map_trans_guide, null, false)

        timeCityLayout = layout.findViewById(R.id.cons_time_city)
        createTimeView = layout.findViewById(R.id.tv_create_time)
        createTimeDayView = layout.findViewById(R.id.tv_create_time_day)
        addressView = layout.findViewById(R.id.tv_address_trans)

        layout.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        addView(layout)
    }

    val timeCityView: View?
        get() = timeCityLayout

    private var timeCityLayout: ConstraintLayout? = null
    private var createTimeView:TextView? = null
    private var createTimeDayView: TextView? = null
    private var addressView:TextView? = null

    fun setCityInfo(city: String) {
        addressView?.text = city
    }

    fun setTimeInfo(time: String) {
        val timeArray = time.split(" ")
        // Needs at least two space-separated parts; input without a space is ignored and leaves
        // the labels unchanged.
        if (timeArray.size < 2) return

        // First five characters of the second space-separated part, e.g. "x 12:34:56" gives
        // "12:34"; a part shorter than five characters throws.
        val timeStr = timeArray[1].substring(0,5)

        createTimeView?.text = timeStr
        createTimeDayView?.text = TimeFormatUtil.formatDay(time)
        addressView?.text = ""
    }
}
