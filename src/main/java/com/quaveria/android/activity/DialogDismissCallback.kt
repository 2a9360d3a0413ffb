/*
 * On dialog dismiss, schedules the activity's request runnable 10 seconds later unless the shared
 * flag is set.
 */
package com.quaveria.android.activity

import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import kotlin.jvm.internal.Ref

/**
 * dialog dismiss监听器
 */
class DialogDismissCallback(
    val flag: Ref.BooleanRef,
    val activity: MainActivity) : CommonNoAnimDialog.DismissCallback {
    /**
     * The flag is a shared Ref object, so a value set elsewhere before dismiss is the one read
     * here.
     */
    override fun onDismiss(tag: String) {
        if (!flag.element) {
            activity.handler?.postDelayed(activity.requestHereRunnable, 10_000)
        }
    }

}
