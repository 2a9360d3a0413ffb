// Stand-in for AndroidPicker's com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout (not
// served): an hour wheel and a minute wheel side by side, 24-hour, without seconds.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;

public class TimeWheelLayout extends LinearLayout {
    private final NumberWheelView hourWheelView;
    private final NumberWheelView minuteWheelView;

    public TimeWheelLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourWheelView = new NumberWheelView(context);
        hourWheelView.setRange(0, 23, 1);
        minuteWheelView = new NumberWheelView(context);
        minuteWheelView.setRange(0, 59, 1);
        TextView colon = new TextView(context);
        colon.setText(":");
        colon.setTextSize(20);
        addView(hourWheelView);
        addView(colon);
        addView(minuteWheelView);
    }

    public NumberWheelView getHourWheelView() {
        return hourWheelView;
    }

    public NumberWheelView getMinuteWheelView() {
        return minuteWheelView;
    }

    public void setDefaultValue(TimeEntity time) {
        hourWheelView.setDefaultNumber(time.getHour());
        minuteWheelView.setDefaultNumber(time.getMinute());
    }

    /** Only the mode the app sets (0: 24 hours, no seconds) is offered, so there is nothing to switch. */
    public void setTimeMode(int timeMode) {
    }

    public int getSelectedHour() {
        return hourWheelView.getCurrentNumber();
    }

    public int getSelectedMinute() {
        return minuteWheelView.getCurrentNumber();
    }
}
