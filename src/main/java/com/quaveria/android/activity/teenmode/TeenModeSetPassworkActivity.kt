/*
 * Drives a digit-code screen that either turns teen mode on by taking a password twice, or turns
 * it off by checking one password. The mode is chosen once at startup from TeenModeHelper, and
 * currentState then advances each time the code view reports a full entry. Signed-in users go
 * through TeenModeVm, whose two LiveData results are observed in initContent and end the flow.
 * Signed-out users have their password stored and checked locally through TeenModeHelper. Every
 * successful path updates the flag, posts EventBus events so other screens can react, hides the
 * keyboard and finishes.
 */
package com.quaveria.android.activity.teenmode

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.jyn.vcview.VerificationCodeView
import com.quaveria.android.R
import com.quaveria.android.activity.BaseActivity
import com.quaveria.android.bean.CloseTeenModeView
import com.quaveria.android.bean.CloseTimeOutDialog
import com.quaveria.android.bean.ResultForCommonRsp
import com.quaveria.android.bean.TeenModeChange
import com.quaveria.android.databinding.ActivityTeenModeSetPassworkBinding
import com.quaveria.android.util.TeenModeHelper
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil
import com.quaveria.android.vm.TeenModeVm
import org.greenrobot.eventbus.EventBus

class TeenModeSetPassworkActivity : BaseActivity() {

    private lateinit var binding: ActivityTeenModeSetPassworkBinding

    /**
     * These are per-instance vals, not constants. CONFIRM is reached only from INITIAL, and CLOSE
     * is set only in initViews; the else branch of onComplete handles it.
     */
    val STATE_INITIAL = 0
    val STATE_CONFIRM = 1
    val STATE_CLOSE = 2

    var currentState = STATE_INITIAL
    /**
     * Holds the first entry until the second is compared. Back navigation does not clear it, but
     * the next INITIAL completion overwrites it.
     */
    var firstPassword = ""
    var viewModel: TeenModeVm ?= null

    override fun initContent() {
        // Observers use this activity as lifecycle owner, so results only arrive while it is
        // active.
        viewModel = ViewModelProvider(this).get(TeenModeVm::class.java)

        // 设置密码成功后的回调
        viewModel?.getSetPasswordResult()?.observe(this) { rsp: ResultForCommonRsp? ->
            if (rsp?.status == 1) {
                // Only status 1 counts as success. A null response or any other status shows the
                // server message, or the fallback text, and clears the code for another try.
                TeenModeHelper.setTeenMode(this, true)
                EventBus.getDefault().post(TeenModeChange(true))
                EventBus.getDefault().post(CloseTeenModeView())
                ViewUtils.hideKeyboard(this@TeenModeSetPassworkActivity, binding.verficationCodeView)
                finish()
            } else {
                ToastHelper.showToast(this, rsp?.msg?:"密码设置失败，请重试")
                binding.verficationCodeView.setEmpty()
            }
        }

        // 验证密码成功后的回调（关闭模式）
        viewModel?.getVerifyPasswordResult()?.observe(this) { rsp: ResultForCommonRsp? ->
            if (rsp?.status == 1) {
                // Unlike enabling, disabling also posts CloseTimeOutDialog.
                TeenModeHelper.setTeenMode(this, false)

                EventBus.getDefault().post(TeenModeChange(false))
                EventBus.getDefault().post(CloseTeenModeView())
                EventBus.getDefault().post(CloseTimeOutDialog())
                ViewUtils.hideKeyboard(this@TeenModeSetPassworkActivity, binding.verficationCodeView)
                finish()
            } else {
                ToastHelper.showToast(this, rsp?.msg?:"密码错误")
                binding.verficationCodeView.setEmpty()
            }
        }
    }

    override fun initViews() {
        binding.linClose.setOnClickListener(this)
        binding.tvFindPassword.setOnClickListener(this)

        // The INITIAL texts come from the layout, and onBackPressed restores them.
        if (TeenModeHelper.isTeenModeEnabled(this)) {
            binding.tvTagName.setText("关闭青少年模式")
            binding.tvTagDes.setText("请输入密码确认")
            ViewVisibilityUtil.show(binding.linFindPassword)
            currentState = STATE_CLOSE
        } else {
            currentState = STATE_INITIAL
        }

        // onComplete fires once every cell is filled; partial input is ignored.
        binding.verficationCodeView.setOnCodeFinishListener(object : VerificationCodeView.OnCodeFinishListener {
            override fun onTextChange(view: View?, content: String?) {}

            override fun onComplete(view: View?, content: String?) {
                when (currentState) {
                    STATE_INITIAL -> {
                        // 第一次输入密码，进入确认设置阶段
                        currentState = STATE_CONFIRM
                        binding.tvTagName.setText("确认密码")
                        binding.tvTagDes.setText("请再次输入密码")
                        // Throws if the view reports a null code.
                        firstPassword = content!!
                        binding.verficationCodeView.setEmpty()
                    }

                    STATE_CONFIRM -> {
                        // 确认密码阶段
                        if (content == firstPassword) {
                            // 密码一致，设置密码
                            if (UserInfoManager.isLoggedIn(this@TeenModeSetPassworkActivity)) {
                                // The result is handled by the set-password observer, while state
                                // stays CONFIRM. For example, entering 1234 then 1234 calls
                                // setPassword("1234"). Entering 1234 then 1243 takes the mismatch
                                // branch, stays in CONFIRM, and keeps firstPassword as 1234.
                                viewModel?.setPassword(content)
                            } else {
                                // This is the value that the signed-out close path compares
                                // against.
                                TeenModeHelper.setPassword(this@TeenModeSetPassworkActivity, content)
                                TeenModeHelper.setTeenMode(this@TeenModeSetPassworkActivity, true)
                                EventBus.getDefault().post(TeenModeChange(true))
                                EventBus.getDefault().post(CloseTeenModeView())
                                ViewUtils.hideKeyboard(this@TeenModeSetPassworkActivity, binding.verficationCodeView)
                                finish()
                            }
                        } else {
                            // 密码不一致，提示重新输入
                            binding.verficationCodeView.setEmpty()
                            ToastHelper.showToast(this@TeenModeSetPassworkActivity, "两次密码不一致，请重试")
                        }
                    }

                    else -> {
                        // 关闭模式，验证密码
                        if (UserInfoManager.isLoggedIn(this@TeenModeSetPassworkActivity)) {
                            // The outcome is handled by the verify observer in initContent.
                            viewModel?.verifyPassword(content!!)
                        } else {
                            // Plain string equality between the stored password and the entered
                            // code.
                            if (TeenModeHelper.getPassword(this@TeenModeSetPassworkActivity) == content) {
                                TeenModeHelper.setTeenMode(this@TeenModeSetPassworkActivity, false)
                                EventBus.getDefault().post(TeenModeChange(false))
                                EventBus.getDefault().post(CloseTeenModeView())
                                EventBus.getDefault().post(CloseTimeOutDialog())
                                ViewUtils.hideKeyboard(this@TeenModeSetPassworkActivity, binding.verficationCodeView)
                                finish()
                            } else {
                                binding.verficationCodeView.setEmpty()
                                ToastHelper.showToast(this@TeenModeSetPassworkActivity, "密码错误，请重试")
                            }
                        }
                    }
                }
            }
        })
    }

    override fun createContentView(): View {
        binding = ActivityTeenModeSetPassworkBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun doClickAction(v: View?) {
        // Clicks arrive here because initViews registers this activity as the listener.
        when (v?.id) {
            R.id.lin_close -> {
                // Routed through onBackPressed so the close button also steps back from the
                // confirm stage.
                onBackPressed()
            }
            R.id.tv_find_password -> {
                // Opens on top; this screen stays in the back stack.
                startActivity(Intent(this, TeenModeFindPasswordActivity::class.java))
            }
        }
    }

    override fun onBackPressed() {
        // Only the confirm stage steps back to the first entry. INITIAL and CLOSE both leave the
        // screen.
        if (currentState == STATE_CONFIRM) {
            // 从确认阶段返回到初始阶段
            currentState = STATE_INITIAL
            binding.tvTagName.setText("设置密码")
            binding.tvTagDes.setText("启动青少年模式，需先设置独立密码")
            binding.verficationCodeView.setEmpty()
        } else {
            finish()
        }
    }
}
