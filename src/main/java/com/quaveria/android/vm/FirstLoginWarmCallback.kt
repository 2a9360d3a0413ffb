/*
 * Warm-dialog listener whose confirm only requests the dialog's dismissal and whose cancel does
 * nothing.
 */
package com.quaveria.android.vm

import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.WarmMsgDialogView.WarmDialogListener

/** Confirm just dismisses the warm dialog. */
class FirstLoginWarmCallback(private val dialog: CommonNoAnimDialog) : WarmDialogListener {
    override fun onConfirm() {
        dialog.requestDismiss()
    }

    override fun onCancel() {
    }
}
