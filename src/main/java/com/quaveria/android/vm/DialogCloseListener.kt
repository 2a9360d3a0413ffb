package com.quaveria.android.vm

import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.WarmMsgDialogView.WarmDialogListener

/**
 * Bridges a [WarmDialogListener] onto a dialog: confirm
 * closes [dialog] before forwarding to [listener]; cancel just forwards.
 */
class DialogCloseListener(
    private val dialog: CommonNoAnimDialog,
    private val listener: WarmDialogListener?
) : WarmDialogListener {

    /**
     * Dismissing before forwarding lets listener open another dialog without this one still on
     * screen.
     */
    override fun onConfirm() {
        dialog.requestDismiss()
        listener?.onConfirm()
    }

    override fun onCancel() {
        listener?.onCancel()
    }
}
