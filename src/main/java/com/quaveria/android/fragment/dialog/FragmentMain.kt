/*
 * Home screen fragment that watches three view-model feeds ("here" records, config and message
 * counts), updates badges and labels, and saves the config values into preferences. Clicking the
 * global or nearby entry picks a play mode, then opens MainActivity after a delay; global mode
 * also passes the last "here" result as JSON. EventBus events drive the teen-mode countdown,
 * dialog dismissal, user-info refresh and the enter animation; registration happens in initView
 * and unregistration in onDestroy. Each onFragmentShow fires the three requests whose results land
 * in the observers set up in initData, which uses binding and so needs createView to have run
 * first.
 */
package com.quaveria.android.fragment.dialog

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.activity.MainActivity
import com.quaveria.android.activity.UserActivity
import com.quaveria.android.base.fragment.GhBaseFragment
import com.quaveria.android.bean.CloseTimeOutDialog
import com.quaveria.android.bean.GetUserInfo
import com.quaveria.android.bean.GuideWhenSelect
import com.quaveria.android.bean.MusicActionBean
import com.quaveria.android.bean.ResetHomeView
import com.quaveria.android.bean.ResultForHere
import com.quaveria.android.bean.RunEnterAnim
import com.quaveria.android.bean.TeenModeChange
import com.quaveria.android.bean.TeenModeTimeOut
import com.quaveria.android.databinding.LayoutFragmentMainBinding
import com.quaveria.android.fragment.dialog.view.PlayModeView
import com.quaveria.android.letter.LetterActivity
import com.quaveria.android.music.AudioFocusHelper
import com.quaveria.android.util.Last24IdStore
import com.quaveria.android.util.PermissionHelper
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.TeenModeHelper
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewVisibilityUtil
import com.quaveria.android.vm.FragmentMainVm
import app.config.AppConstants
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class FragmentMain : GhBaseFragment() {
    /**
     * Assigned in createView; every observer, listener and event handler below reads it.
     */
    private lateinit var binding: LayoutFragmentMainBinding
    private var viewModel: FragmentMainVm? = null
    /**
     * Latest "here" result with status 1 and non-empty data, or null until one arrives; it gates
     * the global click and is serialized into the MainActivity intent for type 0.
     */
    private var lastHere: ResultForHere? = null
    /**
     * Only one timer is kept; a new open event cancels the old one before replacing it.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Cleared wherever the timer is stopped, so a timer that was replaced or stopped cancels
     * itself on its next tick.
     */
    var timerActive = false
    /**
     * Reset in initView, so location starts once per created view in onFragmentShow.
     */
    private var firstShow = true

    override fun initData() {
        viewModel = ViewModelProvider(this)[FragmentMainVm::class.java]

        // 观察到达数据
        viewModel?.hereLiveData?.observe(this) {
            // Counts records whose id falls outside the stored [min, max] range, e.g. min 10, max
            // 20 and ids 5, 15, 25 give a badge of 2; if none fall outside, the badge is gone.
            if (it != null && it.status == 1 && (it.data?.size ?: 0) != 0) {
                var count = 0
                val last24MaxId = Last24IdStore.getLast24MaxId(requireContext())
                val last24MinId = Last24IdStore.getLast24MinId(requireContext())
                for (bean in it.data) {
                    if (bean.id > last24MaxId || bean.id < last24MinId) {
                        count++
                    }
                }
                if (count > 0) {
                    ViewVisibilityUtil.show(binding.consMaxNum)
                    binding.tvGlobalNum.text = count.toString()
                } else {
                    ViewVisibilityUtil.gone(binding.consMaxNum)
                }
                lastHere = it
                binding.choosePlayMode.set24ListenData(it)
            } else {
                ViewVisibilityUtil.hide(binding.consMaxNum)
            }
        }

        // 观察配置数据
        viewModel?.configLiveData?.observe(this) {
            if (it != null && it.status == 1) {
                // Missing config fields are stored with fallbacks: empty text, 24 for gloal_hour,
                // 0 for nearby_radius, 0 for the protocol flag, 40 for young_time_limit.
                PreferenceHelper.getInstance(requireContext())?.put("gloal_text", it.data?.gloal_text ?: "")
                PreferenceHelper.getInstance(requireContext())?.put("gloal_hour", it.data?.gloal_hour ?: 24)
                PreferenceHelper.getInstance(requireContext())?.put("nearby_text", it.data?.nearby_text ?: "")
                PreferenceHelper.getInstance(requireContext())?.put("nearby_radius", it.data?.nearby_radius ?: 0)
                Log.e("jskljdfklsjdf", "ss->" + it.data?.nearby_radius)
                PreferenceHelper.getInstance(requireContext())?.put("is_show_list_protocol", it.data?.is_show_list_protocol ?: 0)
                PreferenceHelper.getInstance(requireContext())?.put(
                    "share_poster",
                    it.data?.share_poster
                        ?: "https://cdn.example/share/share_poster.jpg"
                )
                // Replaces the default descriptions that initData sets from preferences.
                binding.tvGlobalDes.text = it.data?.gloal_text
                binding.tvNearbyDes.text = it.data?.nearby_text

                PreferenceHelper.getInstance(requireContext())?.put("young_time_limit", it.data?.young_time_limit ?: 40)
                // Only the first two range entries are saved, joined by an underscore, e.g. [8,
                // 22] becomes "8_22"; a null list leaves the old value in place.
                it.data?.young_time_range?.let { list ->
                    val range = "${list[0]}_${list[1]}"
                    PreferenceHelper.getInstance(requireContext())?.put("young_time_range", range)
                }
                PreferenceHelper.getInstance(requireContext())?.put("young_open_desc", it.data?.young_open_desc ?: "")
                PreferenceHelper.getInstance(requireContext())?.put("young_close_desc", it.data?.young_close_desc ?: "")
                PreferenceHelper.getInstance(requireContext())?.put("young_pwd_desc", it.data?.young_pwd_desc ?: "")
                PreferenceHelper.getInstance(requireContext())?.put("young_pay_open", it.data?.young_pay_open ?: 0)
                PreferenceHelper.getInstance(requireContext())?.put("young_expir_desc", it.data?.young_expir_desc ?: "")
                PreferenceHelper.getInstance(requireContext())?.put("young_pay_desc", it.data?.young_pay_desc ?: "")

            }
        }

        // 观察消息数量
        viewModel?.msgNumLiveData?.observe(this) {
            val data = it?.data
            // The dot shows only when total is positive; the person and notice counts are copied
            // to AppConstants globals and are reset to 0 in every other case.
            if (it != null && data != null && it.status == 1 && data.total > 0) {
                ViewVisibilityUtil.show(binding.msgPoint)
                AppConstants.personMsgCount = it.data.person_num
                AppConstants.noticeMsgCount = it.data.notice_num
                if (it.data.voice_num > 0) {
                    Log.e("sjkldjflskdf", "1")
                    // The voice guide appears only once, since it is marked shown right away, and
                    // it hides itself after 5000 ms.
                    if (!UserInfoManager.isVoiceGuideShown(requireContext())) {
                        ViewVisibilityUtil.show(binding.fragmeVoicWarm)
                        UserInfoManager.markVoiceGuideShown(requireContext())
                        Handler().postDelayed({ ViewVisibilityUtil.hide(binding.fragmeVoicWarm) }, 5000)
                    }
                } else {
                    Log.e("sjkldjflskdf", "2")
                    ViewVisibilityUtil.hide(binding.fragmeVoicWarm)
                }
            } else {
                Log.e("sjkldjflskdf", "3")
                ViewVisibilityUtil.hide(binding.msgPoint)
                ViewVisibilityUtil.hide(binding.fragmeVoicWarm)
                AppConstants.personMsgCount = 0
                AppConstants.noticeMsgCount = 0
            }
        }

        // 设置默认值
        val global_text = PreferenceHelper.getInstance(requireContext())?.get("gloal_text", "24小时内") as String
        val nearby_text = PreferenceHelper.getInstance(requireContext())?.get("nearby_text", "10公里内") as String
        // Preferences give the last saved texts, or the built-in defaults if config has never
        // loaded.
        binding.tvGlobalDes.text = global_text
        binding.tvNearbyDes.text = nearby_text

        // 请求用户信息
        if (UserInfoManager.isLoggedIn(requireContext())) {
            // A logged-in user in teen mode has the used time requested, and any other logged-in
            // user has the user info requested; a logged-out user gets a TeenModeChange event
            // carrying the current teen-mode state.
            if (TeenModeHelper.isTeenModeEnabled(requireContext())) {
                viewModel?.requestTeenModeUseTime()
            } else {
                viewModel?.requestUserInfo()
            }
        } else {
            Log.e("sdfsdfsdfsfsfdf", "set")
            EventBus.getDefault().post(TeenModeChange(TeenModeHelper.isTeenModeEnabled(requireContext())))
        }
    }

    override fun initView() {
        firstShow = true
        Log.e("skldfjlskdj", "init")
        // Paired with unregister in onDestroy; the @Subscribe methods below get events only while
        // registered.
        EventBus.getDefault().register(this)

        binding.imgGlobal.setColorFilter(Color.parseColor("#ffcc66"), PorterDuff.Mode.SRC_IN)

        // Back returns to the selection panel; replay and continue both start type 0 and differ
        // only in the mode key.
        binding.choosePlayMode.setOn24ListenModeChooseListener(object : PlayModeView.OnModeChooseListener {
            override fun onBack() {
                ViewVisibilityUtil.show(binding.consSelectPd)
                ViewVisibilityUtil.gone(binding.choosePlayMode)
            }

            override fun onReplay() {
                onModeSelected(0, AppConstants.replayKey)
            }

            override fun onContinue() {
                onModeSelected(0, AppConstants.continuePlayKey)
            }
        })

        binding.consGlobal.setOnClickListener(this)
        binding.consNearby.setOnClickListener(this)
        binding.consRecord.setOnClickListener(this)
        binding.imgUserCenter.setOnClickListener(this)
        binding.imgLetter.setOnClickListener(this)
    }

    override fun createAnimation(enter: Boolean): Animation? {
        return null
    }

    override fun createView(): View {
        binding = LayoutFragmentMainBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * When teen mode is off the method returns before the close branch; a running timer then stops
     * itself on its next tick through its own isTeenModeEnabled check.
     */
    @Subscribe
    fun TeenModeChange(teenModeChange: TeenModeChange) {
        Log.e("sdfsdfsdfsfsfdf", "get" + TeenModeHelper.isTeenModeEnabled(MyApplication.getAppContext()))
        if (!TeenModeHelper.isTeenModeEnabled(MyApplication.getAppContext())) {
            return
        }
        Log.e("sdfsdfsdfsfsfdf", "2222")
        // The remaining allowance becomes the timer's total length, ticking every 1000 ms.
        val timeLimit2 = TeenModeHelper.getRemainingMillis(requireContext()).toLong()
        Log.e("sdfsdfsdfsfsfdf", "timeLimit2=" + timeLimit2)
        if (teenModeChange.isOpen) {
            countDownTimer?.let {
                timerActive = false
                it.cancel()
            }
            countDownTimer = object : CountDownTimer(timeLimit2, 1000) {
                // Each tick records usage through addUseTime, unless the active flag was cleared
                // or teen mode was turned off, in which case the timer cancels itself instead.
                override fun onTick(millisUntilFinished: Long) {
                    if (!timerActive) {
                        cancel()
                        return
                    }

                    if (!TeenModeHelper.isTeenModeEnabled(requireContext())) {
                        timerActive = false
                        countDownTimer?.cancel()
                        return
                    }

                    TeenModeHelper.addUseTime(requireContext())
                    Log.e("sdfsdfsdfsfsfdf", "时间剩余：$millisUntilFinished")
                }

                // Runs only if the full allowance elapses: the view model shows its warning and a
                // TeenModeTimeOut event is posted.
                override fun onFinish() {
                    Log.e("sdfsdfsdfsfsfdf", "时间到")
                    viewModel?.showTeenModeWarning()
                    EventBus.getDefault().post(TeenModeTimeOut())
                }
            }
            // The flag must be set before start, or the first tick would see it false and cancel
            // the new timer.
            timerActive = true
            countDownTimer?.start()
        } else {
            timerActive = false
            countDownTimer?.cancel()
        }
    }

    /**
     * Requests audio focus and hides both panels, then waits 1000 ms before launching, leaving
     * time for whatever handles GuideWhenSelect.
     */
    private fun onModeSelected(type: Int, mode: String) {
        AudioFocusHelper.requestAudioFocus()
        // Type 1 sets the nearby-mode flag, and any other type clears it.
        AppConstants.nearbyMode = type == 1
        ViewVisibilityUtil.hide(binding.consSelectPd)
        ViewVisibilityUtil.gone(binding.choosePlayMode)
        EventBus.getDefault().post(GuideWhenSelect())

        Handler().postDelayed({
            launchMainActivity(type, mode)
        }, 1000)
    }

    private fun launchMainActivity(type: Int, mode: String) {
        // Only type 0 sends the saved "here" result; type 1 sends an empty string.
        val data = if (type == 0) Gson().toJson(lastHere) else ""
        val intent = Intent(MyApplication.getCurrentActivity(), MainActivity::class.java).apply {
            putExtra("type", type)
            putExtra("mode", mode)
            putExtra("data", data)
        }
        startActivity(intent)
        // The fade transition is applied to the current activity, the same one used to build the
        // intent.
        MyApplication.getCurrentActivity().overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out)

        // After 500 ms the home view goes back to the selection panel and ResetHomeView is posted,
        // so the user sees the start state when returning.
        Handler().postDelayed({
            ViewVisibilityUtil.show(binding.consSelectPd)
            ViewVisibilityUtil.gone(binding.choosePlayMode)
            EventBus.getDefault().post(ResetHomeView())
        }, 500)
    }

    @Subscribe
    fun CloseTimeOutDialog(closeTimeOutDialog: CloseTimeOutDialog) {
        // Lets another screen close the view model's dialog through an event.
        viewModel?.dismissDialog()
    }

    @Subscribe
    fun getUserInfo(getUserInfo: GetUserInfo) {
        // Lets another screen trigger a user-info refresh through an event.
        viewModel?.requestUserInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After unregistering, the timer is stopped and the flag cleared so no further usage is
        // added.
        EventBus.getDefault().unregister(this)
        timerActive = false
        countDownTimer?.cancel()
    }

    /**
     * Over 2000 ms with deceleration, the selection panel grows from 0.8 to 1.0 scale and fades
     * in; at value 0.5 it is at scale 0.9 and alpha 0.5.
     */
    @Subscribe
    fun runEnterAnim(anim: RunEnterAnim) {
        Log.e("skldfjlskdj", "receive")
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 2000
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Float
            binding.consSelectPd?.scaleX = 0.8f + 0.2f * value
            binding.consSelectPd?.scaleY = 0.8f + 0.2f * value
            binding.consSelectPd?.alpha = value
        }
        animator.start()
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.cons_global -> {
                // With no data yet, the user gets a toast and a new request, and the click ends
                // there.
                if (lastHere == null) {
                    ToastHelper.showToast(requireContext(), "暂无数据，请稍后重试")
                    viewModel?.requestHere()
                    return
                } else {
                    // If the view model's check passes, the user picks replay or continue;
                    // otherwise the first record's id becomes both the min and max of the stored
                    // range, and replay starts at once.
                    if (viewModel?.isWithinLast24Min(lastHere!!) == true) {
                        ViewVisibilityUtil.gone(binding.consSelectPd)
                        ViewVisibilityUtil.show(binding.choosePlayMode)
                    } else {
                        // An empty data list stores 0 as both bounds.
                        val lastId = lastHere?.data?.get(0)?.id ?: 0
                        Last24IdStore.setLast24MinId(requireContext(), lastId)
                        Last24IdStore.setLast24MaxId(requireContext(), lastId)
                        onModeSelected(0, AppConstants.replayKey)
                    }
                }
            }

            R.id.cons_nearby -> {
                // If location is not ready, a missing permission is requested first; only when
                // permission is held is the GPS settings dialog offered.
                if (!PermissionHelper.isLocationReady(MyApplication.getCurrentActivity())) {
                    if (!PermissionHelper.hasLocationPermission(requireContext())) {
                        PermissionHelper.requestLocationPermission(
                            requireContext(),
                            childFragmentManager
                        )
                    } else if (!PermissionHelper.isGpsEnabled(MyApplication.getCurrentActivity())) {
                        PermissionHelper.showLocationSettingsDialog(requireContext(), childFragmentManager)
                    }
                } else {
                    // Location starts with locationRequestId before nearby mode starts.
                    AppConstants.locationTracker.startLocation(AppConstants.locationRequestId)
                    onModeSelected(1, "")
                }
            }

            R.id.cons_record -> {
                // Logged-out users are sent to login; logged-in users get music action 9 posted
                // and then layoutInfo navigation.
                if (!UserInfoManager.isLoggedIn(requireContext())) {
                    viewModel?.openLogin(requireContext())
                } else {
                    EventBus.getDefault().post(MusicActionBean(9, null))
                    layoutInfo?.navigate(1, false, true, null)
                }
            }

            R.id.img_user_center -> {
                startActivity(Intent(requireContext(), UserActivity::class.java))
            }

            R.id.img_letter -> {
                // Letters need a login; otherwise UserActivity opens with the loginAction flag
                // set.
                if (UserInfoManager.isLoggedIn(requireContext())) {
                    startActivity(Intent(requireContext(), LetterActivity::class.java))
                } else {
                    val intent = Intent(MyApplication.getCurrentActivity(), UserActivity::class.java).apply {
                        putExtra("loginAction", true)
                    }
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * On each show the nearby warning is toggled to match location readiness, location starts with
     * id 1 only on the first show, and the here, config and message-count requests are all
     * repeated.
     */
    override fun onFragmentShow() {
        val hasLocation = PermissionHelper.isLocationReady(requireContext())
        if (hasLocation) {
            ViewVisibilityUtil.gone(binding.tvNearbyPerWarm)
            if (firstShow) {
                firstShow = false
                AppConstants.locationTracker.startLocation(1)
            }
        } else {
            ViewVisibilityUtil.show(binding.tvNearbyPerWarm)
        }

        viewModel?.requestHere()
        viewModel?.requestConfig()
        viewModel?.requestMsgNum()
    }
}
