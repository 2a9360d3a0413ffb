// Stand-in for AndroidPicker's com.github.gzuliyujiang.wheelpicker.contract.OnTimePickedListener
// (not served).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnTimePickedListener {
    void onTimePicked(int hour, int minute, int second);
}
