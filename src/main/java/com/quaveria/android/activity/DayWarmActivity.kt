/*
 * Daily reminder settings screen that shows a reminder title, a time and an on/off switch, and
 * sends each change to DayWarmVm through requestRemind along with the time text currently shown.
 * initContent observes the view model first, then loads stored values and sends a request with the
 * first flag set to true; RemindCallback writes each successful result into preferences and
 * reloads the views. Turning the switch on while notifications are disabled unchecks it again and
 * asks for access. On API 33 and above that means the POST_NOTIFICATIONS permission with request
 * code 109; on older versions it means a dialog that opens the system settings. The dialog
 * callback and onResume share resumeCheck and dialogShowing, so the switch is checked again after
 * the user returns from the settings.
 */
package com.quaveria.android.activity

import android.Manifest
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.github.gzuliyujiang.wheelpicker.TimePicker
import com.suke.widget.SwitchButton
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForMsgRemind
import com.quaveria.android.databinding.ActivityDayWarmBinding
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.WarmMsgDialogView
import com.quaveria.android.util.LoginHelper2
import com.quaveria.android.util.PermissionHelper
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.vm.DayWarmVm
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity

/** 日常提醒设置页面 */
class DayWarmActivity : BaseActivity() {
    private lateinit var binding: ActivityDayWarmBinding
    /**
     * Assigned in initContent; every use goes through ?., so calls made before then do nothing.
     */
    private var viewModel: DayWarmVm? = null

    /** 从设置页返回时需要重新检查通知权限 */
    var resumeCheck: Boolean = false

    /** 通知权限说明弹窗是否正在显示 */
    var dialogShowing: Boolean = false

    companion object {
        private fun reloadSavedSettings(activity: DayWarmActivity) = activity.loadSavedSettings()

        /**
         * Turning the switch on with notifications disabled sends nothing to the view model; only
         * an allowed "on" or any "off" calls requestRemind with the displayed time.
         */
        private fun onWarmSwitchChanged(activity: DayWarmActivity, view: SwitchButton, checked: Boolean) {
            Log.e("can_bg_listen", checked.toString())
            if (checked) {
                if (!LoginHelper2.isNotificationEnabled(activity)) {
                    // The uncheck is posted 300 ms later rather than done at once, and the
                    // permission request or dialog starts right away.
                    Handler().postDelayed({ uncheckWarmSwitch(activity) }, 300L)
                    activity.requestNotifyPermission()
                } else {
                    activity.viewModel?.requestRemind(false, true, activity.binding.tvWarmTime.text.toString())
                }
            } else {
                activity.viewModel?.requestRemind(false, false, activity.binding.tvWarmTime.text.toString())
            }
        }

        private fun uncheckWarmSwitch(activity: DayWarmActivity) {
            activity.binding.switchButton.isChecked = false
        }

        /**
         * The picked second is ignored, and values below 10 get a leading zero, so hour 7 and
         * minute 5 display as "07:05". The new time is sent together with the switch's current
         * state.
         */
        private fun onTimePicked(activity: DayWarmActivity, hour: Int, minute: Int, second: Int) {
            Log.e("lkxjkvlsjdklf", "hour=$hour minute=$minute second=$second")
            val formattedHour = if (hour < 10) "0$hour" else "$hour"
            val formattedMinute = if (minute < 10) "0$minute" else "$minute"
            activity.binding.tvWarmTime.text = "$formattedHour:$formattedMinute"
            activity.viewModel?.requestRemind(false, activity.binding.switchButton.isChecked, activity.binding.tvWarmTime.text.toString())
        }
    }

    /**
     * The observer is registered before the request is sent, so RemindCallback receives the reply.
     * The first call passes an empty time string.
     */
    override fun initContent() {
        viewModel = ViewModelProvider(this).get(DayWarmVm::class.java)
        viewModel?.resultLiveData?.observe(this, RemindCallback())
        loadSavedSettings()
        viewModel?.requestRemind(true, binding.switchButton.isChecked, "")
    }

    override fun initViews() {
        // This reads the key "day_warm_open", while loadSavedSettings reads "isMsgWarmOpen" and
        // sets the switch again.
        val isOpen = PreferenceHelper.getInstance(this)?.get("day_warm_open", true) as Boolean
        binding.switchButton.isChecked = isOpen
        // The listener is attached only after the initial value is applied, so that assignment
        // does not reach onWarmSwitchChanged.
        binding.switchButton.setOnCheckedChangeListener{ view, checked -> onWarmSwitchChanged(this, view, checked) }
        binding.linClose.setOnClickListener(this)
        binding.linChooseWarmTime.setOnClickListener(this)
        binding.imgBack.setColorFilter(Color.parseColor("#ffcc66"), PorterDuff.Mode.SRC_IN)
        binding.imgEnter.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN)
    }

    override fun isDarkStatusBar(): Boolean = true

    override fun getStatusBarColor() = Color.WHITE

    override fun createContentView(): View {
        binding = ActivityDayWarmBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun doClickAction(view: View?) {
        when (view?.id) {
            R.id.lin_close -> finish()
            R.id.lin_choose_warm_time -> {
                // The wheels allow hours 0–23 and minutes 0–59 in steps of 1. They start at the
                // current clock time, not at the time shown on screen.
                TimePicker(this)
                    .apply {
                        wheelLayout.run {
                            hourWheelView.setRange(0, 23, 1)
                            minuteWheelView.setRange(0, 59, 1)
                            setDefaultValue(TimeEntity.now())
                            setTimeMode(0)
                        }
                    }
                    .apply {
                        setOnTimePickedListener { hour, minute, second ->
                            onTimePicked(this@DayWarmActivity, hour, minute, second)
                        }
                    }
                    .show()
            }
        }
    }

    /**
     * Only request code 109 changes anything. If the permission is granted, the switch is checked.
     * If it is denied and a rationale can still be shown, setSwitchChecked(false) is called. If it
     * is denied otherwise, the settings dialog is shown.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.dismissWarmDialog()
        when {
            // An empty result, such as from a cancelled request, is treated as a denial.
            grantResults.isEmpty() || !PermissionHelper.allGranted(grantResults) -> {
                if (permissions.isNotEmpty() && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                    if (requestCode == 109) {
                        Log.e("wajklsdjfklsdf", "2")
                        setSwitchChecked(false)
                    }
                } else {
                    if (requestCode == 109) {
                        Log.e("wajklsdjfklsdf", "3")
                        showNotifyDialog()
                    }
                }
            }
            else -> {
                if (requestCode == 109) {
                    Log.e("wajklsdjfklsdf", "1")
                    setSwitchChecked(true)
                }
            }
        }
    }

    /** 弹窗引导用户前往设置开启通知 */
    fun showNotifyDialog() {
        // This flag keeps a second dialog from opening; it is cleared by either button in
        // WarmDialogCallback.
        if (dialogShowing) return
        dialogShowing = true
        val dialog = CommonNoAnimDialog()
        val text = resources.getString(R.string.notifi_warm)
        val view = WarmMsgDialogView(this, text).apply {
            setKnowText("点击前往")
            setOnWarmConfirmListener(WarmDialogCallback(dialog, this@DayWarmActivity))
        }
        dialog.contentView = view
        dialog.show(supportFragmentManager, "BindPhoneNumView")
    }

    /** 请求通知权限（Android 13 以下改为弹窗引导） */
    fun requestNotifyPermission() {
        // API 32 and below have no runtime notification permission, so the user is sent to the
        // settings instead.
        if (Build.VERSION.SDK_INT <= 32) {
            showNotifyDialog()
        } else {
            PermissionHelper.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 109, supportFragmentManager, resources.getString(R.string.post_per_des))
        }
    }

    fun setSwitchChecked(checked: Boolean) {
        // Only true changes the switch; passing false leaves it as it is.
        if (checked) binding.switchButton.isChecked = true
    }

    override fun onResume() {
        super.onResume()
        // resumeCheck is set only when the dialog's confirm button opens the settings, and it is
        // cleared here so the check runs once per visit.
        if (resumeCheck) {
            resumeCheck = false
            if (!LoginHelper2.isNotificationEnabled(this)) {
                setSwitchChecked(false)
            } else {
                setSwitchChecked(true)
            }
        }
    }

    /** 从本地存储加载已保存的提醒设置并更新 UI */
    fun loadSavedSettings() {
        // If nothing is stored yet, the defaults are: switch on, empty title and "09:00".
        val isOpen = PreferenceHelper.getInstance(this)?.get("isMsgWarmOpen", true) as Boolean
        val title = PreferenceHelper.getInstance(this)?.get("msgWarmTitle", "") as String
        val time = PreferenceHelper.getInstance(this)?.get("msgWarmTime", "09:00") as String
        binding.tvDayWarmTitle.text = title
        binding.tvWarmTime.text = time
        binding.switchButton.isChecked = isOpen
    }

    /**
     * Handles the settings dialog's buttons. Confirm dismisses the dialog, opens the notification
     * settings and arms resumeCheck for onResume.
     */
    private class WarmDialogCallback(
        private val dialog: CommonNoAnimDialog?,
        private val activity: DayWarmActivity,
    ) : WarmMsgDialogView.WarmDialogListener {
        override fun onConfirm() {
            dialog?.requestDismiss()
            LoginHelper2.openNotificationSettings(activity)
            activity.resumeCheck = true
            activity.dialogShowing = false
        }

        override fun onCancel() {
            activity.dialogShowing = false
            activity.setSwitchChecked(false)
        }
    }

    /** 远程消息提醒设置数据回调，保存到本地并刷新 UI */
    private inner class RemindCallback : Function1<ResultForMsgRemind?, Unit> {
        override fun invoke(data: ResultForMsgRemind?) {
            // A null result, or any status other than 1, leaves both the stored values and the
            // views unchanged.
            if (data == null || data.status != 1) return
            // A missing is_open counts as 1, so a result without data stores the switch as on, an
            // empty title and "09:00".
            PreferenceHelper.getInstance(this@DayWarmActivity)?.put("isMsgWarmOpen", (data.data?.is_open ?: 1) == 1)
            PreferenceHelper.getInstance(this@DayWarmActivity)?.put("msgWarmTitle", data.data?.content ?: "")
            PreferenceHelper.getInstance(this@DayWarmActivity)?.put("msgWarmTime", data.data?.time ?: "09:00")
            reloadSavedSettings(this@DayWarmActivity)
        }
    }
}
