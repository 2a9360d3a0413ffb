/*
 * Hosts the app's main screen: a four-page ViewPager2 driven by a custom bottom bar, plus buttons
 * for publishing, VIP and teen mode. Tab state lives in currentTab and is copied into
 * AppConstants.currentTab, so other code can read it; updateTabIcons then recolors the bar and
 * posts PauseMain/PauseOther events. NewMainVm does the network work, feeding message counts and
 * update info back through LiveData observers set up in initContent. EventBus subscribers react to
 * app-wide events: foreground changes, message-count refreshes, permission hint dialogs and the
 * teen-mode countdown. Dialogs are shown through showDialogSafely, so they only appear while
 * resumed and are not duplicated by tag.
 */
package com.quaveria.android.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.graphics.toColorInt
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dravatec.appupdater.updater.AppUpdater
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.activity.teenmode.TeenModeSetPassworkActivity
import com.quaveria.android.adapter.HomeViewpagerAdapter
import com.quaveria.android.bean.CloseTimeOutDialog
import com.quaveria.android.bean.CurrentIsForeGround
import com.quaveria.android.bean.MusicActionBean
import com.quaveria.android.music.MusicServiceHelper
import com.quaveria.android.bean.PauseMain
import com.quaveria.android.bean.PauseOther
import com.quaveria.android.bean.RefreshMsgNum
import com.quaveria.android.bean.ShowRecordPubView
import com.quaveria.android.bean.TeenModeChange
import com.quaveria.android.bean.UpdateDeviceToken
import com.quaveria.android.databinding.ActivityNewMainBinding
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.KnowledgePayView
import com.quaveria.android.fragment.dialog.view.RecordSpeechDialog
import com.quaveria.android.fragment.dialog.view.UpdateInfoView
import com.quaveria.android.fragment.dialog.view.WarmMsgDialogView
import com.quaveria.android.util.LoginHelper2
import com.quaveria.android.util.PermissionHelper
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.TeenModeHelper
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewVisibilityUtil
import com.quaveria.android.vm.NewMainVm
import com.yalantis.ucrop.UCrop
import app.config.AppConstants
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.orhanobut.logger.Logger
import app.xiaomi.XiaomiHelper

/**
 * Every dialog here is a CommonNoAnimDialog whose contentView is set before showing, and most also
 * set styleRes to MyDialog_notFull.
 */
class NewMainActivity : BaseActivity() {

    /**
     * Assigned in createContentView, which must run before initViews or any handler touches
     * binding.
     */
    private lateinit var binding: ActivityNewMainBinding

    /**
     * These indices are the ViewPager page positions, and they are also written into AppConstants.currentTab.
     */
    val globalTab = 0
    val msgTab = 1
    val letterTab = 2
    val userTab = 3

    /**
     * The local tab state. Each tab switch also writes AppConstants.currentTab, so the two match
     * as long as changes go through doClickAction or onBackPressed.
     */
    var currentTab = globalTab

    var viewPagerAdapter: HomeViewpagerAdapter? = null

    private var viewModel: NewMainVm? = null

    /**
     * Set when the user leaves for push settings from the notification prompt, so that onResume
     * reports the new push state once on return.
     */
    private var needsResumeCheck = false

    /**
     * The last letter count from the server. It is used to show the letter dot only when the count
     * has changed.
     */
    var letterCount = 0

    /**
     * Time of the first back press on the global tab, in milliseconds. onBackPressed compares
     * against it to require a second press within 2000 ms.
     */
    private var lastBackPressTime = 0L

    /**
     * Set by a successful crop result and cleared at the end of onResume, so that the resume right
     * after a crop skips refreshUserInfo.
     */
    var cropDone = false

    /**
     * Inflates the view binding and returns its root as the content view. Nothing else in this
     * class may use binding before this runs.
     */
    override fun createContentView(): Any {
        binding = ActivityNewMainBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Wires up the window, the pager and the bottom-bar listeners. The VIP icon starts with the
     * same green tint the reset functions use for inactive items.
     */
    override fun initViews() {

        binding.imgVip.setColorFilter(
            "#6ee682".toColorInt(),
            PorterDuff.Mode.SRC_IN
        )

        // Records the navigation-bar height from the insets, then returns the insets unchanged so
        // normal dispatch continues.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            // Only a nonzero navigation-bar inset overwrites navigationBarHeight, so a later pass with
            // a zero inset keeps the last nonzero value.
            if (systemBarsInsets.bottom != 0) {
                AppConstants.navigationBarHeight = systemBarsInsets.bottom
            }
            Log.e("sjdflkjsdkfksd", AppConstants.navigationBarHeight.toString())
            insets
        }

        // Colors the bar for the initial currentTab (globalTab), which also posts the resume/pause
        // events for that tab.
        updateTabIcons()

        // The null check keeps the existing adapter if initViews runs again while the field is
        // already set.
        if (viewPagerAdapter == null) {
            viewPagerAdapter = HomeViewpagerAdapter(this)
            binding.viewpager2.adapter = viewPagerAdapter
            // Swiping is disabled, so pages change only through setCurrentItem in doClickAction
            // and onBackPressed.
            binding.viewpager2.isUserInputEnabled = false
            // Keeps two pages on each side of the current one alive, so switching among the four
            // tabs does not recreate neighboring pages.
            binding.viewpager2.offscreenPageLimit = 2
        }

        // The activity itself is the listener for each bar item. doClickAction below branches on
        // these same view ids.
        binding.linGlobal.setOnClickListener(this)
        binding.linMsg.setOnClickListener(this)
        binding.linLetter.setOnClickListener(this)
        binding.linUserCenter.setOnClickListener(this)
        binding.linPub.setOnClickListener(this)
        binding.linVip.setOnClickListener(this)
        binding.tvOpenLoc.setOnClickListener(this)
        binding.linTeenMode.setOnClickListener(this)

    }

    /**
     * Creates the view model, attaches its observers, starts the update and device-token requests,
     * and schedules the push-permission prompt. It ends by enabling background listening and
     * clearing skipReply, both in memory and in preferences.
     */
    override fun initContent() {
        viewModel = ViewModelProvider(this)[NewMainVm::class.java]

        // 观察消息数变化
        viewModel?.messageNumLiveData?.observe(this) { result ->
            if (null != result && result.getStatus() == 1) {
                // Example: if letterCount is 2 and the server returns 3, the letter dot is shown.
                // A later result of 3 leaves the dot as it is, and 0 never shows it.
                val repickNum = result.getData().getLetter_num()
                AppConstants.personMsgCount = result.getData().getPerson_num()
                AppConstants.noticeMsgCount = result.getData().getNotice_num()

                if (repickNum > 0 && letterCount != repickNum){
                    ViewVisibilityUtil.show(binding.letterPoint)
                }
                letterCount = repickNum
                // Only shows the dot here. Hiding is left to RefreshMsgNum when the count drops to
                // zero or below.
                if (AppConstants.personMsgCount > 0) {
                    ViewVisibilityUtil.show(binding.msgPoint)
                }
            }
        }

        viewModel?.updateInfoLiveData?.observe(this) { updateInfo ->
            if (updateInfo != null && updateInfo.getStatus() == 1) {
                // 显示更新信息对话框
                val dialog = CommonNoAnimDialog().apply {
                    contentView = UpdateInfoView(this@NewMainActivity, updateInfo)
                    styleRes = R.style.MyDialog_notFull
                }
                // Shown on the current activity's fragment manager from MyApplication, not
                // necessarily this activity's.
                dialog.show(
                    MyApplication.getCurrentActivity().supportFragmentManager,
                    "updateView"
                )
            }
        }
        // 检查更新
        viewModel?.fetchUpdateInfo()

        // In debug mode the Xiaomi helper is initialized and no device token is uploaded.
        // Otherwise the token upload runs right away.
        if (AppConstants.debugMode) {
            XiaomiHelper.init(MyApplication.getAppContext())
        } else {
            viewModel?.uploadDeviceToken()
        }

        AppUpdater.getInstance().init(this, "com.quaveria.android")

        // Delays the push check by 1000 ms on a Handler tied to the main looper. If push is
        // already on, only status "1" is reported.
        Handler().postDelayed( {
            if (!LoginHelper2.isPushEnabled(this)) {
                // Both branches below run at most once a day, because of the notice-shown mark.
                if (!UserInfoManager.isNoticeShownToday(this)) {
                    // Up to API 32 there is no runtime notification permission, so an in-app
                    // dialog sends the user to enable push instead. From API 33 on,
                    // POST_NOTIFICATIONS is requested with request code 109.
                    if (Build.VERSION.SDK_INT <= 32) {
                        // Marked before the dialog is shown, so cancelling it still counts as
                        // today's notice.
                        UserInfoManager.markNoticeShown(this)
                        val dialog = CommonNoAnimDialog()
                        val warmView = WarmMsgDialogView(this, resources.getString(R.string.notifi_warm))
                        warmView.setKnowText("点击前往")
                        warmView.setOnWarmConfirmListener(object : WarmMsgDialogView.WarmDialogListener {
                            override fun onConfirm() {
                                dialog.requestDismiss()
                                LoginHelper2.enablePush(this@NewMainActivity)
                                // onResume reads this flag on return from settings and reports
                                // whatever push state the user chose.
                                needsResumeCheck = true
                            }

                            override fun onCancel() {
                                viewModel?.setPushStatus(this@NewMainActivity, "0")
                            }
                        })
                        dialog.contentView = warmView
                        // The tag passed to showDialogSafely must match the show tag, so that the
                        // duplicate check finds an already open dialog.
                        showDialogSafely("BindPhoneNumView") {
                            dialog.show(supportFragmentManager, "BindPhoneNumView")
                        }
                    } else {
                        // A denial comes back through onRequestPermissionsResult with code 109.
                        // That method has its own once-a-day check for the fallback dialog.
                        PermissionHelper.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                            109, supportFragmentManager, resources.getString(R.string.post_per_des))
                    }
                }
            } else {
                viewModel?.setPushStatus(this,"1")
            }
        }, 1000)

        // Logged-in users in teen mode sync their usage time from the server. Logged-out users get
        // a TeenModeChange event so the countdown subscriber can start or stop.
        if (UserInfoManager.isLoggedIn(this)) {
            if (TeenModeHelper.isTeenModeEnabled(this)) {
                //同步青少年使用时间
                viewModel?.fetchTeenModeUseTime()
            }
        } else {
            Log.e("sdfsdfsdfsfsfdf", "set")
            EventBus.getDefault().post(TeenModeChange(TeenModeHelper.isTeenModeEnabled(this)))
        }

        AppConstants.canBgListen = true
        PreferenceHelper.getInstance(this)?.put("can_bg_listen", true)

        AppConstants.skipReply = false

        PreferenceHelper.getInstance(this)?.put("isSkipReply", false)

    }

    /**
     * The EventBus entry point for publishing. It runs the same permission-gated flow as the
     * publish button.
     */
    @Subscribe
    fun showRecordPubView(showRecordPubView: ShowRecordPubView) {
        checkRecordPermission()
    }

    /**
     * Publishing requires location. Without the permission it is requested; with the permission
     * but GPS off, the settings dialog is shown. Only when location is ready does the recording
     * dialog open.
     */
    fun checkRecordPermission() {
        val locationReady = PermissionHelper.isLocationReady(this)
        if (!locationReady) {
            if (!PermissionHelper.hasLocationPermission(this)) {
                PermissionHelper.requestLocationPermission(this, supportFragmentManager)
            } else if (!PermissionHelper.isGpsEnabled(MyApplication.getCurrentActivity())) {
                PermissionHelper.showLocationSettingsDialog(this, supportFragmentManager)
            }
        } else {
            // Pauses the main page and other audio before recording. PauseOther(false) sends a
            // pause without a release.
            EventBus.getDefault().post(PauseMain())
            EventBus.getDefault().post(PauseOther(false))
            val dialog = CommonNoAnimDialog().apply {
                // Built inside apply, so this@NewMainActivity is needed to pass the activity and
                // not the dialog.
                val dialogView = RecordSpeechDialog(this@NewMainActivity, false, 0)
                contentView = dialogView
                styleRes = R.style.MyDialog_notFull
                dismissCallback = object : CommonNoAnimDialog.DismissCallback {
                    override fun onDismiss(tag: String) {
                        // AppConstants.currentTab mirrors the current tab index, so this only fires when the
                        // dialog closes while the global tab (index 0) is selected.
                        if (AppConstants.currentTab == 0) {
                            EventBus.getDefault().post(PauseMain(false))
                        }
                    }
                }
            }
            showDialogSafely("watchMoreView") {
                dialog.show(supportFragmentManager, "watchMoreView")
            }
        }
    }

    /**
     * Handles every bar click. Each tab branch returns early when that tab is already selected,
     * then updates currentTab and AppConstants.currentTab, switches the page without animation and
     * recolors the bar.
     */
    override fun doClickAction(view: android.view.View?) {
        when (view?.id) {
            R.id.linGlobal -> {
                if (currentTab == globalTab){
                    return
                }

                currentTab = globalTab
                AppConstants.currentTab = globalTab

                binding.viewpager2.setCurrentItem(globalTab, false)

                // The open-location hint appears only on the global tab. The other tab branches
                // hide it.
                val locationReady = PermissionHelper.isLocationReady(this)
                if (!locationReady) {
                    ViewVisibilityUtil.show(binding.tvOpenLoc)
                } else {
                    ViewVisibilityUtil.hide(binding.tvOpenLoc)
                }
                updateTabIcons()
            }

            R.id.linMsg -> {
                // The message and letter tabs send logged-out users to UserActivity with
                // loginAction set, and leave the tab unchanged.
                if (!UserInfoManager.isLoggedIn(this)) {
                    val intent = Intent(this, UserActivity::class.java).apply {
                        putExtra("loginAction", true)
                    }
                    startActivity(intent)
                    return
                }
                if (currentTab == msgTab){
                    return
                }

                ViewVisibilityUtil.hide(binding.tvOpenLoc)
                currentTab = msgTab
                AppConstants.currentTab = msgTab

                binding.viewpager2.setCurrentItem(msgTab, false)
                updateTabIcons()
            }

            R.id.linLetter ->{
                if (!UserInfoManager.isLoggedIn(this)) {
                    val intent = Intent(this, UserActivity::class.java).apply {
                        putExtra("loginAction", true)
                    }
                    startActivity(intent)
                    return
                }
                if (currentTab == letterTab){
                    return
                }

                ViewVisibilityUtil.hide(binding.tvOpenLoc)
                currentTab = letterTab
                AppConstants.currentTab = letterTab

                // The letter dot is cleared on entering the letter tab. letterCount is kept, so
                // the dot returns only when a later count differs.
                ViewVisibilityUtil.hideDot(binding.letterPoint)

                binding.viewpager2.setCurrentItem(letterTab, false)
                updateTabIcons()
            }

            // Unlike the message and letter tabs, the user tab has no login check.
            R.id.linUserCenter -> {

                if (currentTab == userTab){
                    return
                }

                ViewVisibilityUtil.hide(binding.tvOpenLoc)
                currentTab = userTab
                AppConstants.currentTab = userTab

                binding.viewpager2.setCurrentItem(userTab, false)
                updateTabIcons()
            }

            R.id.linPub -> {
                checkRecordPermission()
            }

            // Opens the VIP purchase dialog. Its tag keeps a second tap from stacking another
            // copy.
            R.id.linVip -> {
                val dialog = CommonNoAnimDialog().apply {
                    val dialogView = KnowledgePayView(this@NewMainActivity)
                    contentView = dialogView
                    styleRes = R.style.MyDialog_notFull
                }
                showDialogSafely("vipbuyview") {
                    dialog.show(supportFragmentManager, "vipbuyview")
                }
            }

            // Same location steps as checkRecordPermission, but it never opens the recording
            // dialog.
            R.id.tvOpenLoc -> {
                val locationReady = PermissionHelper.isLocationReady(this)
                if (!locationReady) {
                    if (!PermissionHelper.hasLocationPermission(this)) {
                        PermissionHelper.requestLocationPermission(this, supportFragmentManager)
                    } else if (!PermissionHelper.isGpsEnabled(MyApplication.getCurrentActivity())) {
                        PermissionHelper.showLocationSettingsDialog(this, supportFragmentManager)
                    }
                }
            }

            R.id.linTeenMode -> {
                // Both the intent context and the starting activity come from
                // MyApplication.getCurrentActivity.
                val intent = Intent(MyApplication.getCurrentActivity(), TeenModeSetPassworkActivity::class.java)
                MyApplication.getCurrentActivity().startActivity(intent)
            }

        }
    }

    /**
     * Highlights the selected tab and resets the other three. PauseMain(false) is posted only on
     * the global tab, and PauseMain() on the rest. PauseOther() is posted in every case.
     */
    fun updateTabIcons() {
        if (currentTab == globalTab) {
            binding.imgGlobal.setColorFilter("#ffcc66".toColorInt(), PorterDuff.Mode.SRC_IN)
            binding.tvGlobal.setTextColor(resources.getColor(R.color.main_color))

            resetMsgTab()
            resetLetterTab()
            resetUserTab()
            EventBus.getDefault().post(PauseMain(false))
            EventBus.getDefault().post(PauseOther())
        } else if (currentTab == msgTab) {
            // The message tab swaps its image resource instead of tinting, so resetMsgTab must
            // restore msg_new and not a color filter.
            binding.imgMsg.setImageResource(R.mipmap.msg_new_select)
            binding.tvMsg.setTextColor(resources.getColor(R.color.main_color))

            resetGlobalTab()
            resetLetterTab()
            resetUserTab()
            EventBus.getDefault().post(PauseMain())
            EventBus.getDefault().post(PauseOther())
        } else if (currentTab == letterTab) {
            binding.imgLetter.setColorFilter("#ffcc66".toColorInt(), PorterDuff.Mode.SRC_IN)
            binding.tvLetter.setTextColor(resources.getColor(R.color.main_color))

            resetGlobalTab()
            resetMsgTab()
            resetUserTab()
            EventBus.getDefault().post(PauseMain())
            EventBus.getDefault().post(PauseOther())
        } else if (currentTab == userTab) {
            binding.imgMy.setColorFilter("#ffcc66".toColorInt(), PorterDuff.Mode.SRC_IN)
            binding.tvMy.setTextColor(resources.getColor(R.color.main_color))

            resetGlobalTab()
            resetLetterTab()
            resetMsgTab()
            EventBus.getDefault().post(PauseMain())
            EventBus.getDefault().post(PauseOther())
        }
    }


    /**
     * Each reset function restores one item's inactive green tint (or image) and green text.
     * updateTabIcons calls the three that do not match currentTab.
     */
    fun resetGlobalTab(){
        binding.imgGlobal.setColorFilter("#6ee682".toColorInt(), PorterDuff.Mode.SRC_IN)
        binding.tvGlobal.setTextColor(resources.getColor(R.color.main_green))
    }

    fun resetLetterTab() {
        binding.imgLetter.setColorFilter("#6ee682".toColorInt(), PorterDuff.Mode.SRC_IN)
        binding.tvLetter.setTextColor(resources.getColor(R.color.main_green))
    }

    fun resetMsgTab(){
        binding.imgMsg.setImageResource(R.mipmap.msg_new)
        binding.tvMsg.setTextColor(resources.getColor(R.color.main_green))
    }

    fun resetUserTab() {
        binding.imgMy.setColorFilter("#6ee682".toColorInt(), PorterDuff.Mode.SRC_IN)
        binding.tvMy.setTextColor(resources.getColor(R.color.main_green))
    }

    /**
     * Handles UCrop results. A successful crop uploads the cropped image as the avatar and sets
     * cropDone, so the onResume that follows does not refresh user info over it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Log.e("jsdlkjfslkdfjskldf", "11111")
            cropDone = true
            val resultUri = UCrop.getOutput(data!!)
            viewModel?.uploadAvatar(resultUri)
        } else if (resultCode == UCrop.RESULT_ERROR) {
            ToastHelper.showToast(this, "图片解析失败")
            Logger.e("图片解析失败:" + UCrop.getError(data!!))
        }
    }

    /**
     * Off the global tab, back returns to the global tab. On it, the first press shows a toast and
     * a second press within 2000 ms exits.
     */
    override fun onBackPressed() {
        if (currentTab != globalTab) {
            currentTab = globalTab
            AppConstants.currentTab = globalTab
            if (!PermissionHelper.isLocationReady(this)) {
                ViewVisibilityUtil.show(binding.tvOpenLoc)
            } else {
                ViewVisibilityUtil.hide(binding.tvOpenLoc)
            }
            binding.viewpager2.setCurrentItem(0, false)
            updateTabIcons()
            return
        } else {
            // Example: a first press at t=10000 stores 10000 and shows the toast. A press at
            // t=11500 is only 1500 ms later, so it exits. A press at t=12500 would reset the timer
            // again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                lastBackPressTime = System.currentTimeMillis()
                ToastHelper.showToast(this, "再按一次退出哦")
                return
            } else {
                // Before exiting: stops the main page with PauseMain(true, true), clears
                // listenScreenActive, posts TeenModeChange(false) to stop the countdown, and in
                // teen mode fetches the record time.
                EventBus.getDefault().post(PauseMain(true, true))
                AppConstants.listenScreenActive = false
                EventBus.getDefault().post(TeenModeChange(false))
                if (TeenModeHelper.isTeenModeEnabled(this)) {
                    viewModel?.fetchRecordTime()
                }
                super.onBackPressed()
            }
        }
    }

    /**
     * When a permission is denied for good, meaning no rationale should be shown, this offers a
     * dialog that opens app settings. The text depends on the request code.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // 处理权限请求结果
        val allGranted = grantResults.isNotEmpty() && PermissionHelper.allGranted(grantResults)

        if (allGranted) {
            return
        }

        // Only the first permission is checked for rationale. If it returns true, nothing is
        // shown.
        val shouldShowRationale = permissions.isNotEmpty() &&
                ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])

        if (!shouldShowRationale) {
            var warmMsg = ""
            when (requestCode) {
                // 定位权限
                PermissionHelper.LOCATION_REQUEST_CODE -> {
                    warmMsg = "开启定位权限\n在你发送语音时，我们会获取当前位置，\n用于完善语音内容的相关信息。\n未开启将无法使用该功能。"
                }
                // 录音权限
                108 -> {
                    warmMsg = "开启录音权限\n用于录制你主动发起的语音内容，\n未开启将无法正常使用语音相关功能。"
                }
                else -> {
                    // Any other code, such as the 109 notification request unless
                    // LOCATION_REQUEST_CODE also equals it, gets the settings dialog at most once
                    // a day. It shares the notice mark with the initContent prompt.
                    if (UserInfoManager.isNoticeShownToday(this)) {
                        return
                    } else {
                        UserInfoManager.markNoticeShown(this)
                        warmMsg = "开启通知权限？\n开启后，我们可以在后台保持服务运行，\n并及时向你发送提醒通知。"
                    }
                }
            }

            val dialog = CommonNoAnimDialog()
            val warmView = WarmMsgDialogView(this, warmMsg)
            warmView.setKnowText("去打开")
            warmView.setOnWarmConfirmListener(object : WarmMsgDialogView.WarmDialogListener {
                override fun onConfirm() {
                    dialog.requestDismiss()
                    PermissionHelper.openAppSettings()
                }

                override fun onCancel() {

                }
            })
            dialog.contentView = warmView
            dialog.styleRes = R.style.MyDialog_notFull
            showDialogSafely("warmView") {
                dialog.show(supportFragmentManager, "warmView")
            }
        }
    }

    /**
     * Reports push status after a settings round trip, refreshes the location hint on the global
     * tab, fetches message counts when logged in, switches the VIP and teen-mode buttons, and
     * refreshes user info unless a crop just finished.
     */
    override fun onResume() {
        super.onResume()

        // The flag is cleared before reporting, so the status is sent once per trip to settings.
        if (needsResumeCheck) {
            needsResumeCheck = false
            if (!LoginHelper2.isPushEnabled(this)) {
                viewModel?.setPushStatus(this,"0")
            } else {
                viewModel?.setPushStatus(this,"1")
            }
        }

        if (currentTab == globalTab) {
            val locationReady = PermissionHelper.isLocationReady(this)
            if (!locationReady) {
                ViewVisibilityUtil.show(binding.tvOpenLoc)
            } else {
                ViewVisibilityUtil.hide(binding.tvOpenLoc)
            }

        }

        val isloging = UserInfoManager.isLoggedIn(this)
        if (isloging) {
            viewModel?.fetchMessageNum()

        }

        //显示限制
        if (TeenModeHelper.isTeenModeEnabled(this)) {
            // Teen mode swaps the VIP entry for the teen-mode entry. The two are always shown one
            // at a time.
            ViewVisibilityUtil.show(binding.linTeenMode)
            ViewVisibilityUtil.hide(binding.linVip)
        } else {
            ViewVisibilityUtil.hide(binding.linTeenMode)
            ViewVisibilityUtil.show(binding.linVip)
        }

        // Logged-out users return here, so cropDone is not reset for them.
        if (!UserInfoManager.isLoggedIn(this)){
            return
        }
        // Example: after a crop, onActivityResult sets cropDone to true, this resume skips
        // refreshUserInfo and clears the flag, and the next resume refreshes again.
        if (!cropDone) {
            Log.e("jsdlkjfslkdfjskldf", "2222222222222")
            viewModel?.refreshUserInfo()
        }
        cropDone = false
    }

    /**
     * Turns a PauseOther event into music actions for the "other" player, with no extra payload.
     */
    @Subscribe
    fun pauseOther(pauseOther: PauseOther) {
        // Action 1 is always sent; action 4 follows only when destory is true.
        EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_PAUSE, "other", null))
        if (pauseOther.destory) {
            EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_RELEASE, "other", null))
        }
    }

    @Subscribe
    fun CurrentIsForeGround(currentIsForeGround: CurrentIsForeGround) {
        AppConstants.subtitleOn = currentIsForeGround.isForeGround()
        Log.e("sjldkjklsdjflsdf", "2")
        if (currentIsForeGround.isForeGround()) {
            EventBus.getDefault().post(MusicActionBean(18, null))
        } else {
            EventBus.getDefault().post(MusicActionBean(19, null))
        }

        // PauseMain is passed here only while canBgListen is false, and initContent sets canBgListen to true.
        if (!AppConstants.canBgListen) {
            EventBus.getDefault().post(PauseMain(currentIsForeGround.isForeGround()))
        }
    }

    /**
     * Subscribes to plain String events. Only strings with "pic_" are used: "pic_false" dismisses
     * the warm dialog, and for example "pic_camera" shows it with "camera". Since replace removes
     * every "pic_", the text left is what gets matched.
     */
    @Subscribe
    fun showPriDesDialog(path: String) {
        Log.e("hskdjlfsjflksfj", path)
        if (path.contains("pic_")) {
            val content = path.replace("pic_", "")
            if (content == "false") {
                PermissionHelper.dismissWarmDialog()
            } else {
                // Uses the current activity's fragment manager, and does nothing if it or its
                // manager is null.
                MyApplication.getCurrentActivity()?.supportFragmentManager?.let {
                    PermissionHelper.showWarmDialog(it, content)
                }
            }
        }
    }

    @Subscribe
    fun RefreshMsgNum(refreshMsgNum: RefreshMsgNum) {
        if (refreshMsgNum.getType() == 1) {
            // personMsgCount holds the person_num taken from the last message-count result. For
            // example, 5 minus a loseNum of 2 leaves 3 and keeps the dot; reaching 0 or going
            // below hides it.
            AppConstants.personMsgCount -= refreshMsgNum.getLoseNum()
            if (AppConstants.personMsgCount <= 0) {
                ViewVisibilityUtil.hideDot(binding.msgPoint)
            } else {
                ViewVisibilityUtil.show(binding.msgPoint)
            }
        }
    }

    @Subscribe
    fun TeenModeChange(teenModeChange: TeenModeChange) {
        Log.e("sdfsdfsdfsfsfdf", "get" + TeenModeHelper.isTeenModeEnabled(MyApplication.getAppContext()))
        if (!(TeenModeHelper.isTeenModeEnabled(MyApplication.getAppContext()))) {
            return
        }
        Log.e("sdfsdfsdfsfsfdf", "2222")
        val timeLimit2 = TeenModeHelper.getRemainingMillis(this)
        Log.e("sdfsdfsdfsfsfdf", "timeLimit2=" + timeLimit2)
        if (teenModeChange.isOpen()) {
            // Any running timer is stopped first, so at most one countdown exists at a time.
            if (null != teenTimer) {
                teenModeRunning = false
                teenTimer?.cancel()
            }
            // Counts down the remaining milliseconds, ticking every 1000 ms. Each tick adds use
            // time, so the stored usage grows while the timer runs.
            teenTimer = object : CountDownTimer(timeLimit2.toLong(), 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    // The flag lets a timer stop itself on its next tick, even when cancel on the
                    // field missed it.
                    if (!teenModeRunning) {
                        cancel()
                        return
                    }
                    // If teen mode is turned off during the countdown, the timer stops without
                    // showing the warning.
                    if (!TeenModeHelper.isTeenModeEnabled(this@NewMainActivity)) {
                        teenModeRunning = false
                        teenTimer?.cancel()
                        return
                    }
                    TeenModeHelper.addUseTime(this@NewMainActivity)
                    Log.e("sdfsdfsdfsfsfdf", "时间剩余：" + millisUntilFinished)
                }

                // When time runs out, the view model shows the teen-mode warning and the main page
                // is paused.
                override fun onFinish() {
                    Log.e("sdfsdfsdfsfsfdf", "时间到")
                    viewModel?.showTeenModeWarning()
                    EventBus.getDefault().post(PauseMain())
                }
            }.start()
            // Set after start, so the first tick's running check sees true.
            teenModeRunning = true
        } else {
            teenModeRunning = false
            teenTimer?.cancel()
        }
    }

    /**
     * The current countdown. It is replaced on each open event and nulled in onDestroy.
     */
    var teenTimer: CountDownTimer? = null
    /**
     * Cleared wherever the timer is stopped, and read by onTick.
     */
    var teenModeRunning: Boolean = false

    /**
     * Stops the countdown before the activity is destroyed, so no tick or finish runs on it
     * afterwards.
     */
    override fun onDestroy() {
        teenModeRunning = false
        teenTimer?.cancel()
        teenTimer = null
        super.onDestroy()
    }

    @Subscribe
    fun CloseTimeOutDialog(closeTimeOutDialog: CloseTimeOutDialog) {
        viewModel?.dismissTeenModeDialog()
    }

    @Subscribe
    fun UpdateDeviceToken(updateDeviceToken: UpdateDeviceToken) {
        viewModel?.uploadDeviceToken()
    }

    // Runs the block once resumed, unless the fragment manager is unusable or a dialog with this tag is already shown
    fun showDialogSafely(tag: String, block: () -> Unit) {
        // The coroutine suspends until the lifecycle is at least RESUMED, so a request made while
        // paused waits until the next resume.
        lifecycleScope.launchWhenResumed {
            val manager = supportFragmentManager
            // Skips the block if the manager is destroyed or its state is saved, since a fragment
            // transaction after onSaveInstanceState throws an IllegalStateException.
            if (!manager.isDestroyed && !manager.isStateSaved) {
                if (manager.findFragmentByTag(tag) != null) {
                    return@launchWhenResumed
                }
                block()
            }
        }
    }

}
