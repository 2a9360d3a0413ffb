/*
 * After the map switch animation finishes, clears the switching flag and applies the stored result
 * to the activity.
 */
package com.quaveria.android.activity

import com.quaveria.android.bean.ResultForHere
import com.quaveria.android.util.MapSwitchAnimator

/**
 *
 *切换地图完成的回调
 */
class SwitchEndCallback(
    val activity: MainActivity,
    val here: ResultForHere
) : MapSwitchAnimator.MapSwitchCallback{
    override fun onSwitchFinished() {
        // The flag is cleared before applyHereResult runs.
        activity.isSwitching = false
        activity.applyHereResult(here)
    }

    override fun onSwitchStarted() {

    }
}
