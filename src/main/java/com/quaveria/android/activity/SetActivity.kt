/*
 * Runs the settings screen: a set of fixed menu rows, a push-notification switch and a
 * server-driven privacy list. initContent observes the privacy menu; a result with status 1 is
 * cached as JSON under "menuData", and initViews reloads that cache so the list can fill before a
 * fresh result arrives. The push switch works through shared flags: pushSuppressed marks changes
 * made by the user or by a refusal, and needsBindCheck, set by PushSwitchListener, makes onResume
 * check permission again after a visit to system settings. onResume also shows or hides the logout
 * rows from the stored login state and restores the switch from "pushStatus2".
 */
package com.quaveria.android.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.suke.widget.SwitchButton
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.activity.teenmode.TeenModeActivity
import com.quaveria.android.adapter.PersonPrivacyAdapter
import com.quaveria.android.bean.ResultForPrivacyMenuData
import com.quaveria.android.databinding.ActivitySetBinding
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.LogoutView
import com.quaveria.android.fragment.dialog.view.WarmMsgDialogView
import com.quaveria.android.util.LoginHelper2
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.TeenModeHelper
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UrlRouter
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.vm.SetVm

class SetActivity : BaseActivity(), PersonPrivacyAdapter.OnJumpUrlListener {
    private lateinit var binding: ActivitySetBinding

    /**
     * This field and the next three are internal rather than private because PushSwitchListener
     * reads and writes them.
     */
    internal var viewModel: SetVm? = null

    private var adapter: PersonPrivacyAdapter? = null

    /**
     * Null until initViews finds it in the menuSwitch10 row, so every use goes through ?.
     */
    internal var switchButton: SwitchButton? = null
    /**
     * Set after the user is sent to notification settings, and cleared by the first onResume that
     * reads it.
     */
    internal var needsBindCheck: Boolean = false

    // 触摸开关或拒绝开启通知时置为 true，写入 u_close_push 后复位
    internal var pushSuppressed: Boolean = false

    /**
     * Must run before the other methods, since they reach views through the lateinit binding.
     */
    override fun createContentView(): View {
        binding = ActivitySetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initContent() {
        // The provider is scoped to this activity, so the same SetVm is returned for its lifetime.
        viewModel = ViewModelProvider(this)[SetVm::class.java]
        viewModel?.getPrivacyMenuResult()?.observe(this,
            FunctionObserver<ResultForPrivacyMenuData?> { result ->
                if (result != null && result.status == 1) {
                    PreferenceHelper.getInstance(this@SetActivity)?.put(
                        "menuData",
                        Gson().toJson(result)
                    )

                    // The adapter is null until initViews creates it, so a result that arrives
                    // earlier is only cached, not shown.
                    adapter?.refreshMenuItems(result.data)
                }
            })

        viewModel?.logout()
    }

    override fun initViews() {
        // SRC_IN replaces every opaque pixel of the back icon with the given colour.
        binding.imgBack.setColorFilter(
            Color.parseColor("#ffcc66"),
            PorterDuff.Mode.SRC_IN
        )

        // Each fixed row reuses one item layout holding img_tag and tv_name, so icons and labels
        // are filled in by view id.
        Glide.with(this)
            .load(R.mipmap.service)
            .into(binding.menuItem1.root.findViewById<ImageView>(R.id.img_tag))
        Glide.with(this)
            .load(R.mipmap.other_third)
            .into(binding.menuItem2.root.findViewById<ImageView>(R.id.img_tag))
        Glide.with(this)
            .load(R.mipmap.like)
            .into(binding.menuItem3.root.findViewById<ImageView>(R.id.img_tag))
        Glide.with(this)
            .load(R.mipmap.log_off)
            .into(binding.menuItem7.root.findViewById<ImageView>(R.id.img_tag))
        Glide.with(this)
            .load(R.mipmap.my_reward)
            .into(binding.menuItem8.root.findViewById<ImageView>(R.id.img_tag))

        Glide.with(this)
            .load(R.mipmap.order_mng)
            .into(binding.menuItem9.root.findViewById<ImageView>(R.id.img_tag))

        Glide.with(this)
            .load(R.mipmap.push_icon)
            .into(binding.menuSwitch10.root.findViewById<ImageView>(R.id.img_tag))

        binding.menuItem1.root.findViewById<TextView>(R.id.tv_name).text = "在线客服"
        binding.menuItem2.root.findViewById<TextView>(R.id.tv_name).text = "青少年模式"
        binding.menuItem3.root.findViewById<TextView>(R.id.tv_name).text = "鼓励一下"
        binding.menuItem7.root.findViewById<TextView>(R.id.tv_name).text = "注销账户"
        binding.menuItem8.root.findViewById<TextView>(R.id.tv_name).text = "我的收益"
        binding.menuItem9.root.findViewById<TextView>(R.id.tv_name).text = "订单管理"
        binding.menuSwitch10.root.findViewById<TextView>(R.id.tv_name).text = "消息推送"

        binding.menuItem2.root.setBackgroundResource(R.drawable.layout_set_menu_item_bg_center)
        binding.menuItem3.root.setBackgroundResource(R.drawable.layout_set_menu_item_bg_bottom)
        binding.menuItem9.root.setBackgroundResource(R.drawable.layout_set_menu_item_bg_bottom)
        binding.menuItem7.root.setBackgroundResource(R.drawable.phone_num_auto_login_bg)

        // Clicks on these rows and the two buttons below are handled by view id in doClickAction.
        binding.menuItem1.root.setOnClickListener(this)
        binding.menuItem2.root.setOnClickListener(this)
        binding.menuItem3.root.setOnClickListener(this)
        binding.menuItem7.root.setOnClickListener(this)
        binding.menuItem8.root.setOnClickListener(this)
        binding.menuItem9.root.setOnClickListener(this)

        binding.tvLoginOut.setOnClickListener(this)
        binding.consBack.setOnClickListener(this)

        switchButton = binding.menuSwitch10.root.findViewById<SwitchButton>(R.id.switch_button)
        // Returning false leaves the touch to the switch itself, so it still toggles; the
        // ACTION_DOWN flag only marks the coming change as made by the user.
        switchButton?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                event?.let {
                    if (it.action == MotionEvent.ACTION_DOWN) {
                        Log.e("switchDark", "down")
                        pushSuppressed = true
                    }
                }
                return false
            }
        })

        // Every change, from a touch or from code, passes through here: it first records
        // u_close_push, then reports the new state through setPushStatus.
        switchButton?.setOnCheckedChangeListener { view, isChecked ->
            Log.e("switchDark", isChecked.toString())
            //关闭推送
            if (!isChecked) {
                // Turning off stores true only when pushSuppressed is set, after a touch or a
                // refusal; a change made in code without the flag, such as onResume restoring
                // "pushStatus2", stores false.
                PreferenceHelper.getInstance(this)?.put(
                    "u_close_push",
                    pushSuppressed
                )
            } else {
                PreferenceHelper.getInstance(this)?.put("u_close_push", false)
            }
            // Clearing the flag here limits it to a single change.
            if (pushSuppressed)
                pushSuppressed = false

            if (isChecked) {
                // When system notifications are off, the switch stays on while the warning dialog
                // sends the user to settings; PushSwitchListener and onResume then finish the
                // change. Status "1" is sent only once permission is present.
                if (!LoginHelper2.isNotificationEnabled(this)) {
                    val name = CommonNoAnimDialog()
                    val contentView = WarmMsgDialogView(this@SetActivity, getString(R.string.notifi_warm))
                    contentView.setKnowText("点击前往")
                    contentView.setOnWarmConfirmListener(PushSwitchListener(name, this))
                    name.contentView = contentView
                    name.show(supportFragmentManager, "BindPhoneNumView")
                } else {
                    viewModel?.setPushStatus(this, "1")
                }
            } else {
                viewModel?.setPushStatus(this, "0")
            }
        }

        // The privacy list is built here and, when a cache exists, filled at once from the JSON
        // saved under "menuData".
        val layoutManager = LinearLayoutManager(this)

        binding.recyclerMenu.layoutManager = layoutManager

        adapter = PersonPrivacyAdapter(this)
        adapter?.onJumpUrlListener = this
        binding.recyclerMenu.adapter = adapter
        val json = PreferenceHelper.getInstance(this)?.get("menuData", "") as String
        // An empty string means nothing is cached yet, so parsing is skipped.
        if (!TextUtils.isEmpty(json)) {
            val menuData = Gson().fromJson(json, ResultForPrivacyMenuData::class.java)
            adapter?.refreshMenuItems(menuData?.data)
        }
    }

    /**
     * Ids that match none of the branches are ignored.
     */
    override fun doClickAction(v: View?) {
        val id = v?.id
        when {
            //在线客服
            id == R.id.menu_1 -> {
                val intent = Intent(this, FeedBackActivity::class.java)

                startActivity(intent)

            }
            //青少年模式
            id == R.id.menu_2 -> {
                val intent = Intent(this, TeenModeActivity::class.java)
                startActivity(intent)
            }
            //鼓励一下
            id == R.id.menu_3 -> {
                // Opens the store page for this app's own package; when no app can handle the
                // market link, the exception is caught and a toast is shown.
                try {
                    val marketUrl = "market://details?id=" + MyApplication.getCurrentActivity().packageName
                    val marketIntent =
                        Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl))
                    // The intent is started from the activity that MyApplication reports as
                    // current, not from this one.
                    marketIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    MyApplication.getCurrentActivity().startActivity(marketIntent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastHelper.showToast(MyApplication.getCurrentActivity(), "未能前往应用市场")

                }
            }

            //注销
            id == R.id.menu_7 -> {
                // Account deletion asks for confirmation first; only the dialog's onSuccess
                // callback clears the local user and closes this screen.
                val dialogView = CommonNoAnimDialog()
                val contentView = LogoutView(this)
                contentView.setOnCancelListener(object : LogoutView.LogoutCallback {
                    override fun onSuccess() {
                        UserInfoManager.logout(this@SetActivity)
                        finish()
                    }
                })
                dialogView.contentView = contentView
                dialogView.styleRes = R.style.MyDialog_notFull
                dialogView.show(supportFragmentManager, "LogOutDialogView")
            }
            //我的收益
            id == R.id.menu_8 -> {
                startActivity(Intent(this, RewardRecordActivity::class.java))
            }
            id == R.id.menu_9 -> {
                startActivity(Intent(this, OrderManageActivity::class.java))
            }
            // Plain logout needs no confirmation.
            id == R.id.tv_login_out -> {
                UserInfoManager.logout(this)
                finish()
            }
            id == R.id.cons_back -> {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The logout button, the account-deletion row and consG4 are shown only while a user is
        // stored.
        val userInfo = UserInfoManager.getUserInfo(this)

        binding.tvLoginOut.visibility = if (userInfo != null) View.VISIBLE else View.GONE
        binding.menuItem7.root.visibility = if (userInfo != null) View.VISIBLE else View.GONE
        binding.consG4.visibility = if (userInfo != null) View.VISIBLE else View.GONE

        // Reached when coming back from notification settings. If permission is still off, setting
        // the flag before unchecking makes the switch listener store u_close_push as true and send
        // "0"; if it is on, "1" is sent and the switch stays on.
        if (needsBindCheck) {
            Log.e("jsljdfklsdfs", "2")
            needsBindCheck = false
            if (!LoginHelper2.isNotificationEnabled(this)) {
                pushSuppressed = true
                switchButton?.isChecked = false
            } else {
                viewModel?.setPushStatus(this, "1")
            }
        } else {
            // Otherwise the switch is set from the saved "pushStatus2" value, which is false when
            // nothing has been saved.
            val pushStatus = PreferenceHelper.getInstance(this)?.get("pushStatus2", false) as Boolean
            Log.e("sdfsdfsdfsdf", "1->ischeck = $pushStatus")
            switchButton?.isChecked = pushStatus
        }

        // Recomputed on every resume, so the row shows the current teen-mode state after returning
        // from another screen.
        binding.menuItem2.root.findViewById<TextView>(R.id.tv_value)?.text =
            if (TeenModeHelper.isTeenModeEnabled(this)) "已开启" else "未开启"
    }

    /**
     * Called by the privacy list adapter; the URL is passed to UrlRouter unchanged.
     */
    override fun onUrlClick(jumpUrl: String) {
        UrlRouter.openUrl(jumpUrl)
    }
}
