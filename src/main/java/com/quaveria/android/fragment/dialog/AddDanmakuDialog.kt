/*
 * Shows a bottom sheet with a text field and a send button, restoring the saved draft when the
 * view is created and writing it back when the view is destroyed. A send click checks login and
 * then calls sendDanmaku, which shows progress and hands hereId, the text and position to
 * AddDanmakuVm. The resultLiveData observer hides the progress and, on status 1, sets sent, posts
 * two EventBus events and dismisses. Because sent is true at that point, onDestroyView clears the
 * draft instead of storing the text. hereId and position come from setTarget and are kept through
 * recreation by the instance-state bundle.
 */
package com.quaveria.android.fragment.dialog

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.ImmersionBar
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForLogin
import com.quaveria.android.bean.UpdateDanmakuData
import com.quaveria.android.bean.UserCrtSendDanmakuDataBean
import com.quaveria.android.fragment.dialog.base.BaseBottomSheetDialogFragment
import prefs.SharePrefUtil
import com.quaveria.android.util.LoginHelper
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewVisibilityUtil
import com.quaveria.android.vm.AddDanmakuVm
import org.greenrobot.eventbus.EventBus

/**
 * Bottom sheet that sends a danmaku for hereId at a playback position, keeping any unsent draft in
 * SharePrefUtil under hereId.
 */
class AddDanmakuDialog : BaseBottomSheetDialogFragment() {

    private lateinit var addCommentView: View
    private lateinit var inputEditText: EditText
    private lateinit var sendView: TextView
    private lateinit var progressBar: ProgressBar

    private var viewModel: AddDanmakuVm? = null
    private var position: Long = 0
    /**
     * Set only on a successful send and reset in onViewCreated, so each newly created view starts
     * unsent.
     */
    private var sent = false
    private var hereId: String = ""

    /**
     * Must be called before the dialog is shown, because onViewCreated reads the draft under
     * hereId.
     */
    fun setTarget(hereId: String, position: Long) {
        this.hereId = hereId
        this.position = position
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyDialog_notFull)
        // Missing keys fall back to the current field values, which are the ones setTarget
        // supplied.
        savedInstanceState?.let {
            hereId = it.getString("hereId", hereId)
            position = it.getLong("position", position)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("hereId", hereId)
        outState.putLong("position", position)
    }

    /**
     * initViews runs before the view is returned, so the lateinit views exist by the time
     * onViewCreated and the click handler use them.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //设置布局
        addCommentView = LayoutInflater.from(context).inflate(R.layout.layout_add_danmaku, null)
        //初始化View
        initViews()
        return addCommentView
    }

    fun initViews() {
        inputEditText = addCommentView.findViewById(R.id.et_input_danmaku)
        inputEditText.requestFocus()
        inputEditText.isFocusableInTouchMode = true
        sendView = addCommentView.findViewById(R.id.tv_send)
        progressBar = addCommentView.findViewById(R.id.progress)

        sendView.setOnClickListener(this)

        // The view model is scoped to this fragment, so it outlives configuration changes for as
        // long as the fragment is retained.
        viewModel = ViewModelProvider(this).get(
            AddDanmakuVm::class.java
        )
        viewModel?.resultLiveData?.observe(this) {
            ViewVisibilityUtil.hide(progressBar)
            // A null result or any status other than 1 shows the failure toast and leaves the
            // dialog open with the text in place.
            if (it?.status == 1) {
                sent = true
                ToastHelper.showToast(requireContext(), "发布成功")
                EventBus.getDefault().post(UpdateDanmakuData())
                // The text is read before dismissal, while the field still holds what was sent.
                EventBus.getDefault()
                    .post(UserCrtSendDanmakuDataBean(inputEditText.text.toString()))
                dismissAllowingStateLoss()
            } else {
                ToastHelper.showToast(requireContext(), "发布失败")
            }
        }

        // The setText call in onViewCreated also passes through this watcher, so the send button's
        // state matches the restored draft.
        inputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable?) {
                if (TextUtils.isEmpty(inputEditText.text.toString())) {
                    sendView.alpha = 0.5f
                    sendView.isClickable = false
                } else {
                    sendView.alpha = 1f
                    sendView.isClickable = true
                }

            }

        })
    }

    override fun onResume() {
        super.onResume()
        // After a 50 ms delay the keyboard is toggled, which shows it when it is hidden, once the
        // dialog has resumed.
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
        sent = false
        // The draft is read with an empty default, and setSelection places the cursor after the
        // last character.
        val content = SharePrefUtil.getInstance(context)?.get(hereId, "") as String
        inputEditText.setText(content)
        inputEditText.setSelection(content.length)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After a successful send the empty string overwrites the stored draft; otherwise the
        // current text is kept for the next open.
        var text = ""
        if (!sent) {
            text = inputEditText.text.toString()
        }
        SharePrefUtil.getInstance(context)?.put(hereId, text)
    }

    private fun sendDanmaku() {
        val danmakuText: String = inputEditText.text.toString()
        ViewVisibilityUtil.show(progressBar)
        // The position is sent as its decimal string, so 12500 becomes "12500".
        viewModel?.sendDanmaku(hereId, danmakuText, position.toString())
    }

    override fun onClickView(v: View?) {
        if (v?.id == R.id.tv_send) {
            // A user who is not logged in goes through the login flow first; sendDanmaku runs only
            // from the success callback, and the failure toast appears only while a context is
            // attached.
            val isLoggedIn = UserInfoManager.isLoggedIn(requireContext())
            if (!isLoggedIn) {
                LoginHelper.login(requireContext(), object : LoginHelper.LoginListener {
                    override fun onLoginSuccess(result: ResultForLogin) {
                        sendDanmaku()
                    }

                    override fun onLoginFailure(errorMessage: String) {
                        context?.let {
                            ToastHelper.showToast(it, "登录失败:$errorMessage")

                        }
                    }

                })
            } else {
                sendDanmaku()
            }
        }
    }
}
