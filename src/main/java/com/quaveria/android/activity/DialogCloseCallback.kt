/*
 * When the user confirms the warning dialog, it is dismissed and the app's settings screen opens;
 * on cancel, the fetch of nearby items may be retried.
 */
package com.quaveria.android.activity

import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.WarmMsgDialogView
import com.quaveria.android.util.PermissionHelper

/**
 * 主页面dialog监听器
 */
class DialogCloseCallback(
    val dialog: CommonNoAnimDialog,
    val activity: MainActivity) : WarmMsgDialogView.WarmDialogListener {
    override fun onConfirm() {
        dialog.requestDismiss()
        PermissionHelper.openAppSettings()
    }

    override fun onCancel() {
        // The retry is posted only when the list is non-null and empty; a null dataManager makes
        // the size null, so nothing is posted.
        if (activity.dataManager?.getAllHereList()?.size == 0){
            activity.handler?.postDelayed(activity.requestHereRunnable,2000)
        }
    }
}
