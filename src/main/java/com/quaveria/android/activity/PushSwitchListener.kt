/*
 * Handles the two buttons of the notification-permission warning that SetActivity shows when the
 * push switch is turned on.
 */
package com.quaveria.android.activity

import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.WarmMsgDialogView
import com.quaveria.android.util.LoginHelper2

class PushSwitchListener(
    private val name: CommonNoAnimDialog?,
    private val activity: SetActivity,
) : WarmMsgDialogView.WarmDialogListener {
    override fun onConfirm() {
        name?.requestDismiss()
        LoginHelper2.openNotificationSettings(activity)

        // Makes SetActivity.onResume check notification permission again once, when the user comes
        // back from settings.
        activity.needsBindCheck = true
    }

    override fun onCancel() {
        // With the flag set, turning the switch off stores u_close_push as true.
        activity.pushSuppressed = true
        activity.switchButton?.isChecked = false
        activity.viewModel?.setPushStatus(activity, "0")
    }
}
