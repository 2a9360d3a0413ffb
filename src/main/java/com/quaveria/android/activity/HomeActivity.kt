/*
 * Hosts the home screen: it switches between two fragments, runs the guide image animation through
 * HomeVm, and reacts to EventBus events, permission results and lifecycle calls. initFragments
 * binds the guide view, loads its image, opens an optional launch URL, shows fragment 0, then
 * observes the update-info and message-event LiveData before starting the view model's fetches.
 * The push permission state reaches the server through setPushStatus from three paths: the
 * first-launch prompt, permission results for request code 109, and onResume comparing the system
 * state with the stored pushStatus2 flag. imgGuide is assigned in initFragments, so the EventBus
 * handlers that touch it rely on that call having run.
 */
package com.quaveria.android.activity

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.dravatec.appupdater.updater.AppUpdater
import com.umeng.analytics.AnalyticsConfig
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.base.GhBaseFragmentActivity
import com.quaveria.android.base.fragment.GhBaseFragment
import com.quaveria.android.bean.CurrentIsForeGround
import com.quaveria.android.bean.GetLetterInfo
import com.quaveria.android.bean.GuideWhenSelect
import com.quaveria.android.bean.LocPermissionOk
import com.quaveria.android.bean.MusicActionBean
import com.quaveria.android.bean.ResetHomeView
import com.quaveria.android.bean.ResultForRecordTime
import com.quaveria.android.bean.ShowRecordView
import com.quaveria.android.bean.TeenModeChange
import com.quaveria.android.bean.UpdateDeviceToken
import com.quaveria.android.fragment.dialog.FragmentMain
import com.quaveria.android.fragment.dialog.FragmentRecord
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.DailyInfoView
import com.quaveria.android.fragment.dialog.view.UpdateInfoView
import com.quaveria.android.fragment.dialog.view.WarmMsgDialogView
import com.quaveria.android.util.LoginHelper2
import com.quaveria.android.util.PermissionHelper
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.SelectHelper
import com.quaveria.android.util.TeenModeHelper
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UrlRouter
import com.quaveria.android.view.MoveImageView
import com.quaveria.android.vm.HomeVm
import app.config.AppConstants
import layout.LayoutInfoBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import callback.ResultCallback
import app.xiaomi.XiaomiHelper

class HomeActivity : GhBaseFragmentActivity() {

    /**
     * Created in initFragments; until then it is null, which is why every use goes through a safe
     * call.
     */
    var viewModel: HomeVm? = null

    var pendingFlag = false
    /**
     * Set when the user is sent to the notification settings; onResume reads it once and clears
     * it, so the push state is reported again after the user returns.
     */
    var needRecheckPermission = false
    /**
     * Accessing this before initFragments assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var imgGuide: MoveImageView

    /**
     * Index 0 gives FragmentMain and index 1 gives FragmentRecord, each tagged with its own index
     * as the fragment id; any other index yields null.
     */
    override fun createFragment(index: Int): GhBaseFragment? {
        return when (index) {
            0 -> FragmentMain()?.withFragmentId(0)
            1 -> FragmentRecord()?.withFragmentId(1)
            else -> null
        }
    }

    override fun createLayoutInfo(): LayoutInfoBean {
        return LayoutInfoBean(R.layout.activity_home, R.id.activity_fragment)
    }

    override fun doClickAction(view: View?) {
    }

    /**
     * Time of the back press that showed the exit toast; starting at 0 means the first press
     * always shows the toast.
     */
    var lastBackPressTime = 0L
    /**
     * True while the guide animation started by GuideWhenSelect runs; it blocks back and is
     * cleared by ResetHomeView and onResume.
     */
    var guideSelected = false

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionHelper.dismissWarmDialog()
        // An empty result array means the request was interrupted, so it counts as a denial just
        // like any denied entry.
        if (grantResults.isEmpty() || !PermissionHelper.allGranted(grantResults)) {
            // While the system would still show a rationale, the user can be asked again later, so
            // no settings dialog appears; for request 109 the push state is only reported as off.
            if (permissions.isNotEmpty() && ActivityCompat.shouldShowRequestPermissionRationale(
                    this@HomeActivity,
                    permissions[0]
                )
            ) {
                if (requestCode == 109) {
                    Log.e("wajklsdjfklsdf", "2")
                    viewModel?.setPushStatus(this@HomeActivity, "0")
                }

                return
            }
            // Reaching here means the denial is permanent; the message chooses the settings
            // dialog, and 109 leaves it empty because it only reports push as off.
            var msg = ""
            when (requestCode) {
                PermissionHelper.LOCATION_REQUEST_CODE -> msg = "您的语音将会和当前地理位置绑定，请先打开定位权限。"
                108 -> msg = "需要录音权限\n用于录制语音"
                109 -> {
                    Log.e("wajklsdjfklsdf", "2")
                    viewModel?.setPushStatus(this@HomeActivity, "0")
                }
            }
            // Request codes other than location and 108 produce no message and therefore no
            // dialog.
            if (TextUtils.isEmpty(msg)) {
                return
            }
            val dialog = CommonNoAnimDialog()
            val warm = WarmMsgDialogView(this@HomeActivity, msg)
            warm.setKnowText("去打开")
            // Confirm closes the dialog before opening the app settings page; cancel just leaves
            // the dialog to close.
            warm.setOnWarmConfirmListener(object : WarmMsgDialogView.WarmDialogListener {
                override fun onConfirm() {
                    dialog.requestDismiss()
                    PermissionHelper.openAppSettings()
                }

                override fun onCancel() {
                }

            })
            dialog.contentView = warm
            dialog.styleRes = R.style.MyDialog_notFull
            dialog.show(supportFragmentManager, "warmView")
        } else {
            // All permissions granted: location listeners are notified, and request 109 reports
            // push as on.
            when (requestCode) {
                PermissionHelper.LOCATION_REQUEST_CODE -> {
                    EventBus.getDefault().post(LocPermissionOk())
                }
                109 -> {
                    Log.e("wajklsdjfklsdf", "1")
                    viewModel?.setPushStatus(this@HomeActivity, "1")
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Returning from the settings page posts LocPermissionOk whatever the result code, so
            // subscribers check the location permission again themselves.
            PermissionHelper.getSettingsRequestCode() -> {
                EventBus.getDefault().post(LocPermissionOk())
            }
        }
    }

    @Subscribe
    fun CurrentIsForeGround(mb: CurrentIsForeGround) {
        // Subtitles follow the foreground state.
        AppConstants.subtitleOn = mb.isForeGround
        Log.e("jslkdjflksflsdf", "1" + mb.isForeGround)
        // The flag is inverted, so moving to the background posts TeenModeChange(true).
        EventBus.getDefault().post(TeenModeChange(!mb.isForeGround))
        if (mb.isForeGround) {
            // In teen mode, returning to the foreground refreshes today's usage time from the
            // server.
            if (TeenModeHelper.isTeenModeEnabled(this@HomeActivity)) {
                fetchRecordTime()
            }
        }
        if (mb.isForeGround) {
            EventBus.getDefault().post(MusicActionBean(18, null))
        } else {
            EventBus.getDefault().post(MusicActionBean(19, null))
        }
    }

    /**
     * Returning true consumes the press. Example: last time 0, press at 10,000 ms, gap over 2000,
     * so the time is stored, the toast shows and the press is consumed; a second press at 11,500
     * ms has a 1,500 ms gap and falls through to return false, letting the base class handle back.
     */
    override fun consumeBackPressed(): Boolean {
        if (guideSelected) {
            return true
        }
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis()
            ToastHelper.showToast(this@HomeActivity, "再按一次退出哦")
            return true
        }
        // Before back proceeds, teen mode is told the screen is leaving and, if enabled, the usage
        // time is synced.
        EventBus.getDefault().post(TeenModeChange(false))
        if (TeenModeHelper.isTeenModeEnabled(this@HomeActivity)) {
            fetchRecordTime()
        }
        return false
    }

    @Subscribe
    fun ResetHomeView(view: ResetHomeView) {
        // Unblocks back and returns the guide to five times scale at full opacity, the starting
        // state for the next animation.
        guideSelected = false
        imgGuide.scaleX = 5f
        imgGuide.scaleY = 5f
        imgGuide.alpha = 1f
    }

    override fun initFragments() {
        imgGuide = findViewById<MoveImageView>(R.id.img_guide)
        val bgListen = PreferenceHelper.getInstance(this)?.get("can_bg_listen", true) as Boolean
        AppConstants.canBgListen = bgListen
        AppUpdater.getInstance().init(this, "com.quaveria.android")
        // Decodes the guide image at a fixed 4000 by 2400 size.
        val movie = RequestOptions().override(4000, 2400)
        val channel = AnalyticsConfig.getChannel(this)
        // The "huawei" channel loads img_guide; every other channel loads img_guide22.
        if (channel == "huawei") {
            Glide.with(this).load(R.mipmap.img_guide).apply(movie).into(imgGuide)
        } else {
            Glide.with(this).load(R.mipmap.img_guide22).apply(movie).into(imgGuide)

        }
        // A launch intent of type 1 carries a URL in "extra", which is routed only when it is
        // neither null nor empty.
        val type = intent.getIntExtra("type", 0)
        Log.e("jsdlkjxcklv", "2->type=$type")
        when (type) {
            1 -> {
                val extra = intent.getStringExtra("extra")
                if (extra == null) {
                } else {
                    if (TextUtils.isEmpty(extra)) {
                    } else {
                        UrlRouter.openUrl(extra!!)
                    }
                }
            }
        }

        switchToFragment(0, false)

        // The provider scopes HomeVm to this activity, so it outlives configuration changes.
        viewModel = ViewModelProvider(this).get(HomeVm::class.java)
        viewModel?.startFadeInAnim(imgGuide)
        // With status 1 the update dialog is shown on the fragment manager of whichever activity
        // MyApplication reports as current, not necessarily this one.
        viewModel?.getUpdateInfo()?.observe(this@HomeActivity) {
            if (it != null) {
                if (it.status == 1) {
                    val dialobyview = CommonNoAnimDialog()
                    dialobyview.contentView = UpdateInfoView(this@HomeActivity, it)
                    dialobyview.styleRes = R.style.MyDialog_notFull
                    dialobyview.show(MyApplication.getCurrentActivity().supportFragmentManager, "updateView")

                }
            }
        }

        // Each message id is shown at most once: already selected ids are skipped, and an id is
        // recorded only after its image loads, so a failed load is retried on the next
        // fetchMessageEvent from onResume.
        viewModel?.getMessageEvent()?.observe(this@HomeActivity) { mb ->
            if (mb != null) {
                if (mb.getStatus() == 1) {
                    if (SelectHelper.isSelected(
                            this@HomeActivity,
                            mb.getData().getId().toString()
                        )
                    ) {
                        return@observe
                    }
                    Log.e("jikkiikii", "load img")
                    // submit loads without a view target, so the dialog is built inside
                    // onResourceReady; returning false there lets Glide finish its normal
                    // delivery.
                    Glide.with(this@HomeActivity)
                        .asDrawable()
                        .dontAnimate()
                        .load(mb.getData().getImg())
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                Log.e("jikkiikii", "onLoadFailed")
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                Log.e("jikkiikii", "onResourceReady")
                                SelectHelper.addSelect(
                                    this@HomeActivity,
                                    mb.getData().getId().toString()
                                )
                                val dailylog = CommonNoAnimDialog()
                                val dailyInfoView = DailyInfoView(this@HomeActivity)
                                dailyInfoView.setImageAndLink(
                                    resource,
                                    mb.getData().getUrl()
                                )
                                dailylog.contentView = dailyInfoView
                                dailylog.show(supportFragmentManager, "DalyInfoView")
                                return false
                            }
                        })
                        .submit()
                }
            }
        }

        // These fetches start only after the observers above are registered, so their results
        // reach them.
        viewModel?.getBgm()
        viewModel?.fetchUpdateInfo()
        viewModel?.getLetterPaper()
        // Debug builds initialise the push helper instead of uploading the device token.
        if (AppConstants.debugMode) {
            // Debug builds initialise the push helper instead of uploading the device token.
            XiaomiHelper.init(MyApplication.getAppContext())

        } else {
            viewModel?.uploadDeviceToken()
        }

        // The firstToMain flag is cleared right away, so the notification prompt below runs at
        // most once while the stored preferences last.
        val firstToMain = PreferenceHelper.getInstance(this)?.get("firstToMain", true) as Boolean
        if (!firstToMain) {
            return
        }
        PreferenceHelper.getInstance(this)?.put("firstToMain", false)
        // Below API 33 notifications have no runtime permission, so a dialog leads to the system
        // settings; from API 33 POST_NOTIFICATIONS is requested with code 109 and the answer
        // arrives in onRequestPermissionsResult.
        if (LoginHelper2.isPushEnabled(this)) {
            viewModel?.setPushStatus(this, "1")
        } else {
            if (Build.VERSION.SDK_INT <= 32) {
                val dialog = CommonNoAnimDialog()
                val warm = WarmMsgDialogView(this, resources.getString(R.string.notifi_warm))
                warm.setKnowText("点击前往")
                warm.setOnWarmConfirmListener(object : WarmMsgDialogView.WarmDialogListener {
                    override fun onConfirm() {
                        dialog.requestDismiss()
                        LoginHelper2.openNotificationSettings(this@HomeActivity)
                        // Flags onResume to report the setting the user picked once they come
                        // back.
                        needRecheckPermission = true
                    }

                    override fun onCancel() {
                        // Declining the prompt reports push as off at once.
                        viewModel?.setPushStatus(this@HomeActivity, "0")
                    }

                })
                dialog.contentView = warm
                dialog.show(supportFragmentManager, "BindPhoneNumView")
            } else {
                val per = arrayOf("android.permission.POST_NOTIFICATIONS")
                val des = resources.getString(R.string.post_per_des)
                PermissionHelper.requestPermissions(
                    this,
                    per,
                    109,
                    supportFragmentManager,
                    des
                )
            }
        }
    }

    @Subscribe
    fun getToken(res: String) {
        // Only the exact string "getToken" triggers a token refresh; other String events are
        // ignored.
        if (res == "getToken") {
            viewModel?.refreshToken()
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("sjlkdfjslkdfjsldf", "onResume")
        // Clears a guide block left over from before the pause so back works again.
        guideSelected = false
        viewModel?.resumeLoopAnim()
        viewModel?.fetchMessageEvent()

        if (needRecheckPermission) {
            needRecheckPermission = false
            if (!LoginHelper2.isPushEnabled(this)) {
                viewModel?.setPushStatus(this, "0")
            } else {
                viewModel?.setPushStatus(this, "1")
            }
        }

        Log.e("jsljdfklsdfs", "3")
        // When u_close_push is stored as true, the automatic push report below is skipped.
        val uClosePush = PreferenceHelper.getInstance(this)?.get("u_close_push", false) as Boolean
        if (uClosePush) {
            return
        }
        // Report the push permission only when it differs from the last stored state
        val enabled = LoginHelper2.isPushEnabled(this)
        Log.e("jsljdfklsdfs", "4")
        // pushStatus2 defaults to true. Example: stored true and the system now reports disabled,
        // so the values differ, false is stored and "0" is sent; on the next resume both are false
        // and it returns early.
        val needSet = PreferenceHelper.getInstance(this)?.get("pushStatus2", true) as Boolean
        if (needSet == enabled) {
            return
        }
        PreferenceHelper.getInstance(this)?.put("pushStatus2", enabled)
        viewModel?.setPushStatus(this, if (enabled) "1" else "0")
    }

    override fun onPause() {
        super.onPause()
        Log.e("sjlkdfjslkdfjsldf", "onPause")
        // The loop animation stops while paused and restarts in onResume.
        viewModel?.pauseLoopAnim()
    }

    /**
     * Only a status of 1 updates the teen-mode usage time; failures are only logged and leave the
     * local value as it was.
     */
    private fun fetchRecordTime() {
        AppConstants.netModule?.getRecordTime(object : ResultCallback<ResultForRecordTime> {
            override fun onSuccess(mData: ResultForRecordTime) {
                if (mData.status == 1) {
                    val data = mData.data
                    val time = data.time
                    TeenModeHelper.setTodayUseTimeFromServer(MyApplication.getAppContext(), time)
                }
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                Log.e("setPushStatus", msg)
            }
        })
    }

    @Subscribe
    fun guideWhenSelect(mb: GuideWhenSelect) {
        // Blocks back until ResetHomeView or onResume clears the flag.
        guideSelected = true
        viewModel?.playFadeScale(imgGuide)
    }

    @Subscribe
    fun getLetterInfo(mb: GetLetterInfo) {
        viewModel?.getLetterPaper()
    }

    @Subscribe
    fun showRecordView(mb: ShowRecordView) {
        // Switches to the FragmentRecord slot.
        switchToFragment(1, false)
    }

    @Subscribe
    fun UpdateDeviceToken(dm: UpdateDeviceToken) {
        viewModel?.uploadDeviceToken()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the guide animation and releases the shared location tracker when the activity is
        // destroyed.
        viewModel?.cancelLoopAnim()
        AppConstants.locationTracker.release()
    }

}
