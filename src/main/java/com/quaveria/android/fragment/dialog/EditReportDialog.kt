/*
 * Shows a bottom sheet with a text field whose content is restored from SharePrefUtil under
 * bulletId when the view is created and written back when the view is destroyed. The OK button
 * posts a ReportMsg with the current text on EventBus and dismisses. The text is saved on every
 * destroy, including after OK, so reopening the sheet for the same bulletId shows it again.
 */
package com.quaveria.android.fragment.dialog

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.quaveria.android.R
import com.quaveria.android.bean.ReportMsg
import com.quaveria.android.fragment.dialog.base.BaseBottomSheetDialogFragment
import prefs.SharePrefUtil
import org.greenrobot.eventbus.EventBus

/**
 * Bottom sheet for report text on a bullet, keeping the entered text in SharePrefUtil under
 * bulletId.
 */
class EditReportDialog : BaseBottomSheetDialogFragment() {

    private lateinit var editReportView: View
    private lateinit var inputEditText: EditText
    private lateinit var okView: TextView

    private var bulletId: String = ""

    /**
     * Must be called before the dialog is shown, because onViewCreated uses bulletId as the
     * storage key.
     */
    fun setBulletId(bulletId: String) {
        this.bulletId = bulletId
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyDialog_notFull)
    }

    /**
     * initViews runs before the view is returned, so the lateinit fields are set before
     * onViewCreated uses them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //设置布局
        editReportView = LayoutInflater.from(context).inflate(R.layout.layout_edit_report, null)
        //初始化View
        initViews()
        return editReportView
    }

    fun initViews() {
        inputEditText = editReportView.findViewById(R.id.et_input_report)
        inputEditText.requestFocus()
        inputEditText.isFocusableInTouchMode = true
        okView = editReportView.findViewById(R.id.tv_ok)
        okView.setOnClickListener(this)

    }

    /**
     * The text is saved whether or not OK was pressed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val text = inputEditText.text.toString()
        SharePrefUtil.getInstance(context)?.put(bulletId, text)
    }



    override fun onResume() {
        super.onResume()
        // After a 50 ms delay the keyboard is toggled, which shows it when it is hidden.
        Handler().postDelayed({
            val imm =
                context?.getSystemService("input_method") as InputMethodManager?
            imm?.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }, 50)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this)
            .fullScreen(true) //全部沉浸(全屏，底下导航栏也沉没掉)
            .transparentNavigationBar() //透明导航栏
            .navigationBarDarkIcon(false)
            .navigationBarAlpha(0.0f)
            .init()
        dialog?.setCanceledOnTouchOutside(true)
        // Stored text is read with an empty default, and the cursor is placed at the end.
        val content = SharePrefUtil.getInstance(context)?.get(bulletId, "") as String
        inputEditText.setText(content)
        inputEditText.setSelection(content.length)
    }

    override fun onClickView(v: View?) {
        // There is no length check, so whatever the field holds, including nothing, is posted.
        if (v?.id == R.id.tv_ok){
            val text = inputEditText.text.toString()
            EventBus.getDefault().post(ReportMsg(text))
            dismissAllowingStateLoss()
        }
    }


}
