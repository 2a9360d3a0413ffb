/*
 * On confirm, shows a wait dialog and asks the view model to remove the user's voice by id; cancel
 * does nothing.
 */
package com.quaveria.android.activity

import com.kongzue.dialogx.dialogs.WaitDialog
import com.quaveria.android.bean.AlreadyListenBean
import com.quaveria.android.fragment.dialog.view.WarmMsgDialogView

class ListenStartCallback(
    val activity: MainActivity,
    val bean: AlreadyListenBean?) : WarmMsgDialogView.WarmDialogListener {
    override fun onConfirm() {
        WaitDialog.show("请稍后")
        // With a null bean, the id expression becomes the string "null".
        activity.listenVm?.removeMyVoice(bean?.id.toString())
    }

    override fun onCancel() {

    }
}
