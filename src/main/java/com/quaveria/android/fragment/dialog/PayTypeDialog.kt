/*
 * Bottom sheet showing two payment rows whose taps all go to one listener supplied by the caller,
 * which tells the choices apart by the clicked view's id. The listener is read only in
 * onCreateView, so setClickListener must run before the view is built; a later call updates the
 * field but not the rows.
 */
package com.quaveria.android.fragment.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.gyf.immersionbar.ImmersionBar
import com.quaveria.android.R
import com.quaveria.android.fragment.dialog.base.BaseBottomSheetDialogFragment

class PayTypeDialog : BaseBottomSheetDialogFragment() {

    private lateinit var payTypeView: View

    private lateinit var linAliPay: LinearLayout
    private lateinit var linWechatPay: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate because setStyle only takes effect before the dialog is
        // created.
        setStyle(STYLE_NORMAL, R.style.MyDialog_paytype)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        payTypeView =
            LayoutInflater.from(
                context
            ).inflate(R.layout.layout_pay_type, container, false)
        linAliPay = payTypeView.findViewById(R.id.lin_ali_pay)
        linWechatPay = payTypeView.findViewById(R.id.lin_wechat_pay)

        // If no listener was set, null is passed here and the rows do nothing on tap.
        linAliPay.setOnClickListener(clickListener)
        linWechatPay.setOnClickListener(clickListener)

        return payTypeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this)
            .fullScreen(true)
            .navigationBarDarkIcon(true)
            .navigationBarColorInt(Color.WHITE).init()

        val dialog = dialog
        dialog?.setCanceledOnTouchOutside(true)
    }

    private var clickListener: View.OnClickListener? = null

    override fun onClickView(view: View?) {}

    fun reset() {}

    fun setClickListener(listener: View.OnClickListener?) {
        clickListener = listener
    }
}
