/*
 * Runs the real-name verification screen, where the user enters a name and ID number and must
 * accept the agreement before submitting. initContent gets RealNameAuthVm and observes the
 * verification result, initViews sets up the title bar and click listeners, and doClickAction
 * checks the input, shows a wait dialog and calls verify. On status 1 the observer marks the
 * cached user info as authenticated, saves it and closes the screen.
 */
package com.quaveria.android.activity

import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.config.AppConstants
import com.kongzue.dialogx.dialogs.WaitDialog
import com.quaveria.android.R
import com.quaveria.android.databinding.ActivityRealNameAuthBinding
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UrlRouter
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.vm.RealNameAuthVm

class RealNameAuthActivity : BaseActivity() {
    private lateinit var binding: ActivityRealNameAuthBinding
    private var vm: RealNameAuthVm? = null
    override fun initContent() {
        vm = ViewModelProvider(this).get(RealNameAuthVm::class.java)
        vm ?.getVerifyData()?.observe(this, Observer {
            // The wait dialog opened on submit is dismissed for both success and failure.
            WaitDialog.dismiss()
            if (it!=null && it.status==1){
                ToastHelper.showToast(this, (it.msg ?: "认证成功"))
                // Read, change and write back the cached user info; if it or its data is null, the
                // flag is not set and the value is passed to saveUserInfo as it is.
                val userInfo = UserInfoManager.getUserInfo(this)
                userInfo?.data?.is_authentication=true
                UserInfoManager.saveUserInfo(this, userInfo)
                finish()
            }else{
                // Also covers a null result, which falls back to the default failure text.
                ToastHelper.showToast(this, (it?.msg ?: "认证失败"))
            }
        })
    }

    override fun initViews() {
        // SRC_IN keeps only the icon's shape and fills it with the given colour.
        binding.layoutTitle.imgBack.setColorFilter(
            Color.parseColor("#ffcc66"),
            PorterDuff.Mode.SRC_IN
        )
        binding.layoutTitle.tvTitle.text = "实名认证"
        binding.layoutTitle.linClose.setOnClickListener(this)
        binding.consWatchRealName.setOnClickListener(this)
        binding.consWatchUserPri.setOnClickListener(this)
        binding.btnRealNameAuth.setOnClickListener(this)
    }

    override fun createContentView(): View {
        // 通过ViewBinding创建布局
        binding = ActivityRealNameAuthBinding.inflate(layoutInflater)
        // 设置布局
        return binding.root
    }

    override fun doClickAction(v: View?) {
        when (v?.id) {
            R.id.lin_close -> {
                finish()
            }
            R.id.cons_watch_real_name -> {
                UrlRouter.openUrl(AppConstants.helpUrl)
            }
            R.id.cons_watch_user_pri -> {
                UrlRouter.openUrl(AppConstants.privacyPolicyUrl)
            }
            R.id.btn_real_name_auth -> {
                // Checks name, then ID number, then agreement; the first one that fails returns
                // before any request is made.
                val name = binding.etRealName.text.toString()
                val idCard = binding.etIdNumber.text.toString()
                val agreed = binding.checkAgreement.isChecked
                // 姓名为空提示
                if (TextUtils.isEmpty(name)) {
                    ToastHelper.showToast(this, "姓名不能为空")
                    return
                }
                // 身份证号为空提示
                if (TextUtils.isEmpty(idCard)) {
                    ToastHelper.showToast(this, "身份证号不能为空")
                    return
                }
                if (!agreed) {
                    // An unchecked agreement gets a shake of its row instead of a toast.
                    binding.linPri.startAnimation(shakeView(3))
                    return
                }
                // 最后调用接口
                WaitDialog.show("请稍后")
                vm?.verify(name,idCard)
            }
        }
    }
    /**
     * 效果view抖动
     * @param counts 抖动次数
     */
    private fun shakeView(counts: Int): Animation {
        // CycleInterpolator(3) makes three back-and-forth swings of up to 10 px each way within
        // 500 ms.
        return TranslateAnimation(0F, 10F, 0F, 0F).apply {
            interpolator = CycleInterpolator(counts.toFloat())
            duration = 500
        }

    }
}
