/*
 * Drives the activity during a map switch: at the start it scrolls to the given item, and at the
 * end it clears the switching flag.
 */
package com.quaveria.android.activity

import android.util.Log
import com.quaveria.android.bean.AlreadyListenBean
import com.quaveria.android.util.MapSwitchAnimator

/**
 * 主页面switch结果回调
 */
class SwitchResultCallback(
    val activity: MainActivity,
    val bean: AlreadyListenBean?) : MapSwitchAnimator.MapSwitchCallback {
    override fun onSwitchFinished() {
        activity.isSwitching = false
        Log.e("sdfsdfxcvxcvxc", "onSwitchEnd" )

    }

    override fun onSwitchStarted() {

        // The bean must be non-null here; a null bean makes the !! throw a NullPointerException.
        activity.scrollToLast(bean!!)
    }
}
