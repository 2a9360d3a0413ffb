/*
 * Runs the login screen where the user signs in with a phone number and an SMS code. initViews
 * fills the header from intent extras, gets PhoneNumVm and observes its SMS and login results, and
 * doClickAction sends clicks to the view model. The countdownStopped flag is shared by the SMS
 * countdown timer, the confirm button and onDestroy: the timer reads it on each tick, and the
 * other two set it to end the countdown. A successful login saves the user info and token, posts
 * four EventBus events and closes the screen.
 */
package com.quaveria.android.activity

import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.TranslateAnimation
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import app.config.AppConstants
import com.google.gson.Gson
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.bean.GetUserInfo
import com.quaveria.android.bean.LoginChange
import com.quaveria.android.bean.LoginSuccess
import com.quaveria.android.bean.ResultForUserInfo
import com.quaveria.android.bean.UpdateDeviceToken
import com.quaveria.android.databinding.ActivityPhoneNumLoginBinding
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UrlRouter
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.vm.PhoneNumVm
import org.greenrobot.eventbus.EventBus

class PhoneNumLoginActivity : BaseActivity() {
    private lateinit var binding: ActivityPhoneNumLoginBinding
    private var phoneNumVm: PhoneNumVm? = null

    // 这个变量是倒计时控制器
    // true:结束了/false:还没结束
    var countdownStopped = false
    /**
     * binding is lateinit and only assigned in createContentView, so that must run before this
     * method.
     */
    override fun initViews() {
        // An extra replaces the layout's text only when it is non-empty; a missing or "" extra
        // keeps the default title and description.
        intent.getStringExtra("title_msg").also {
            if (!TextUtils.isEmpty(it)){
                binding.tvTitle.text=it
            }
        }
        intent.getStringExtra("desc_msg").also {
            if (!TextUtils.isEmpty(it)){
                binding.tvDesc.text=it
            }
        }

        // mutate() gives this drawable its own state, so the tint does not reach other users of
        // the same back icon resource.
        val drawable = resources.getDrawable(R.mipmap.back).mutate()
        val wrappedDrawable = DrawableCompat.wrap(drawable)
        DrawableCompat.setTint(
            wrappedDrawable, resources.getColor(
                R.color.new_icon_bg
            )
        )
        binding.imgBack.setImageDrawable(wrappedDrawable)

        phoneNumVm = ViewModelProvider(this).get(PhoneNumVm::class.java)

        // Any non-null msg is shown whether the request worked or not; only a null result or null
        // msg gives the fallback text.
        phoneNumVm?.getSmsData()?.observe(this) { resultForGetSms ->
            if (resultForGetSms?.msg != null) {
                ToastHelper.showToast(this, resultForGetSms.msg)
            } else {
                ToastHelper.showToast(this, "获取失败")
            }
        }

        // Only status 1 counts as success; a null result or any other status goes to the warning
        // dialog.
        phoneNumVm?.getLoginData()?.observe(this) { resultForSmsLogin ->
            if (resultForSmsLogin != null && resultForSmsLogin.status == 1) {
                // 转实体
                val gson = Gson()
                // The Gson round trip copies every field whose JSON name matches into a
                // ResultForUserInfo; fields with no match are dropped.
                val resultForUserInfo = gson.fromJson(
                    gson.toJson(resultForSmsLogin),
                    ResultForUserInfo::class.java
                )
                // 保存用户信息
                UserInfoManager.saveUserInfo(MyApplication.getAppContext(), resultForUserInfo)
                // 保存登录token
                UserInfoManager.saveToken(this, (resultForSmsLogin.data?.token ?: ""))

                // The four events are posted only after the user info and token have been saved.
                EventBus.getDefault().post(UpdateDeviceToken())
                EventBus.getDefault().post(LoginSuccess())
                EventBus.getDefault().post(LoginChange())
                EventBus.getDefault().post(GetUserInfo())

                finish()
            } else {
                TipDialog.show(
                    resultForSmsLogin?.msg ?: "登录失败",
                    WaitDialog.TYPE.WARNING
                )
            }
        }

        // Each view uses this activity as its click listener; doClickAction below picks the action
        // from the view id.
        binding.imgBack.setOnClickListener(this)
        binding.btnGetSms.setOnClickListener(this)
        binding.consWatchUserAgreement.setOnClickListener(this)
        binding.consWatchPrivacyPolicy.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
    }

    override fun initContent() {

    }


    override fun createContentView(): View {

        // 通过ViewBinding创建布局
        binding = ActivityPhoneNumLoginBinding.inflate(layoutInflater)
        // 设置布局
        return binding.root
    }

    override fun doClickAction(v: View?) {
        when (v?.id) {
            R.id.img_back -> {
                finish()
            }
            R.id.btn_get_sms -> {
                // Only emptiness is checked here; the number's format is left to the request.
                val phone = binding.etPhoneNum.text.toString()
                if (TextUtils.isEmpty(phone)) {
                    ToastHelper.showToast(this, "请输入手机号码")
                } else {
                    phoneNumVm?.requestSms(phone)

                    binding.etVerifi.requestFocus()
                    // Stops repeat requests while the countdown runs; onFinish makes the button
                    // clickable again.
                    binding.btnGetSms.isClickable = false
                    // Reset so that a flag left true by an earlier confirm does not stop the new
                    // countdown on its first tick.
                    countdownStopped = false
                    // The button stays unclickable for 60 seconds, updating once per second.
                    // Cancelling inside onTick skips onFinish, so onTick calls it to reset the button.
                    object : CountDownTimer(60000, 1000) {
                        override fun onTick(millisUntilFinished: Long) {
                            if (countdownStopped) {
                                cancel()
                                onFinish()
                                return
                            }
                            // Integer division truncates, so 45 700 ms left shows as "45s 后重试".
                            binding.btnGetSms.text =
                                String.format("%ss 后重试", millisUntilFinished / 1000)
                        }

                        override fun onFinish() {
                            binding.btnGetSms.isClickable = true
                            binding.btnGetSms.text = "获取验证码"
                        }
                    }.start()
                }
            }
            R.id.cons_watch_user_agreement -> {
                UrlRouter.openUrl(AppConstants.userAgreementUrl)
            }
            R.id.cons_watch_privacy_policy -> {
                UrlRouter.openUrl(AppConstants.privacyPolicyUrl)
            }
            R.id.btn_confirm -> {
                // The checks run in this order: phone, then code, then agreement; the first one
                // that fails returns and nothing is sent.
                val phone = binding.etPhoneNum.text.toString()
                if (TextUtils.isEmpty(phone)) {
                    ToastHelper.showToast(this, "请输入手机号码")
                    return
                }

                val verifyCode = binding.etVerifi.text.toString()
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastHelper.showToast(this, "请输入验证码")
                    return
                }

                // An unchecked agreement gets a shake of its row instead of a toast.
                if (!binding.privateCheck.isChecked) {
                    binding.consPrivate.startAnimation(shakeView(3))
                    return
                }

                // Submitting a login ends any running SMS countdown, which restores the button on
                // its next tick.
                countdownStopped = true

                WaitDialog.show("请稍后")

                phoneNumVm?.login(phone, verifyCode)
            }
        }
    }

    /**
     * 效果view抖动
     *
     * @param counts 抖动次数
     */
    private fun shakeView(counts: Int): Animation {
        // CycleInterpolator(3) runs sin over three full cycles, so the view moves between -10 and
        // +10 px three times in 500 ms.
        return TranslateAnimation(0F, 10F, 0F, 0F).apply {
            interpolator = CycleInterpolator(counts.toFloat())
            duration = 500
        }

    }

    /**
     * The timer is not cancelled here; it cancels itself when its next tick sees the flag.
     */
    override fun onDestroy() {
        super.onDestroy()

        //activity销毁时要让计数器停止计数
        countdownStopped = true
    }
}
