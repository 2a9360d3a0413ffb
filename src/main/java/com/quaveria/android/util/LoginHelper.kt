/*
 * Runs a one-click phone-number login through the JVerification SDK and then the app's own
 * backend. login checks that verification is available, shows a wait dialog, installs the dialog
 * UI from buildUiConfig and opens the auth screen. Result code 6000 sends the operator token to
 * submitToken. That method refreshes the app token through AppConstants.netModule. On success,
 * TokenCallback saves the token and calls loginByToken, whose LoginCallback stores the user.
 * currentListener carries the caller's listener across these asynchronous steps and is cleared
 * after each reported success or failure.
 */
package com.quaveria.android.util

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import callback.ResultCallback
import cn.jiguang.verifysdk.api.JVerificationInterface
import cn.jiguang.verifysdk.api.JVerifyUIConfig
import com.google.gson.Gson
import com.kongzue.dialogx.dialogs.WaitDialog
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.bean.GetUserInfo
import com.quaveria.android.bean.ResultForLogin
import com.quaveria.android.bean.ResultForToken
import com.quaveria.android.bean.ResultForUserInfo
import com.quaveria.android.bean.UpdateDeviceToken
import app.config.AppConstants
import org.greenrobot.eventbus.EventBus

/**
 * Login utility helper: handles JG SDK login flow and token login.
 */
object LoginHelper {

    interface LoginListener {
        fun onLoginSuccess(result: ResultForLogin)
        fun onLoginFailure(msg: String)
    }

    /**
     * Shared by login, TokenCallback and LoginCallback. It is the only route by which the nested
     * callback classes reach the caller.
     */
    private var currentListener: LoginListener? = null

    // Check verification support and open the one-click login UI
    fun login(context: Context, listener: LoginListener?) {
        WaitDialog.show("请稍后").setCancelable(true)
        currentListener = listener
        // When this check fails, the flow stops before any SDK UI is configured: the dialog closes
        // and the listener gets the message directly.
        val isSupported = JVerificationInterface.checkVerifyEnable(context)
        if (!isSupported) {
            Log.e("doLogin", "当前网络环境不支持认证")
            WaitDialog.dismiss()
            listener?.onLoginFailure("当前网络环境不支持认证")
            return
        }
        JVerificationInterface.setCustomUIWithConfig(buildUiConfig(context))
        JVerificationInterface.loginAuth(context) { code, token, operator, jdata ->
            run {
                Log.e("doLogin", "onResult: code=$code,operator=$operator,jdata=$jdata")
                // Code 6000 goes on to the backend with the operator token. Code 6002, logged as a
                // cancel, only closes the dialog and leaves currentListener set without calling
                // it. Any other code clears the listener and reports the code as text, e.g. 7000
                // becomes "7000".
                if (code == 6000) {
                    submitToken(token)
                } else if (code == 6002) {
                    Log.e("doLogin", "cancel")
                    WaitDialog.dismiss()
                    return@loginAuth
                } else {
                    currentListener = null
                    WaitDialog.dismiss()
                    if (listener != null) {
                        listener.onLoginFailure(code.toString())
                    }
                }
            }
        }
    }

    // Custom UI view "Hello, your current phone number"
    private fun buildPhoneTextView(context: Context, topMargin: Int): LinearLayout {
        // Returns a wrap-content container pinned to the top centre of the auth dialog;
        // buildUiConfig supplies topMargin in pixels.
        val layout = LinearLayout(context)
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        layoutParams.setLayoutDirection(View.LAYOUT_DIRECTION_RTL)
        layoutParams.topMargin = topMargin
        layout.layoutParams = layoutParams

        val phoneText = TextView(context).apply {
            text = "您好，您的当前手机号码"
            gravity = Gravity.CENTER
            textSize = 13f
            setTextColor(Color.parseColor("#333333"))
        }
        layout.addView(phoneText)
        phoneText.setOnClickListener {
        }
        return layout
    }

    // Custom view: close button
    private fun buildCloseButton(context: Context): LinearLayout {
        // The wrapper sits in the top-right corner. The 40dp icon has 8dp padding on each side,
        // which leaves a 24dp image inside a 40dp touch area.
        val layout = LinearLayout(context)
        val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
        layoutParams.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
        layout.layoutParams = layoutParams

        val closeIv = ImageView(context).apply {
            setImageResource(R.mipmap.close)
            val size = ViewUtils.dp2px(context, 40)
            val imageLp = LinearLayout.LayoutParams(size, size)
            imageLp.topMargin = ViewUtils.dp2px(context, 5)
            imageLp.marginEnd = ViewUtils.dp2px(context, 5)
            this.layoutParams = imageLp
            val padding = ViewUtils.dp2px(context, 8)
            setPadding(padding, padding, padding, padding)
        }
        layout.addView(closeIv)
        closeIv.setOnClickListener {
            JVerificationInterface.dismissLoginAuthActivity()
        }
        return layout
    }

    // Build full JG UI config
    private fun buildUiConfig(context: Context): JVerifyUIConfig {
        // Both dialog sizes come from windowSizes[0]: the width is 0.8 of it and the height 0.96
        // of it, each converted to dp, so the height is about 1.2 times the width.
        val windowSizes: IntArray = ViewUtils.getScreenSize()
        val dialogWidth: Int = ViewUtils.px2dp(context, (0.8f * windowSizes[0]).toInt())
        var dialogHeight: Int = ViewUtils.px2dp(context, (0.96f * windowSizes[0]).toInt())
        Log.e("jslkdjklcjvx", "dialogWidth=$dialogWidth ,dialogHeight=$dialogHeight")
        val defaultTextColor = Color.parseColor("#333333")
        val grayTextColor = Color.parseColor("#999999")
        val privacyColor = Color.parseColor("#333333")
        val linkColor = Color.parseColor("#0066CC")
        val builder: JVerifyUIConfig.Builder = JVerifyUIConfig.Builder()
            .setDialogTheme(dialogWidth, dialogHeight, 0, 0, false)
            .setLogBtnWidth((dialogWidth - 60f).toInt())
            .setLogoHidden(true)
            .setLogBtnImgPath("login_bg")
            .setLogBtnText("验证并登录")
            .setLogBtnTextSize(18)
            .setLogBtnHeight(50)
            .setLogBtnWidth(dialogWidth / 10 * 7)
            .setNumberSize(34)
            .setNumberColor(defaultTextColor)
            .setSloganTextColor(grayTextColor)
            .setSloganHidden(true)
            .setPrivacyText("已阅读并同意", "")
            .setPrivacyUnderlineText(false)
            .setPrivacyTextSize(12)
            .setPrivacyCheckboxSize(20)
            .setCheckedImgPath("agreement_checked")
            .setUncheckedImgPath("agreement_uncheck")
            .setAppPrivacyColor(privacyColor, linkColor)
            .enableHintToast(true, Toast.makeText(context, "未勾选隐私政策", Toast.LENGTH_SHORT))
            .setPrivacyNavColor(Color.parseColor("#0066CC"))
            .setPrivacyStatusBarColorWithNav(true)
            .setPrivacyStatusBarDarkMode(true)

        // Each offset divides by 10 first with integer division. With dialogWidth 300 and
        // dialogHeight 360, the number field sits at 108, the slogan at 158, the login button at
        // 186 and the privacy text at x 45, y 50. A height of 365 also gives 108, because 365 / 10
        // is 36.
        builder.setNumFieldOffsetY(dialogHeight / 10 * 3 + 0)
            .setSloganOffsetY(dialogHeight / 10 * 3 + 0 + 50)
            .setLogBtnOffsetY(dialogHeight / 10 * 6 - 30)
            .setPrivacyOffsetX(dialogWidth / 10 * 3 / 2)
            .setPrivacyOffsetY(dialogWidth / 10 + 20)
        val closeLayout: LinearLayout = buildCloseButton(context)
        // The custom views get empty click callbacks; the close icon relies on the listener set in
        // buildCloseButton.
        builder.addCustomView(closeLayout, false) { _, _ -> }
        // The greeting's top margin is dialogWidth / 10 + 30 dp, e.g. 60dp for a 300dp dialog,
        // converted to pixels before it is passed in.
        val phoneLayout: LinearLayout = buildPhoneTextView(context, ViewUtils.dp2px(context, dialogWidth / 10 + 30))
        builder.addCustomView(phoneLayout, false) { _, _ -> }
        return builder.build()
    }

    // Fetch an app token, then log in with the verification token
    private fun submitToken(token: String) {
        // Refreshes the app's own token first, while TokenCallback holds the verification token
        // until that succeeds. When netModule is null, no request is made.
        val module = AppConstants.netModule
        module?.refreshToken(TokenCallback(token))
    }

    // Log in with the one-click verification token
    private fun loginByToken(token: String) {
        val module = AppConstants.netModule
        module?.login(token, LoginCallback())
    }

    class TokenCallback(
        private val token: String
    ) : ResultCallback<ResultForToken> {
        override fun onSuccess(mData: ResultForToken) {
            // The wait dialog closes as soon as the token response arrives, whatever its status.
            WaitDialog.dismiss()
            // Here the status is compared as the string "1", whereas LoginCallback compares an
            // integer.
            if (mData.status == "1") {
                UserInfoManager.saveToken(MyApplication.getAppContext(), mData.data.token)
                loginByToken(token)
            } else {
                currentListener?.onLoginFailure(mData.msg)
                currentListener = null
            }
        }

        override fun onComplete() {
            Log.e("complete", "**********************************")
        }

        override fun onFailure(msg: String) {
            // A transport failure is reported with the fixed text "1002" instead of msg;
            // LoginCallback does the same.
            currentListener?.onLoginFailure("1002")
            currentListener = null
            WaitDialog.dismiss()
        }
    }

    class LoginCallback : ResultCallback<ResultForLogin> {
        /**
         * saveUserInfo and saveToken run before the listener is notified and before the two
         * EventBus posts.
         */
        override fun onSuccess(mData: ResultForLogin) {
            if (mData.status == 1) {
                // Turns ResultForLogin into ResultForUserInfo by a JSON round trip, so fields
                // whose JSON names match carry over and the rest keep their defaults.
                val gson = Gson()
                val gsonToJson = gson.toJson(mData)
                val userBean = gson.fromJson(gsonToJson, ResultForUserInfo::class.java)
                UserInfoManager.saveUserInfo(MyApplication.getAppContext(), userBean)
                // When data or token is missing, an empty string is saved.
                UserInfoManager.saveToken(MyApplication.getAppContext(), mData.data?.token ?: "")
                currentListener?.onLoginSuccess(mData)
                currentListener = null
                EventBus.getDefault().post(UpdateDeviceToken())
                EventBus.getDefault().post(GetUserInfo())
            } else {
                // A status other than 1 both reports msg to the listener and shows it as a toast.
                currentListener?.onLoginFailure(mData.msg)
                currentListener = null
                ToastHelper.showToast(MyApplication.getAppContext(), mData.msg)
            }
        }

        override fun onComplete() {
            Log.e("complete", "**********************************")
        }

        override fun onFailure(msg: String) {
            // Unlike TokenCallback.onFailure, this does not dismiss the wait dialog;
            // TokenCallback.onSuccess has already closed it.
            currentListener?.onLoginFailure("1002")
            currentListener = null
        }
    }
}
