// Stand-in for AndroidPicker's com.github.gzuliyujiang.wheelpicker.TimePicker (not served): a dialog
// with Cancel and OK over an hour/minute wheel layout; OK hands the chosen time (seconds 0) to the
// listener and closes the dialog.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

public class TimePicker extends Dialog {
    private final TimeWheelLayout wheelLayout;
    private OnTimePickedListener onTimePickedListener;

    public TimePicker(Activity activity) {
        super(activity);
        wheelLayout = new TimeWheelLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            if (onTimePickedListener != null) {
                // Passes 0 as the second, whereas AndroidPicker's TimePicker passes the wheel
                // layout's selected second.
                onTimePickedListener.onTimePicked(wheelLayout.getSelectedHour(), wheelLayout.getSelectedMinute(), 0);
            }
            dismiss();
        });
        LinearLayout buttons = new LinearLayout(activity);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(buttons);
        content.addView(wheelLayout);
        setContentView(content);
    }

    public TimeWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnTimePickedListener(OnTimePickedListener listener) {
        onTimePickedListener = listener;
    }
}
