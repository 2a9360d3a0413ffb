// Stand-in for AndroidPicker's com.github.gzuliyujiang.wheelview.widget.NumberWheelView (not
// served): a wheel of numbers from min to max in steps, over Android's NumberPicker.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Locale;

public class NumberWheelView extends NumberPicker {
    private int min;
    private int step = 1;

    public NumberWheelView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setRange(int min, int max, int step) {
        this.min = min;
        this.step = Math.max(1, step);
        int count = (max - min) / this.step + 1;
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            labels[i] = String.format(Locale.ROOT, "%02d", min + i * this.step);
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(count - 1);
        setDisplayedValues(labels);
    }

    /** Selects the number nearest to the given one within the range. */
    public void setDefaultNumber(int number) {
        int index = Math.round((number - min) / (float) step);
        setValue(Math.max(getMinValue(), Math.min(getMaxValue(), index)));
    }

    public int getCurrentNumber() {
        return min + getValue() * step;
    }
}
