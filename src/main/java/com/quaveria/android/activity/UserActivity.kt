/*
 * Drives the user profile screen: it shows login state, VIP expiry, UID and an unread-message
 * badge, and routes taps to login, settings, sharing, reminders and messages. Views come from
 * ActivityUserBinding, so createContentView must inflate it before initContent or initViews read
 * the lateinit binding. initContent connects UserVm's avatar and update-info LiveData to tips and
 * dialogs. refreshUserState recomputes the login-dependent views and runs from initViews, onResume
 * and after login or logout. When opened with the loginAction extra, the screen hides its extra
 * entry points and closes itself once login succeeds, either through the one-tap callback or a
 * LoginSuccess event.
 */
package com.quaveria.android.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.config.AppConstants
import app.share.Share2FriendDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.umeng.socialize.UMShareAPI
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.bean.LoginChange
import com.quaveria.android.bean.LoginSuccess
import com.quaveria.android.bean.ResultForLogin
import com.quaveria.android.databinding.ActivityUserBinding
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.UpdateInfoView
import com.quaveria.android.fragment.dialog.view.WarmMsgDialogView
import com.quaveria.android.msg.MsgActivity
import com.quaveria.android.util.LoginHelper
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewVisibilityUtil
import com.quaveria.android.vm.UserVm
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class UserActivity : BaseActivity() {
    lateinit var binding: ActivityUserBinding
    /**
     * Set once from the loginAction extra. When true, the screen acts as a login step: it hides
     * the message, reminder and share icons and finishes on successful login instead of
     * refreshing.
     */
    private var fromLoginAction = false
    /**
     * Holds the same UserVm as vm in initContent. It is nullable, so a click that arrives before
     * initContent skips the update request through the ?. call.
     */
    private var dialogHolder: UserVm? = null
    private var message = ""

    override fun initContent() {
        // 是否从登录功能跳转而来
        fromLoginAction = intent.getBooleanExtra("loginAction", false)
//        是从登录来的就隐藏
        if (fromLoginAction) {
            ViewVisibilityUtil.hideForLoginAction(binding.imgWarm)
            ViewVisibilityUtil.hideForLoginAction(binding.consMsg)
            ViewVisibilityUtil.hideForLoginAction(binding.imgShare)
        }
        // A ViewModelProvider scoped to this activity returns the same UserVm across configuration
        // changes, so the observers below reattach to the existing LiveData.
        val vm = ViewModelProvider(this).get(UserVm::class.java)
        dialogHolder = vm
        // The user-info observer has an empty body. Observing with this as owner keeps the
        // LiveData active only while the activity is started.
        vm.getUserInfoLiveData()?.observe(this) {
        }

        // A null avatar value is treated as an upload failure. On success the new URL is saved
        // through UserInfoManager and loaded as a circular image, falling back to ic_logo2 if
        // loading fails.
        dialogHolder?.getAvatarLiveData()?.observe(this) { avator ->
            if (avator != null) {
                TipDialog.show("成功", WaitDialog.TYPE.SUCCESS)
                UserInfoManager.updateAvatar(this, avator.data.avatar)
                Glide.with(binding.imgIcon)
                    .load(avator.data.avatar)
                    .apply(RequestOptions.circleCropTransform())
                    .error(R.mipmap.ic_logo2)
                    .into(binding.imgIcon)
            } else {
                TipDialog.show("失败", WaitDialog.TYPE.ERROR)
            }
        }

        // Only status 1 counts as an available update: the wait dialog opened by the tv_version
        // click is closed and UpdateInfoView is shown. Any other status, or null data, shows the
        // server msg or a default up-to-date tip with duration 600.
        dialogHolder?.getUpdateInfoLiveData()?.observe(this) { data ->
            if (data != null && data.status == 1) {
                WaitDialog.dismiss()
                val dialogFragment = CommonNoAnimDialog()
                val view = UpdateInfoView(this, data)
                dialogFragment.contentView = view
                dialogFragment.styleRes = R.style.MyDialog_notFull
                // The fragment manager comes from whichever activity MyApplication reports as
                // current, so the dialog attaches there even if another screen is on top when the
                // response arrives.
                val fragmentManager = MyApplication.getCurrentActivity().supportFragmentManager
                dialogFragment.show(fragmentManager, "updateView")
            } else {
                TipDialog.show(data?.msg ?: "已是最新版本", WaitDialog.TYPE.SUCCESS, 600)
            }
        }

    }

    override fun initViews() {
        binding.tvVersion.text = "当前版本:2.0.3 (Build 233)"
        refreshUserState()
        // SRC_IN keeps each icon's alpha shape and fills it with the single tint colour.
        binding.imgBack.setColorFilter(Color.parseColor("#ffcc66"), PorterDuff.Mode.SRC_IN)
        binding.imgShare.setColorFilter(Color.parseColor("#ffcc66"), PorterDuff.Mode.SRC_IN)
        binding.imgSet.setColorFilter(Color.parseColor("#ffcc66"), PorterDuff.Mode.SRC_IN)
        // Each view registered here routes its click through this activity to doClickAction, which
        // dispatches on the view id.
        binding.tvVersion.setOnClickListener(this)
        binding.consBack.setOnClickListener(this)
        binding.btnAutoLogin.setOnClickListener(this)
        binding.btnInputPhonenumber.setOnClickListener(this)
        binding.imgShare.setOnClickListener(this)
        binding.imgSet.setOnClickListener(this)
        binding.consMsg.setOnClickListener(this)
        binding.imgWarm.setOnClickListener(this)
    }

    override fun createContentView(): View {
        binding = ActivityUserBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Reads everything fresh from UserInfoManager and AppConstants on each call, so it can run
     * repeatedly without leftover state.
     */
    fun refreshUserState() {
        val userInfo = UserInfoManager.getUserInfo(this)
        // Both login buttons show only when no stored user info exists, for example after logout.
        binding.btnAutoLogin.visibility = if (userInfo == null) View.VISIBLE else View.GONE
        binding.btnInputPhonenumber.visibility = if (userInfo == null) View.VISIBLE else View.GONE
        if (userInfo == null) {
            binding.tvVipExpireTime.visibility = View.GONE
        } else {
            // Comparing with true makes a null data object or a null flag count as not VIP.
            if (userInfo.data?.isIs_vip == true) {
                binding.tvVipExpireTime.visibility = View.VISIBLE
                binding.tvVipExpireTime.text = "会员到期时间:" + userInfo.data?.vip_expire_time
            }
        }

        // 消息角标, 超过99显示99+
        binding.consMsgWarm.visibility =
            if (UserInfoManager.isLoggedIn(this)) {
                // The badge count comes from AppConstants.noticeMsgCount and shows only when logged in
                // and above zero. For example, 42 shows "42", 150 shows "99+", and 0 or less hides
                // the badge.
                if (AppConstants.noticeMsgCount > 0) {
                    val count = AppConstants.noticeMsgCount
                    if (count > 99) {
                        binding.tvMsgNum.text = "99+"
                    } else {
                        binding.tvMsgNum.text = "$count"
                    }
                    View.VISIBLE
                } else {
                    View.GONE
                }
            } else {
                View.GONE
            }

        // The UID line follows isLoggedIn rather than the userInfo null check above.
        if (UserInfoManager.isLoggedIn(this)) {
            ViewVisibilityUtil.showView(binding.tvUid)
            binding.tvUid.text = "黑耳 UID:${UserInfoManager.getUserId(this)}"
        } else {
            ViewVisibilityUtil.hideView(binding.tvUid)
        }
    }

    /**
     * A null view gives a null id, which matches no branch, so nothing happens.
     */
    override fun doClickAction(view: View?) {
        when (view?.id) {
            R.id.cons_back -> {
                finish()
            }

            R.id.btn_input_phonenumber -> {
                val intent = Intent(this, PhoneNumLoginActivity::class.java)
                intent.putExtra("title_msg", "验证码登录")
                intent.putExtra("desc_msg", "请使用短信验证码登录")
                startActivity(intent)
            }

            R.id.btn_auto_login -> {
                // If the user is already logged in, one-tap login is skipped entirely.
                if (UserInfoManager.isLoggedIn(this)) return
                LoginHelper.login(this, object : LoginHelper.LoginListener {
                    override fun onLoginSuccess(result: ResultForLogin) {
//                        如果是进行登录过程,成功直接关闭,否则刷新页面
                        EventBus.getDefault().post(LoginChange())
                        if (fromLoginAction) {
                            finish()
                        } else {
                            refreshUserState()
                        }

                    }

                    override fun onLoginFailure(msg: String) {
//                        一键登录没成功 跳登录页面
                        val intent = Intent(this@UserActivity, PhoneNumLoginActivity::class.java)
                        intent.putExtra("title_msg", "安全登录验证")
                        intent.putExtra("desc_msg", "请使用短信验证码登录")
                        startActivity(intent)
                    }
                })
            }

            R.id.tv_login_out -> {
                // 清理用户数据
                UserInfoManager.logout(this)
                // Refreshing right after logout makes the login buttons reappear and hides the
                // badge and UID without waiting for onResume.
                refreshUserState()
            }

            R.id.tv_version -> {
                // The wait dialog stays up until the update-info observer in initContent handles
                // the response.
                WaitDialog.show("请稍后")
                dialogHolder?.requestUpdateInfo()
            }

            R.id.img_share -> {
                val view = CommonNoAnimDialog()
                // The share dialog uses this activity's own fragment manager, unlike the update
                // dialog.
                val share2FriendDialog = Share2FriendDialog(this@UserActivity)
                view.contentView = share2FriendDialog
                view.styleRes = R.style.MyDialog_notFull
                val fragmentManager = supportFragmentManager
                view.show(fragmentManager, "Share2FriendView")
            }

            R.id.img_set -> {
                startActivity(Intent(this, SetActivity::class.java))
            }

            R.id.img_warm -> {
                // Guests get a notice dialog instead. Confirm dismisses it, cancel does nothing,
                // and the early return keeps DayWarmActivity from opening.
                if (!UserInfoManager.isLoggedIn(this)) {
                    val dialogFragment = CommonNoAnimDialog()
                    val warmMsgDialogView = WarmMsgDialogView(this, "每日提醒需先登录")
                    warmMsgDialogView.enableCenterText()
                    warmMsgDialogView.setOnWarmConfirmListener(object :
                        WarmMsgDialogView.WarmDialogListener {
                        override fun onConfirm() {
                            dialogFragment.requestDismiss()
                        }

                        override fun onCancel() {
                        }
                    })
                    dialogFragment.contentView = warmMsgDialogView
                    dialogFragment.styleRes = R.style.MyDialog_notFull
                    val fragmentManager = supportFragmentManager
                    dialogFragment.show(fragmentManager, "warmView")
                    return
                }
                startActivity(Intent(this, DayWarmActivity::class.java))
            }

            R.id.cons_msg -> {
                // Uses the same login gate as img_warm, with its own message and MsgActivity as
                // the target. Both notice dialogs use the tag warmView.
                if (!UserInfoManager.isLoggedIn(this)) {
                    val dialogFragment = CommonNoAnimDialog()
                    val warmMsgDialogView = WarmMsgDialogView(this, "查看消息需先登录")
                    warmMsgDialogView.enableCenterText()
                    warmMsgDialogView.setOnWarmConfirmListener(object :
                        WarmMsgDialogView.WarmDialogListener {
                        override fun onConfirm() {
                            dialogFragment.requestDismiss()
                        }

                        override fun onCancel() {
                        }
                    })
                    dialogFragment.contentView = warmMsgDialogView
                    dialogFragment.styleRes = R.style.MyDialog_notFull
                    val fragmentManager = supportFragmentManager
                    dialogFragment.show(fragmentManager, "warmView")
                    return
                }
                startActivity(Intent(this, MsgActivity::class.java))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to the Umeng share SDK so share or auth flows started from this screen
        // can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


    override fun onResume() {
        super.onResume()
        // Refreshing here picks up login changes made in other screens while this one was in the
        // background, plus any new AppConstants.noticeMsgCount.
        refreshUserState()
    }

    /**
     * Runs when EventBus delivers a LoginSuccess event to this subscriber. Only a screen opened
     * with loginAction closes; otherwise onResume handles the refresh.
     */
    @Subscribe
    fun LoginSuccess(s: LoginSuccess) {
        if (fromLoginAction) {
            this@UserActivity.finish()
        }
    }

}
