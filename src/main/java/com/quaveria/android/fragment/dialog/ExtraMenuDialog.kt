/*
 * A bottom sheet menu with a single delete row: tapping it dismisses the sheet, then forwards the
 * tap to a listener the host set beforehand. onCreateView inflates the layout and wires the row,
 * so linDel exists before any click can arrive. onViewCreated then makes the navigation bar
 * transparent and lets a touch outside cancel the sheet.
 */
package com.quaveria.android.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.gyf.immersionbar.ImmersionBar
import com.quaveria.android.R
import com.quaveria.android.fragment.dialog.base.BaseBottomSheetDialogFragment

class ExtraMenuDialog : BaseBottomSheetDialogFragment() {
    private lateinit var extraMenuView: View
    private lateinit var linDel: LinearLayout
    private var onDeleteClickListener: View.OnClickListener? = null

    /**
     * Dismissing with state loss allowed avoids an exception when the host has already saved its
     * state. The listener always gets linDel, not the view passed in.
     */
    private fun onDeleteClick(view: View) {
        dismissAllowingStateLoss()
        onDeleteClickListener?.onClick(linDel)
    }

    /**
     * A null listener, or none set before the tap, leaves the row only closing the sheet.
     */
    fun setOnDeleteClickListener(listener: View.OnClickListener?) {
        this.onDeleteClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyDialog_paytype)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        extraMenuView = LayoutInflater.from(context).inflate(R.layout.layout_extra_menu, container, false)
        initViews()
        return extraMenuView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this)
            .fullScreen(true)
            .transparentNavigationBar()
            .navigationBarDarkIcon(false)
            .navigationBarAlpha(0.00f)
            .init()
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onClickView(view: View?) {
    }

    private fun initViews() {
        linDel = extraMenuView.findViewById(R.id.lin_del)
        linDel.setOnClickListener(this::onDeleteClick)
    }
}
