/*
 * Runs a voice-listening screen that combines a map, a ViewPager2 of voice items, a record/reply
 * button and an earpiece switch driven by the proximity sensor. It controls a separate player only
 * by posting MusicActionBean events on EventBus, and it reacts to PlayInfoBean, MusicPause and
 * MusicEnd events. Fetched lists reach applyHereResult from ListenVm LiveData, from EventBus or
 * from a check-in call; they are merged into ListenHelper and become adapter pages, and selecting
 * a page runs viewpagerSelectLogic, which may animate the map before playItem posts playback. The
 * integer playState (idle, playing, paused, ended, ended-paused) and flags such as pauseClick,
 * danmakuActive, isSwitching and isInReplyMode are read by most handlers to decide whether a
 * result, tap or sensor reading is acted on. One lazily created Handler queues the auto-advance,
 * polling, tap-counting and audio-resume runnables, and mode 1 tracks location and polls for
 * nearby items every 60 seconds.
 */
package com.quaveria.android.activity

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import api2.ApiService
import callback.ResultCallback
import com.bumptech.glide.Glide
import com.efs.sdk.base.core.util.NetworkUtil
import com.google.gson.Gson
import com.huawei.hms.location.LocationResult
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapView
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.common.util.DistanceCalculator
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.adapter.ListenAdapter
import com.quaveria.android.bean.AlreadyListenBean
import com.quaveria.android.bean.BackBaiDuMap
import com.quaveria.android.bean.BackClick
import com.quaveria.android.bean.BgmVolumeBean
import com.quaveria.android.bean.ClickRecordButton
import com.quaveria.android.bean.CurrentIsForeGround
import com.quaveria.android.bean.DelayToGetHereData
import com.quaveria.android.bean.DeleteMyVoice
import com.quaveria.android.bean.DragPoint
import com.quaveria.android.bean.GetBaiDuMap
import com.quaveria.android.bean.JumpReply
import com.quaveria.android.bean.LineHeadPhoneState
import com.quaveria.android.bean.LoginChange
import com.quaveria.android.bean.MusicActionBean
import com.quaveria.android.bean.MusicEnd
import com.quaveria.android.bean.MusicPause
import com.quaveria.android.bean.PauseByOther
import com.quaveria.android.bean.PauseMain
import com.quaveria.android.bean.PlayInfoBean
import com.quaveria.android.bean.ResultForDanmaku
import com.quaveria.android.bean.ResultForHere
import com.quaveria.android.bean.ResultForHere2
import com.quaveria.android.bean.ResultForRecord
import com.quaveria.android.bean.ResultForTransPxToLng
import com.quaveria.android.bean.SelectResult
import com.quaveria.android.bean.ShowRecordView
import com.quaveria.android.bean.TeenModeTimeOut
import com.quaveria.android.bean.TransPxToLng
import com.quaveria.android.bean.UpdateUserInfo
import com.quaveria.android.bean.UserCrtSendDanmakuDataBean
import com.quaveria.android.bean.ViewpagerClick
import com.quaveria.android.databinding.ActivityMainBinding
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.ReportDialogView
import com.quaveria.android.fragment.dialog.view.WarmMsgDialogView
import com.quaveria.android.fragment.dialog.view.WarmWhen24EndView
import com.quaveria.android.fragment.dialog.view.WarmWhenNearbyEndView
import com.quaveria.android.listener.HeadsetPlugReceiver
import com.quaveria.android.music.AudioFocusHelper
import com.quaveria.android.music.MusicServiceHelper
import com.quaveria.android.music.VolumeHelper
import com.quaveria.android.util.BgmProvider
import com.quaveria.android.util.ListenHelper
import com.quaveria.android.util.Last24IdStore
import com.quaveria.android.util.LocationHelper2
import com.quaveria.android.util.LogWriter
import com.quaveria.android.util.MapMarkerHelper
import com.quaveria.android.util.MapSwitchAnimator
import com.quaveria.android.util.PermissionHelper
import com.quaveria.android.util.PopupWindows
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UrlRouter
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil
import com.quaveria.android.util.ZoomOutPageTransformer
import com.quaveria.android.view.TouchView
import com.quaveria.android.vm.HomeWarmVm
import com.quaveria.android.vm.ListenVm
import app.config.AppConstants
import app.share.PdSelectView
import app.share.Share2FriendDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import listener.RecordListener

class MainActivity : BaseActivity(), CommonNoAnimDialog.DismissCallback, OnMapReadyCallback,
    SensorEventListener {

    //两次点击返回键之间的间隔
    private var lastBackPressTime: Long = 0
    /**
     * onMapReady sets this to true. The first switchOrPlayItem call that needs a long map move
     * consumes it and uses switchWhenFromHome; later long moves use animateSwitch.
     */
    private var firstSwitch = false
    /**
     * Location used for the last nearby fetch, written only by requestHereRunnable in mode 1.
     * startLocationWatch compares each new location reading against it to decide whether the user
     * has moved far enough to refetch.
     */
    var requestLat = 0.0
    var requestLng = 0.0
    //按附近模式的时候，获取位置之前置为true，获取到之后置为false
    private var nearbyMode = false
    //拖拽点的坐标
    private var dragPoint: DragPoint? = null
    /**
     * Coordinates of the page chosen by viewpagerSelectLogic, or 0.0 when the item has none. A
     * recording started in reply mode is tagged with these instead of the device location.
     */
    private var selectedLat = 0.0
    private var selectedLng = 0.0
    /**
     * Length in whole seconds of the selected item, set by playItem. getPlayInfo subtracts the
     * played seconds from it to get the countdown label.
     */
    private var duration = 0
    /**
     * Result of the last SelectResult event; it is cleared when the RecordSuccessDialog is
     * dismissed.
     */
    private var selectSuccess = false
    /**
     * Holds the listened list and the full fetched list. findNext(mode) and getListenedMatches are
     * the two reads from which every page list in this class is built.
     */
    var dataManager: ListenHelper? = null
    /**
     * Id of the user's own latest recording, taken from ResultForRecord outside reply mode. It
     * labels the screen marker that SelectResult places.
     */
    private var recordId = 0
    /**
     * True while the reply clips fetched after a voice are played one after another. While it is
     * set, togglePlay resumes flyers instead of the map marker, findLogic falls back to the
     * current page's url, and fresh results do not start playback.
     */
    private var danmakuActive = false
    //切换到前台，恢复播放
    private var resumeOnForeground = false
    /**
     * The reply list being played. danmakuIndex holds the position of the clip now playing, and
     * resetDanmaku resets both.
     */
    private var danmakuResult: ResultForDanmaku? = null
    private var viewpagerClickId = 0
    /**
     * Set when the user is sent to log in. Once the user is logged in, onResume clears it and
     * shows the first-login prompt 200 ms later.
     */
    private var waitingLogin = false
    /**
     * Number of taps seen inside the current 220 ms window of countClick. clickRunnable acts only
     * when the count is exactly 1, and it then sets it back to zero.
     */
    private var clickCount = 0
    //点击暂停，除了play按钮，其他功能不可用
    private var pauseClick = false
    /**
     * Set only by a successful delete result. onDismiss reads it for the "warmView" tag so that a
     * deleted voice is not toggled back into playback, and then resets it.
     */
    private var myVoiceDeleted = false
    private var flyVoiceIsTouched = false
    private var locationReady = false
    /**
     * Kept so that the delete observer in initContent can close the confirmation dialog once the
     * server confirms the delete.
     */
    private var warmDialog: CommonNoAnimDialog? = null
    /**
     * Set by a ClickRecordButton event. The next record_bg click only clears it and returns, so
     * each event swallows one overlay click.
     */
    private var clickRecordIntercepted = false
    /**
     * Voice menu popup opened from cons_menu. It is dismissed before map switches, before
     * scrolling to the last page and on every menu action.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Lets the next requestHereRunnable fetch even when the screen is busy, recording, replying or
     * click-paused; that run clears it.
     */
    private var loginChanged = false
    /**
     * Changed only through setReplyMode. It decides the recording location in onStart and keeps
     * newly fetched results from starting playback.
     */
    private var isInReplyMode = false
    private var viewpagerClickedFlag = false
    /**
     * Wired headset state taken from LineHeadPhoneState events. While it is true, proximity
     * readings are ignored.
     */
    var headsetIn = false
    /**
     * playState takes one of five values: stateIdle 0, statePlaying 1, statePaused 2, stateEnded 3
     * and stateEndedPaused 4. None of these five is reassigned in this class.
     */
    private var stateIdle = 0
    /**
     * Created in initViews and added to consMap only when the PdSelectView transition starts.
     * onStart, onResume, onPause, onStop, onLowMemory, onSaveInstanceState and onDestroy forward
     * to it.
     */
    private var mapView: MapView? = null
    var huaweiMap: HuaweiMap? = null
    var listenVm: ListenVm? = null
    private var homeWarmVm: HomeWarmVm? = null
    private var listenAdapter: ListenAdapter? = null
    var currentId = 0
    private var tabKey = 0
    var recordLat = 0.0
    var recordLng = 0.0
    private var skipPauseEvent = false
    private var danmakuIndex = 0
    /**
     * While it is true, requestHereRunnable skips fetching and musicEnd does not advance. It is
     * cleared after a RecordSuccessDialog dismissal and in onDestroy.
     */
    var busy = false
    var isRecording = false
    //正在录音的时候，屏蔽其他点击
    private var goToRecord = false
    private var mapHelper: MapMarkerHelper? = null
    /**
     * 0 or 1, taken from the intent "type" through changeMode. Mode 1 turns on location tracking,
     * 60-second polling and the nearby progress id, and makes getDistanceToLast return zero.
     */
    private var mode = 0
    /**
     * Set in onMapReady and cleared in onDestroy. requestHereFromServer makes no network call
     * until it is true.
     */
    private var mapLoaded = false
    private var hereRequested = false
    private var mapSwitchAnimator: MapSwitchAnimator? = null
    //app是否处于后台
    private var inBackground = false
    private var sensorManager: SensorManager? = null
    private var lastProximity = 0F
    private var proximitySensor: Sensor? = null
    private var locationMarker: Marker? = null
    private var audioManager: AudioManager? = null
    var markerLat = 0.0
    var markerLng = 0.0
    /**
     * Proximity screen-off lock. acquireWakeLock replaces it with a new lock limited to 5 minutes;
     * releaseWakeLock frees it and drops the reference.
     */
    private var wakeLock: PowerManager.WakeLock? = null
    /**
     * Shared queue for every delayed runnable. It is read through getMainHandler, which creates a
     * new one after tryReleaseOnBack has set it to null.
     */
    var handler: Handler? = null
    lateinit var binding: ActivityMainBinding
    private var deleteMyVoiceReceived = false
    /**
     * Last selected page stored under tabKey. It is written on every selection and read back by
     * refreshAfterDelete; SparseIntArray.get returns 0 for a missing key.
     */
    private var positionMap = SparseIntArray()
    /**
     * Page last handled by onPageSelected, or -1 for none. That callback ignores a position equal
     * to this, so code that must re-run selection for the same page calls viewpagerSelectLogic
     * itself.
     */
    private var lastSelectPosition = -1
    /**
     * Registered in onResume and unregistered in onPause, so each registration has a matching
     * unregistration.
     */
    private val headsetReceiver = HeadsetPlugReceiver()

    /**
     * Hides the volume readout. onMove removes this runnable and posts it again with a 1500 ms
     * delay, so the readout disappears 1.5 s after the last drag movement.
     */
    private val hideVolumeRunnable = Runnable {
        ViewVisibilityUtil.hide(binding.linBgmVol)
        Log.e("jslkdjflsdlfs", "1")
    }

    /**
     * Posted 1200 ms after nearby mode starts waiting for a first location reading. If it runs, it
     * shows a cancellable wait dialog whose back press releases playback and closes the screen.
     * Both check-in callbacks remove this runnable and dismiss the dialog.
     */
    private val timeoutRunnable = object : Runnable {
        override fun run() {
            val dialog = WaitDialog.show("请稍后").setCancelable(true)
            dialog.setOnBackPressedListener { _ ->
                WaitDialog.dismiss()
                tryReleaseOnBack()
                finish()
                true
            }
        }
    }

    /**
     * Camera zoom that fits the nearby radius, computed after check-in, or 15 when the helper
     * returns null. In mode 1 it is used again to re-centre the map after a recording dialog
     * closes.
     */
    private var zoomLevel = 15f
    /**
     * getDistanceToLast treats the value (6.0, 6.0) as "no previous voice" and reports 501 m for
     * it. As a result, the first mode-0 item always takes the >500 m map-switch path.
     */
    private var lastVoiceLatLng = LatLng(6.0, 6.0)
    /**
     * When false, the next playItem updates state without posting a play action. playItem then
     * sets it back to true, so one false value suppresses exactly one start.
     */
    private var playEnabled = true
    private var statePlaying = 1
    private var statePaused = 2
    private var stateEnded = 3
    private var stateEndedPaused = 4
    /**
     * stateIdle is declared above the other state values, so playState starts at 0.
     */
    private var playState = stateIdle

    /**
     * Posts action 9 and marks resumeOnForeground. The next resume path (onResume,
     * CurrentIsForeGround or applyHereResult) then posts action 10 and removes this runnable if it
     * is still queued.
     */
    private var pauseBgmRunnable = Runnable {
        EventBus.getDefault().post(MusicActionBean(9, null))
        resumeOnForeground = true
    }

    /**
     * Auto-advance after a voice ends. findNext's result is round-tripped through Gson to get
     * an AlreadyListenBean, and a null Gson means nothing is played.
     */
    private var nextRunnable = Runnable {
        // Marks the previous item as ended before the next one is chosen. isSwitching is cleared
        // here and set again below only when a long map move is needed.
        playEnabled = true
        playState = stateEnded
        val nextBean = dataManager?.findNext(mode)
        isSwitching = false
        Log.e("xnmcvnmxcv", "1->$nextBean")
        if (nextBean != null) {
            val gson = AppConstants.gson
            val bean = if (gson != null) {
                gson.fromJson(gson.toJson(nextBean), AlreadyListenBean::class.java)
            } else {
                null
            }
            currentId = bean?.id ?: 0
            // getDistanceToLast also moves lastVoiceLatLng to this bean, so it is called once per
            // advance. The distance is measured from the previous voice.
            val distance = getDistanceToLast(bean)
            updateAddressInfo(bean, distance)
            // In the background no map animation runs. The pager jumps straight to the new last
            // page, and its selection callback continues from there.
            if (inBackground) {
                scrollToLast(bean!!)
                return@Runnable
            }
            // When the next item is farther than 500 m, playback pauses, the marker is dropped and
            // the map animates first. The pager moves only in onSwitchFinished, so the new item
            // starts after the camera arrives.
            if (distance > 500.0) {
                Log.e("sjkdfjslkjfdklsdf", "3")
                EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_PAUSE, null))
                mapHelper?.removeCurrentMarker()
                isSwitching = true
                popupWindow?.dismiss()
                mapSwitchAnimator?.animateSwitch(
                    huaweiMap, lastVoiceLatLng, binding.mapSwitchguide, binding.consHaveData,
                    object : MapSwitchAnimator.MapSwitchCallback {
                        override fun onSwitchFinished() {
                            isSwitching = false
                            if (bean != null) {
                                scrollToLast(bean)
                            }
                        }

                        override fun onSwitchStarted() {}
                    })
            } else {
                scrollToLast(bean!!)
            }
        }
    }

    //地图切换动画进行中
    var isSwitching = true

    /**
     * Fetches the current list once. In mode 1 it re-arms delayRequestRunnable for 60000 ms; that
     * runnable posts DelayToGetHereData(0), which brings this runnable back and forms the polling
     * loop. The repost happens even when the guard below skipped the fetch, and removing
     * delayRequestRunnable first keeps at most one such timer queued.
     */
    val requestHereRunnable = Runnable {
        getMainHandler()?.removeCallbacks(delayRequestRunnable)
        Log.e("DelayToGetHereData", "444444$busy $isRecording")
        // Parsed as loginChanged || (all four idle checks), so a login change fetches whatever the
        // other flags are. Mode 1 reads the latest tracked location and records it as the request
        // point; mode 0 fetches without coordinates.
        if (loginChanged || !busy && !isRecording && !isInReplyMode && !pauseClick) {
            loginChanged = false
            if (mode != 0) {
                if (mode == 1) {
                    requestLat = AppConstants.latitude
                    requestLng = AppConstants.longitude
                    Log.e("DelayToGetHereData", "111111111")
                    listenVm?.fetchNearbyHere(requestLat.toString(), requestLng.toString())
                }
            } else {
                listenVm?.fetchHere()
            }
        }
        if (mode == 1) {
            getMainHandler()?.postDelayed(delayRequestRunnable, 60000L)
        }
    }

    /**
     * Posts through EventBus instead of queuing requestHereRunnable directly, so this refresh goes
     * through the DelayToGetHereData handler like the other event-driven refreshes.
     */
    private val delayRequestRunnable = Runnable {
        Log.e("DelayToGetHereData", "7")
        EventBus.getDefault().post(DelayToGetHereData(0L))
    }

    /**
     * Collects UserCrtSendDanmakuDataBean events; onDestroy empties it and sets it to null.
     */
    private var danmakuList: ArrayList<UserCrtSendDanmakuDataBean>? = ArrayList()

    //当前语音地址
    private var currentAddress = ""

    /**
     * Runs 220 ms after the last tap. One tap toggles the click-pause: if the screen is already
     * paused, it resumes and returns audio to the speaker; otherwise it calls pausePlayback. Two
     * taps in the window, for example at 0 and 150 ms, leave clickCount at 2, so nothing happens
     * except the reset.
     */
    private var clickRunnable = Runnable {
        Log.e("clickTimes", clickCount.toString())
        if (clickCount == 1) {
            if (pauseClick) {
                cancelPause()
                setNormalAudioMode()
            } else {
                pausePlayback()
            }
        }
        clickCount = 0
    }

    /**
     * Animators of the reply flyers. togglePlay pauses and resumes them, and clearFlyers cancels
     * them and empties the list.
     */
    private var flyAnimators = ArrayList<ValueAnimator>()

    /**
     * Posted 1000 ms after an audio route change caused by the proximity sensor. It posts action
     * 10 while a map switch is in progress and action 7 otherwise. Each route change first removes
     * the pending copy, so only the last change resumes playback.
     */
    private val resumeMusicRunnable = Runnable {
        if (isSwitching) {
            EventBus.getDefault().post(MusicActionBean(10, null))
        } else {
            EventBus.getDefault().post(MusicActionBean(7, null))
        }
    }

    /**
     * Creates the Handler on first use with the no-argument constructor, which binds it to the
     * looper of the calling thread.
     */
    private fun getMainHandler(): Handler? {
        if (handler == null) {
            handler = Handler()
        }
        return handler
    }

    /**
     * Handles a page becoming current. When playEnabled is true it lifts a click-pause and clears
     * any reply chain. It then records the item as listened and stores its position, cancels a
     * queued auto-advance, and either goes through switchOrPlayItem or moves the camera directly
     * (mode 0 only) and plays at once. Precondition: listenData is non-null and position lies
     * inside it.
     */
    private fun viewpagerSelectLogic(position: Int) {
        val size = listenAdapter?.listenData?.size
        Log.e("createtime2", "viewpagerSelectLogic ->$size ，$position,$playState")
        ViewVisibilityUtil.hide(binding.tvNextNumber)
        if (playEnabled) {
            if (pauseClick) {
                pauseClick = false
                listenVm?.fadeOutView(binding.framePause)
                resumeOnForeground = false
                EventBus.getDefault().post(MusicActionBean(10, null))
                Log.e("sjldkfsldflsdf", "2")
            }
            resetDanmaku()
        }
        val bean = listenAdapter?.listenData?.get(position)
        Log.e("allAlreadyListenDataIds", "position=$position ,${bean?.id}")
        selectedLat = bean?.lat ?: 0.0
        selectedLng = bean?.lng ?: 0.0
        dataManager?.addToAlreadyListened(bean)
        positionMap.append(tabKey, position)
        getMainHandler()?.removeCallbacks(nextRunnable)
        val listSize = listenAdapter?.listenData?.size!!
        Log.e("createTime", "viewpagerSelect ->,$position ,$listSize ")
        val selectBean = listenAdapter?.listenData?.get(position)
        val id = selectBean?.id ?: 0
        currentId = id
        Log.e("lastSelectPosition2", "here_id=$id")
        val distance = getDistanceToLast(selectBean)
        updateAddressInfo(selectBean, distance)
        // subtitleOn holds the last CurrentIsForeGround.isForeGround value. The animated path is
        // taken only when that value is false and the activity is resumed.
        if (!inBackground && !AppConstants.subtitleOn) {
            switchOrPlayItem(position, selectBean, distance)
        } else {
            ViewVisibilityUtil.hide(binding.mapSwitchguide)
            isSwitching = false
            Log.e("sssssss", "1")
            val latLng = LatLng(selectBean?.lat ?: 0.0, selectBean?.lng ?: 0.0)
            lastVoiceLatLng = latLng
            if (mode == 0) {
                huaweiMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.0f))
            }
            playItem(position, selectBean)
        }
    }

    /**
     * bean is the item that was current when the menu opened, not the page shown at click time.
     */
    private fun onMenuItemClick(bean: AlreadyListenBean?, view: View) {
        popupWindow?.dismiss()
        // Playback pauses while the menu's dialogs are open. The delete and report dialogs resume
        // it through onDismiss; share sets no dismiss callback.
        if (playState == statePlaying || playState == stateEnded) {
            Log.e("jslkdjfksldjfklsdf", "1")
            Log.e("jskldjflksjdf", "3")
            togglePlay()
        }
        // The delete dialog is kept in warmDialog and uses the "warmView" tag, so onDismiss does
        // not resume playback after a successful delete. Confirming only sends removeMyVoice; the
        // result arrives through the removeVoiceData observer.
        when (view.id) {
            R.id.tv_delete -> {
                warmDialog = CommonNoAnimDialog()
                myVoiceDeleted = false
                val warmView = WarmMsgDialogView(this, "确认删除该条语音么")
                warmView.enableCompactLayout()
                warmView.enableHideCloseIcon()
                warmView.setOnWarmConfirmListener(object : WarmMsgDialogView.WarmDialogListener {
                    override fun onConfirm() {
                        listenVm?.removeMyVoice(bean?.id.toString())
                    }

                    override fun onCancel() {}
                })
                warmDialog?.contentView = warmView
                warmDialog?.dismissCallback = this
                warmDialog?.styleRes = R.style.MyDialog_notFull
                warmDialog?.show(MyApplication.getCurrentActivity().supportFragmentManager, "warmView")
            }
            R.id.tv_report -> {
                val dialog = CommonNoAnimDialog()
                dialog.contentView = ReportDialogView(this, bean?.id.toString(), "1")
                dialog.dismissCallback = this
                dialog.styleRes = R.style.MyDialog_notFull
                dialog.show(supportFragmentManager, "reportView")
            }
            R.id.tv_share -> {
                val dialog = CommonNoAnimDialog()
                val shareView = Share2FriendDialog(this)
                shareView.setShareData(bean?.id.toString(), "黑耳")
                dialog.contentView = shareView
                dialog.styleRes = R.style.MyDialog_notFull
                dialog.show(supportFragmentManager, "Share2FriendView")
            }
        }
    }

    /**
     * Rebuilds the pages after a fetch while keeping the selection on what is playing. It searches
     * list for AppConstants.currentPlayUrl and, during replies, for the current page's url; if
     * neither is found, it takes the last listened index and re-enables play. bean is appended
     * after the search and the chosen page is selected. Example: 3 listened items with the playing
     * url at index 1 give position 1 and 4 pages, while no match gives position 2. Returns whether
     * a match was found.
     */
    fun findLogic(list: MutableList<AlreadyListenBean>?, bean: AlreadyListenBean?): Boolean {
        Log.e("qqqqwwe", "findLogic->Constant.playUrl=${AppConstants.currentPlayUrl}")
        var position = 0
        var isFind = false
        if (list != null) {
            for (i in 0 until list.size) {
                if (list[i].url == AppConstants.currentPlayUrl) {
                    Log.e("qqqqwwe", "findLogic-find")
                    isFind = true
                    position = i
                    break
                }
            }
        }
        Log.e("qqqqwwe", "findLogic-isFind=$isFind")
        if (!isFind) {
            Log.e("qqqqwwe", "findLogic-hasCommentReply=$danmakuActive")
            if (danmakuActive) {
                val url = listenAdapter?.listenData?.get(binding.viewpager.currentItem)?.url
                Log.e("qqqqwwe", "findLogic-refindurl=$url")
                if (list != null) {
                    for (i in 0 until list.size) {
                        if (list[i].url == url) {
                            Log.e("qqqqwwe", "findLogic-find2")
                            position = i
                            isFind = true
                            break
                        }
                    }
                }
            }
            if (!isFind) {
                playEnabled = true
                // An empty list gives position 0, which after the append below is the new bean
                // itself.
                position = if (list!!.size == 0) 0 else list.size - 1
            }
        }
        if (bean != null && list != null) {
            list.add(bean)
        }
        listenAdapter?.setListenData(list)
        selectPage(position, false)
        mapHelper?.showAlreadyListenMarker(this, huaweiMap, listenAdapter?.listenData?.get(position))
        // The map marker stays only while a voice is actually playing and no reply chain is
        // running.
        if (playState != statePlaying || danmakuActive) {
            mapHelper?.hideCurrentMarker()
        }
        return isFind
    }

    /**
     * Returns the first available communication device whose type equals deviceType, or null when
     * none matches. enableCallAudio asks for the earpiece and setNormalAudioMode for the speaker,
     * and both check for API 31 before calling.
     */
    @RequiresApi(31)
    fun findCommunicationDevice(deviceType: Int): AudioDeviceInfo? {
        val devices = audioManager?.availableCommunicationDevices
        Log.e(
            "jsldkjfksljdf",
            "type=$deviceType ,${devices?.getOrNull(0)?.type} ,${devices?.getOrNull(1)?.type}"
        )
        for (info in devices!!) {
            if (deviceType == info.type) {
                return info
            }
        }
        return null
    }

    @Subscribe
    fun ClickRecordButton(button: ClickRecordButton) {
        clickRecordIntercepted = true
    }

    /**
     * A tap on a page is counted like a tap on the pause area, so a single tap on either one
     * toggles the click-pause.
     */
    @Subscribe
    fun ClickViewpager(click: ViewpagerClick) {
        viewpagerClickId = click.id
        countClick()
    }

    /**
     * Stores isForeGround in subtitleOn first and does nothing more while recording. With
     * background listening allowed, true schedules the pause runnable in 5 s when playback has
     * ended and nothing follows, and false resumes with action 10 when a resume is pending.
     * Without it, true stops location, cancels queued advance and fetch runnables, posts action 6
     * and marks a pending resume; false (unless click-paused) posts action 7, restarts location
     * and in mode 1 fetches after 2000 ms.
     */
    @Subscribe
    fun CurrentIsForeGround(ground: CurrentIsForeGround) {
        AppConstants.subtitleOn = ground.isForeGround
        Log.e("sjldkjklsdjflsdf", "2")
        if (isRecording) return
        if (AppConstants.canBgListen) {
            if (ground.isForeGround) {
                Log.e("sejlktjlk", "3")
                if (playState == stateEnded && dataManager?.findNext(mode) == null) {
                    getMainHandler()?.postDelayed(pauseBgmRunnable, 5000L)
                }
            } else if (resumeOnForeground && !pauseClick) {
                resumeOnForeground = false
                EventBus.getDefault().post(MusicActionBean(10, null))
                Log.e("sjldkfsldflsdf", "6")
                getMainHandler()?.removeCallbacks(pauseBgmRunnable)
            }
        } else if (ground.isForeGround) {
            AppConstants.locationTracker?.stopLocation()
            getMainHandler()?.removeCallbacks(nextRunnable)
            getMainHandler()?.removeCallbacks(requestHereRunnable)
            getMainHandler()?.removeCallbacks(delayRequestRunnable)
            EventBus.getDefault().post(MusicActionBean(6, null))
            resumeOnForeground = true
            Log.e("sjldkjklsdjflsdf", "3")
        } else if (!pauseClick) {
            EventBus.getDefault().post(MusicActionBean(7, null))
            AppConstants.locationTracker?.startLocation(AppConstants.locationRequestId)
            if (mode == 1) {
                getMainHandler()?.postDelayed(requestHereRunnable, 2000L)
            }
        }
    }

    /**
     * Queues requestHereRunnable after data.delayTime ms. Each event queues its own run, and
     * requestHereRunnable removes only delayRequestRunnable.
     */
    @Subscribe
    fun DelayToGetHereData(data: DelayToGetHereData) {
        Log.e("DelayToGetHereData", "2222222222->${data.delayTime}")
        getMainHandler()?.postDelayed(requestHereRunnable, data.delayTime)
    }

    @Subscribe
    fun DeleteMyVoice(data: DeleteMyVoice) {
        deleteMyVoiceReceived = true
    }

    /**
     * Creates a new proximity screen-off lock on each call, replacing the field, and holds it for
     * at most 5 minutes. onSensorChanged calls it when something comes close to the sensor.
     */
    fun acquireWakeLock() {
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        val lock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "quaveria:lockPhone")
        wakeLock = lock
        lock?.acquire(5 * 60 * 1000L) // 最长持有5分钟，自动释放
    }

    /**
     * Calls listenVm.cancelBounce. It is used at the start of canRecord and of applyHereResult.
     */
    private fun dismissLoading() {
        listenVm?.cancelBounce()
    }

    /**
     * Adds a listener to the shared location tracker. Each usable reading is stored in
     * AppConstants and in preferences, moves the location marker and completes a pending nearby
     * start. In mode 1 it also triggers a refetch once the user is more than 500 m from the last
     * request point. The listener returns at once when mapView is null.
     */
    fun startLocationWatch() {
        AppConstants.locationTracking = true
        listenVm?.initMap(this, huaweiMap)
        AppConstants.locationTracker?.addListener(object : LocationHelper2.LocationListener {
            override fun onLocationChanged(result: LocationResult?) {
                if (mapView == null) return
                val lat = result?.hwLocationList?.get(0)?.latitude ?: 0.0
                val lng = result?.hwLocationList?.get(0)?.longitude ?: 0.0
                LogWriter.writeLog("locationwatch", "lat:$lat ,lon:$lng")
                // These two exact coordinate pairs are rejected as unusable readings:
                // locationReady becomes false and nothing else is updated.
                if (lat == Double.MIN_VALUE && lng == Double.MIN_VALUE
                    || lat == -5.7834148856262E-9 && lng == 2.7265659757508E-9
                ) {
                    locationReady = false
                    return
                }
                locationReady = true
                AppConstants.latitude = lat
                AppConstants.longitude = lng
                Log.e("mmmmmaax", "3 waitForLocData")
                // First usable reading after initFromIntent found no stored location, so the
                // nearby check-in can run now.
                if (nearbyMode) {
                    nearbyMode = false
                    Log.e("mmmmmaax", "waitForLocData whenSelectNearbyMode")
                    requestHereFromServer()
                }
                updateLocationMarker()
                // Example: with the last request at point A, a reading 620 m from A recentres the
                // camera over 800 ms and fetches at once; a reading 300 m away changes nothing.
                // requestHereRunnable then sets the new request point.
                if (mode == 1 && (requestLat != 0.0 || requestLat != 0.0)
                    && DistanceCalculator.computeDistanceBetween(
                        LatLng(AppConstants.latitude, AppConstants.longitude),
                        LatLng(requestLat, requestLng)
                    ) > 500.0
                ) {
                    Log.e("DelayToGetHereData", "4")
                    val update = CameraUpdateFactory.newLatLng(LatLng(AppConstants.latitude, AppConstants.longitude))
                    huaweiMap?.animateCamera(update, 800, null)
                    EventBus.getDefault().post(DelayToGetHereData(0L))
                }
                // Saved as strings under "lat" and "lon".
                PreferenceHelper.getInstance(this@MainActivity)?.put("lat", AppConstants.latitude.toString())
                PreferenceHelper.getInstance(this@MainActivity)?.put("lon", AppConstants.longitude.toString())
            }
        })
    }

    /**
     * Any plug change forces normal speaker mode, even when the earpiece route was active.
     */
    @Subscribe
    fun LineHeadPhoneState(state: LineHeadPhoneState) {
        headsetIn = state.isIn
        setNormalAudioMode()
    }

    /**
     * Sets loginChanged so that the fetch triggered below runs even while busy, recording,
     * replying or paused.
     */
    @Subscribe
    fun LoginChange(change: LoginChange) {
        loginChanged = true
        EventBus.getDefault().post(DelayToGetHereData(0L))
    }

    fun setLocationTracking(enable: Boolean) {
        setLocationTracking(enable, -1)
    }

    /**
     * Only writes AppConstants.locationTracking and turns off the map's built-in location layer,
     * whatever enable is. changeMode and tryReleaseOnBack start and stop the actual location
     * updates.
     */
    fun setLocationTracking(enable: Boolean, from: Int) {
        AppConstants.locationTracking = enable
        huaweiMap?.setMyLocationEnabled(false)
    }

    /**
     * Subscribes to ListenVm results, starts background music and sets up the sensor, audio and
     * power services. If listenVm is still null, the ?. calls skip the observers.
     */
    override fun initContent() {
        listenVm?.hereData?.observe(this) { here ->
            applyHereResult(here)
        }
        // Status 1 means the delete succeeded: the item is removed locally, its marker is dropped
        // and the pages are rebuilt. Any other result keeps everything as it is and only shows a
        // failure tip.
        listenVm?.removeVoiceData?.observe(this) { voice ->
            if (voice != null && voice.status == 1) {
                myVoiceDeleted = true
                TipDialog.show("删除成功", WaitDialog.TYPE.SUCCESS)
                warmDialog?.requestDismiss()
                dataManager?.removeById(voice.here_id)
                mapHelper?.removeCurrentMarker()
                refreshAfterDelete()
            } else {
                myVoiceDeleted = false
                TipDialog.show("删除失败", WaitDialog.TYPE.ERROR)
            }
        }
        // A positive total shows the message dot and stores both counts. voice_num > 0 shows the
        // voice guide once per user and hides it after 5 s. Any other result hides both views and
        // zeroes the counts.
        listenVm?.msgNumData?.observe(this) { num ->
            if (num != null && num.data != null && num.status == 1 && num.data.total > 0) {
                ViewVisibilityUtil.show(binding.msgPoint)
                AppConstants.personMsgCount = num.data.person_num
                AppConstants.noticeMsgCount = num.data.notice_num
                if (num.data.voice_num > 0) {
                    Log.e("sjkldjflskdf", "1")
                    if (!UserInfoManager.isVoiceGuideShown(this)) {
                        ViewVisibilityUtil.show(binding.warmView)
                        UserInfoManager.markVoiceGuideShown(this)
                        getMainHandler()?.postDelayed({
                            ViewVisibilityUtil.gone(binding.warmView)
                        }, 5000L)
                    }
                } else {
                    Log.e("sjkldjflskdf", "2")
                    ViewVisibilityUtil.gone(binding.warmView)
                }
            } else {
                Log.e("sjkldjflskdf", "3")
                ViewVisibilityUtil.gone(binding.msgPoint)
                ViewVisibilityUtil.gone(binding.warmView)
                AppConstants.personMsgCount = 0
                AppConstants.noticeMsgCount = 0
            }
        }
        // The stored volume runs from 0 to 100 and the player takes a fraction, so 40 becomes 0.4.
        EventBus.getDefault().post(BgmVolumeBean(VolumeHelper.getBgmVolume(this) / 100.0f))
        AudioFocusHelper.init()
        val list = ArrayList<String>()
        // Background music starts with a list holding one randomly chosen url.
        list.add(BgmProvider.getRandomBgmUrl())
        val bean = MusicActionBean(MusicServiceHelper.ACTION_BGM_URLS, "bgm", null)
        bean.musicUrlList = list
        EventBus.getDefault().post(bean)
        Log.e("sjldkjklsdjflsdf", "1")
        // onResume registers the proximity listener on the sensor looked up here, and
        // setNormalAudioMode below starts playback on the speaker.
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager?
        proximitySensor = sensorManager?.getDefaultSensor(Sensor.TYPE_PROXIMITY)
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        Log.e("sjldkjklsdjflsdf", "audioManager mode = ${audioManager?.mode}")
        setNormalAudioMode() //初始化扬声器
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // The lock is created here but not acquired; acquireWakeLock replaces it when the
        // proximity sensor reports something near.
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "quaveria:lockPhone")
    }

    fun moveToMyLocation() {
        listenVm?.onMapLocation(huaweiMap, AppConstants.latitude, AppConstants.longitude)
    }

    @Subscribe
    fun PauseByOther(other: PauseByOther) {
        if (isRecording) return
        pausePlayback()
    }

    /**
     * Sets up the screen: the mode from the intent "type", the map view (which continues
     * asynchronously in onMapReady), view models, click listeners, the volume drag gesture, the
     * record button, the pager, and the channel-select dialog that attaches the map. The view
     * models are created after changeMode, initLocation and getMapAsync have run.
     */
    override fun initViews() {
        AppConstants.listenScreenActive = true
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.imgMine.setColorFilter(Color.parseColor("#ffcc66"), PorterDuff.Mode.SRC_IN)
        binding.imgPdIcon.setColorFilter(Color.parseColor("#ffcc66"), PorterDuff.Mode.SRC_IN)
        binding.imgBack.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
        val type = intent.getIntExtra("type", 0)
        Log.e("lkslkdfmlkxc", "onEnterAnimStart")
        if (type == 1) {
            initLocation()
        }
        changeMode(type)
        mapView = MapView(this)
        mapView!!.onCreate(null)
        mapView?.getMapAsync(this)
        // Hides the MapView child at index 1 when that child is an ImageView.
        val childAt = mapView?.getChildAt(1)
        if (childAt != null && childAt is ImageView) {
            childAt.visibility = View.INVISIBLE
        }
        setLocationTracking(true)
        mapHelper = MapMarkerHelper()
        dataManager = ListenHelper()
        mapSwitchAnimator = MapSwitchAnimator(getMainHandler())
        listenVm = ViewModelProvider(this)[ListenVm::class.java]
        homeWarmVm = ViewModelProvider(this)[HomeWarmVm::class.java]
        binding.imgUserCenter.setOnClickListener(this)
        binding.imgMine.setOnClickListener(this)
        binding.consMenu.setOnClickListener(this)
        binding.mapSwitchguide.setOnClickListener(this)
        binding.consBack.setOnClickListener(this)
        binding.tvPre.setOnClickListener(this)
        binding.tvNext.setOnClickListener(this)
        binding.linReply.setOnClickListener(this)
        var finalBgmVolume = VolumeHelper.getBgmVolume(this)
        var currentBgmVolume = 0f
        binding.linPause.setOnTouchViewTouchListener(object : TouchView.TouchListener {
            override fun onTap() {
                countClick()
            }

            override fun onDown() {
                currentBgmVolume = VolumeHelper.getBgmVolume(this@MainActivity)
                Log.e("jslkdjflksjdflksjdf", "get currentBgmVolume = $currentBgmVolume")
            }

            override fun onMove(distance: Float) {
                getMainHandler()?.removeCallbacks(hideVolumeRunnable)
                ViewVisibilityUtil.show(binding.linBgmVol)
                // Volume drag: the distance in dp divided by 6 is subtracted from the volume read
                // at touch-down, and the result is clamped to 0–100. Example: starting at 50, a 60
                // dp drag gives ratio 10 and volume 40; a −360 dp drag gives 110, which is clamped
                // to 100. A positive distance lowers the volume.
                val ratio = ViewUtils.px2dp(this@MainActivity, distance.toInt()) * 1.0f / 6.0f
                Log.e(
                    "sjdlkjslkdjf",
                    "dis = $distance dp=${ViewUtils.px2dp(this@MainActivity, distance.toInt())} ,ratio=$ratio"
                )
                finalBgmVolume = currentBgmVolume - ratio
                if (finalBgmVolume < 0.0f) {
                    finalBgmVolume = 0.0f
                    Log.e("jslkdjflsdlfs", "1")
                } else if (finalBgmVolume > 100.0f) {
                    finalBgmVolume = 100.0f
                    Log.e("jslkdjflsdlfs", "2")
                }
                // Posts only when the formatted value changes, for example to "40.0". The value is
                // saved to preferences only in onUp.
                if (finalBgmVolume.toString() != binding.tvBgmVol.text) {
                    binding.tvBgmVol.text = finalBgmVolume.toString()
                    EventBus.getDefault().post(BgmVolumeBean(finalBgmVolume / 100.0f))
                }
                Log.e("jslkdjflsdlfs", "ratio=$ratio finalBgmVolume = $finalBgmVolume")
                getMainHandler()?.postDelayed(hideVolumeRunnable, 1500L)
            }

            override fun onUp() {
                Log.e("jslkdjflksjdflksjdf", "set finalBgmVolume = $finalBgmVolume")
                VolumeHelper.setBgmVolume(this@MainActivity, finalBgmVolume)
            }
        })
        // Recording lifecycle: canRecord decides whether recording may start,
        // onReadyAnimationStart runs prepareRecord, onRecordPrepared blocks other clicks, onStart
        // picks the location and starts capture, and onRecordFinished decides whether to keep the
        // clip.
        binding.recordButton.setOnRecordListener(object : RecordListener {
            override fun onRecordFinished(recordTime: Long) {
                goToRecord = false
                Log.e("sdfsdfsdgfsd", "back time->$recordTime")
                AudioFocusHelper.abandonAudioFocus()
                listenVm?.fadeOutView(binding.recordBg.root)
                ViewVisibilityUtil.hide(binding.recordButton)
                ViewVisibilityUtil.hide(binding.tvReplyVoice)
                // Clips under 2000 ms are discarded. Reply mode and recording state are cleared,
                // and onDismiss with a tag matching neither special tag toggles playback back.
                // Action 10 is posted and an empty screen refetches in 2 s. Longer clips leave
                // isRecording set until onDismiss handles the RecordSuccessDialog tag.
                if (recordTime < 2000L) {
                    setReplyMode(false)
                    isRecording = false
                    ToastHelper.showToast(this@MainActivity, "录音时长过短，请长按录音键重试")
                    onDismiss("")
                    EventBus.getDefault().post(MusicActionBean(10, null))
                    if (listenAdapter?.itemCount == 0) {
                        Log.e("DelayToGetHereData", "8")
                        EventBus.getDefault().post(DelayToGetHereData(2000L))
                    }
                    ViewVisibilityUtil.show(binding.consBack)
                    ViewVisibilityUtil.show(binding.imgUserCenter)
                    ViewVisibilityUtil.show(binding.linPd)
                    if (listenAdapter?.listenData?.size != 0) {
                        ViewVisibilityUtil.show(binding.consHaveData)
                    }
                    if (AppConstants.personMsgCount + AppConstants.noticeMsgCount > 0) {
                        ViewVisibilityUtil.show(binding.msgPoint)
                    }
                }
                binding.recordButton.setRecordStatusToNormal(mode == 1)
                LogWriter.writeLog("停止录音", "IN_REPLY_MODE = $isInReplyMode")
                // The boolean tells stopRecording whether to keep the clip, and the callback
                // receives the recorded length.
                listenVm?.stopRecording(recordTime >= 2000L, ConvertResultCallback(this@MainActivity, recordTime))
            }

            override fun onReadyAnimationStart() {
                prepareRecord()
            }

            override fun onRecordPrepared() {
                goToRecord = true
            }

            override fun canRecord(): Boolean {
                dismissLoading()
                // Recording needs a login and a passing checkRecordPermission. Returning false stops the
                // record view from starting. Recordings are capped at 30000 ms.
                if (!UserInfoManager.isLoggedIn(this@MainActivity)) {
                    toLogin()
                    return false
                }
                val canRecord = listenVm?.checkRecordPermission(this@MainActivity, supportFragmentManager)
                if (canRecord == false) {
                    return false
                }
                binding.recordButton.setTotalUserRecordTime(30000L)
                return true
            }

            // A reply is tagged with the selected item's coordinates; a new voice is tagged with
            // the device location.
            override fun onStart() {
                isRecording = true
                if (isInReplyMode) {
                    recordLat = selectedLat
                    recordLng = selectedLng
                } else {
                    recordLat = AppConstants.latitude
                    recordLng = AppConstants.longitude
                }
                listenVm?.startRecording()
            }
        })
        listenAdapter = ListenAdapter(this)
        binding.viewpager.adapter = listenAdapter
        binding.viewpager.setPageTransformer(ZoomOutPageTransformer())
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A repeat of the page already handled is ignored, and so is any selection while
                // the list is empty.
                if (lastSelectPosition == position) return
                val size = listenAdapter?.listenData?.size
                if (size!! <= 0) return
                lastSelectPosition = position
                Log.e("createtime2", "position = $position , size=${listenAdapter?.listenData?.size}")
                Log.e("switchviewpager", "3")
                viewpagerSelectLogic(position)
            }
        })
        // Reads the stored preference with a default of false and casts it to Boolean. musicEnd
        // uses it to skip fetching replies.
        val skipReply = PreferenceHelper.getInstance(this)?.get("isSkipReply", false)
        AppConstants.skipReply = skipReply as Boolean
        // The map view is added to consMap only when this dialog's transition animation starts.
        val dialog = CommonNoAnimDialog()
        dialog.disableDim()
        val selectView = PdSelectView(this)
        selectView.setOnTransAnimStartListener(object : PdSelectView.OnTransAnimStartListener {
            override fun onTransAnimStart() {
                binding.consMap.removeAllViews()
                binding.consMap.addView(mapView)
            }

            override fun onTransAnimEnd() {}
        })
        dialog.contentView = selectView
        dialog.show(supportFragmentManager, "pdselect")
    }

    /**
     * waitingLogin makes onResume show the first-login prompt once the user returns logged in.
     */
    private fun toLogin() {
        waitingLogin = true
        val intent = Intent(this, UserActivity::class.java)
        intent.putExtra("loginAction", true)
        startActivity(intent)
    }

    /**
     * EventBus route for a fetched list; it is handled the same way as the hereData observer.
     */
    @Subscribe
    fun ResultForHere(here: ResultForHere) {
        Log.e("DelayToGetHereData", "from eventbus")
        applyHereResult(here)
    }

    /**
     * Ignored in reply mode. Otherwise the user's own new recording is added to the local data.
     */
    @Subscribe
    fun ResultForRecord(record: ResultForRecord) {
        if (isInReplyMode) return
        recordId = record.data.id
        dataManager?.addRecord(record.data)
    }

    /**
     * On success, places a screen marker at dragPoint (0, 0 when it is null), labelled with
     * recordId and the length rounded by Math.rint. For example, 4600 ms gives 5, and 2500 ms
     * gives 2 because rint rounds halves to the even number.
     */
    @Subscribe
    fun SelectResult(result: SelectResult) {
        selectSuccess = result.isSuccess
        if (result.isSuccess) {
            mapHelper?.createScreenMarker(
                huaweiMap,
                dragPoint?.x ?: 0,
                dragPoint?.y ?: 0,
                recordId,
                Math.rint((result.time * 1.0f / 1000).toDouble()).toFloat().toInt()
            )
        }
    }

    /**
     * Starts an item. When it is the last page, the next unheard item is appended so there is
     * always a page to advance to. The item is reported as read and the progress id for the mode
     * is updated; if playEnabled is true, action 0 with the url is posted and the item's marker is
     * shown. A click-pause is applied again afterwards with action 6, so changing page does not
     * lift it.
     */
    private fun playItem(position: Int, bean: AlreadyListenBean?) {
        val size = listenAdapter?.listenData?.size
        if (position == size!! - 1) {
            Log.e("createTime2", "+++++++++++++++++++")
            val gson = AppConstants.gson
            val nextBean = if (gson != null) {
                gson.fromJson(gson.toJson(dataManager?.findNext(mode)), AlreadyListenBean::class.java)
            } else {
                null
            }
            if (nextBean != null) {
                val list = dataManager?.getListenedMatches()?.toMutableList()
                list?.add(nextBean)
                Log.e("createTime2", "3->${list?.size}")
                listenAdapter?.setListenData(list)
            }
        }
        if (bean != null) {
            val id = bean.id
            listenVm?.markHereRead(id)
            if (mode == 1) {
                // Nearby progress: the highest id played so far, stored under
                // "lastMODE_NEARBYMaxListenId" with a default of 0.
                val lastMaxId = PreferenceHelper.getInstance(this)?.get("lastMODE_NEARBYMaxListenId", 0) as Int
                Log.e("watch_listenid", "lastMODE_NEARBYMaxListenId->$lastMaxId ,current=$id")
                if (id > lastMaxId) {
                    Log.e("watch_listenid", "update lastMODE_NEARBYMaxListenId->$id")
                    PreferenceHelper.getInstance(this)?.put("lastMODE_NEARBYMaxListenId", id)
                }
            } else if (mode == 0) {
                // Mode 0 widens the stored id range by at most one bound per call. With max 120
                // and min 80, id 130 sets the max, id 70 sets the min, and id 100 changes neither.
                val last24MinId = Last24IdStore.getLast24MinId(this)
                if (id > Last24IdStore.getLast24MaxId(this)) {
                    Last24IdStore.setLast24MaxId(this, id)
                    Log.e("mmmmmaax", "set  max=$id data")
                } else if (id < last24MinId) {
                    Last24IdStore.setLast24MinId(this, id)
                    Log.e("mmmmmaax", "set  min=$id data")
                }
            }
        }
        if (playEnabled) {
            EventBus.getDefault().post(MusicActionBean(0, bean?.url ?: "", true))
            mapHelper?.showAlreadyListenMarker(this, huaweiMap, listenAdapter?.listenData?.get(position))
            // With subtitleOn true and background listening off, action 6 is posted right after
            // the play action.
            if (AppConstants.subtitleOn && !AppConstants.canBgListen) {
                EventBus.getDefault().post(MusicActionBean(6, null))
            }
        } else {
            Log.e("qqqqwwe", "isfalse*********")
        }
        playEnabled = true
        duration = listenAdapter?.listenData?.get(position)?.duration ?: 0
        if (pauseClick) {
            EventBus.getDefault().post(MusicActionBean(6, null))
            mapHelper?.hideCurrentMarker()
        }
    }

    @Subscribe
    fun TeenModeTimeOut(out: TeenModeTimeOut) {
        pausePlayback()
    }

    /**
     * Converts a screen point to map coordinates and answers with ResultForTransPxToLng.
     * Precondition: onMapReady has already run.
     */
    @Subscribe
    fun TransPxToLng(point: TransPxToLng) {
        val latLng = huaweiMap?.projection?.fromScreenLocation(Point(point.x, point.y))
        EventBus.getDefault().post(ResultForTransPxToLng(latLng!!.latitude, latLng.longitude))
    }

    /**
     * Plays the reply at danmakuIndex and sends one flyer across for its duration (1 s when it is
     * missing). Returns false once the index is past the end. Example with 2 replies:
     * handleDanmaku plays index 0, musicEnd moves to 1 and plays it, and the next end moves to 2
     * and gets false.
     */
    fun playNextDanmaku(): Boolean {
        val data = danmakuResult?.data
        if (danmakuIndex < (data?.size ?: 0)) {
            val item = data?.get(danmakuIndex)
            EventBus.getDefault().post(MusicActionBean(0, item?.url))
            showReplyFlyer(item?.duration ?: 1)
            return true
        }
        return false
    }

    /**
     * Refetches the user info whenever an UpdateUserInfo event arrives.
     */
    @Subscribe
    fun UpdateDeviceToken(info: UpdateUserInfo) {
        listenVm?.fetchUserInfo()
    }

    /**
     * Appends each event to danmakuList until onDestroy sets it to null.
     */
    @Subscribe
    fun UserCrtSendDanmakuDataBean(data: UserCrtSendDanmakuDataBean) {
        danmakuList?.add(data)
    }

    /**
     * Decides what follows a finished item. If another item exists, auto-advance runs in 3 s.
     * Otherwise mode 0 offers a replay, which resets the data version and applies or refetches a
     * list, or an exit. Mode 1 stops polling, schedules the background pause in 5 s when
     * subtitleOn is true, and, if pages exist, shows a dialog whose replay restarts at page 0 and
     * resumes polling in 30 s; closing that dialog without replay finishes the screen. Any other
     * mode refetches at once.
     */
    fun handlePlayEnd() {
        Log.e("sejlktjlk", "1")
        if (dataManager?.findNextForType(mode, false) != null) {
            Log.e("createTime2", "has nextData")
            getMainHandler()?.postDelayed(nextRunnable, 3000L)
        } else if (mode == 0) {
            val dialog = CommonNoAnimDialog()
            val endView = WarmWhen24EndView(this)
            endView.setOnWarmWhen24EndClickListener(object : WarmWhen24EndView.OnWarmWhen24EndClickListener {
                override fun onReplay(here: ResultForHere?) {
                    dataManager?.setDataVersion(0)
                    playState = statePlaying
                    EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_REMOVE_PLAY_URL, null))
                    if (here != null) {
                        applyHereResult(here)
                    } else {
                        EventBus.getDefault().post(DelayToGetHereData(0L))
                    }
                }

                override fun onNearbyClick() {
                    tryReleaseOnBack()
                    finish()
                    EventBus.getDefault().post(ShowRecordView())
                }
            })
            dialog.contentView = endView
            dialog.show(supportFragmentManager, "warm")
        } else if (mode == 1) {
            if (AppConstants.subtitleOn) {
                getMainHandler()?.postDelayed(pauseBgmRunnable, 5000L)
            }
            getMainHandler()?.removeCallbacks(delayRequestRunnable)
            val size = listenAdapter?.listenData?.size ?: 0
            if (size > 0) {
                var replayClicked = false
                val dialog = CommonNoAnimDialog()
                val endView = WarmWhenNearbyEndView(this)
                endView.setOnWarmWhenNearbyEndClickListener(object :
                    WarmWhenNearbyEndView.OnWarmWhenNearbyEndClickListener {
                    override fun onReplay() {
                        if ((listenAdapter?.listenData?.size ?: 0) > 0) {
                            replayClicked = true
                            dataManager?.setDataVersion(1)
                            EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_REMOVE_PLAY_URL, null))
                            // When page 0 is already current, the page callback would not fire, so
                            // selection runs directly.
                            if (binding.viewpager.currentItem == 0) {
                                viewpagerSelectLogic(0)
                            } else {
                                binding.viewpager.setCurrentItem(0, false)
                            }
                            getMainHandler()?.postDelayed(delayRequestRunnable, 30000L)
                        }
                    }

                    override fun onNearbyClick() {
                        tryReleaseOnBack()
                        finish()
                        EventBus.getDefault().post(ShowRecordView())
                    }
                })
                dialog.dismissCallback = object : CommonNoAnimDialog.DismissCallback {
                    override fun onDismiss(tag: String) {
                        if (!replayClicked) {
                            tryReleaseOnBack()
                            finish()
                        }
                    }
                }
                dialog.contentView = endView
                dialog.show(supportFragmentManager, "warm")
            }
        } else {
            Log.e("createTime2", "拉取新的数据1")
            EventBus.getDefault().post(DelayToGetHereData(0L))
        }
    }

    /**
     * Ends a reply chain and removes its flyers.
     */
    fun resetDanmaku() {
        danmakuActive = false
        danmakuResult = null
        danmakuIndex = 0
        clearFlyers()
    }

    /**
     * Lifts a click-pause. togglePlay resumes from paused; from ended-paused it goes back to ended
     * and queues auto-advance in 3 s. The marker is restored unless replies are active or the item
     * has ended, and mode 1 resumes polling in 30 s.
     */
    fun cancelPause() {
        pauseClick = false
        listenVm?.fadeOutView(binding.framePause)
        togglePlay()
        resumeOnForeground = false
        EventBus.getDefault().post(MusicActionBean(10, null))
        Log.e("hsjdskljsdkdj", playState.toString())
        if (!danmakuActive && playState != stateEnded) {
            mapHelper?.showAlreadyListenMarker(
                this, huaweiMap,
                listenAdapter?.listenData?.get(binding.viewpager.currentItem)
            )
        }
        if (mode == 1) {
            EventBus.getDefault().post(DelayToGetHereData(30000L))
        }
    }

    /**
     * Shows the item's time and place on the switch guide; null fields are shown as blank text.
     */
    fun updateAddressInfo(item: AlreadyListenBean?, distance: Double) {
        binding.mapSwitchguide.setTimeInfo(item?.created_at ?: "")
        currentAddress = item?.position ?: ""
        Log.e("jsdjflksjdlkfjlsdf", "currentVoiceAddress=$currentAddress")
        binding.mapSwitchguide.setCityInfo(currentAddress)
    }

    /**
     * Handles dialog closing by tag. A RecordSuccessDialog over an empty screen resets recording
     * and reply state, resumes music, zooms to 16 and refetches in 2 s, using the recording point
     * as the last voice location. A RecordSuccessDialog with pages also clears recording state and
     * recentres by mode. Any dialog toggles playback back unless it is the delete dialog after a
     * successful delete or the screen is click-paused.
     */
    override fun onDismiss(tag: String) {
        if (listenAdapter?.itemCount == 0 && tag == "RecordSuccessDialog") {
            isRecording = false
            setReplyMode(false)
            busy = false
            EventBus.getDefault().post(MusicActionBean(10, null))
            Log.e("sjldkfsldflsdf", "5")
            setLocationTracking(true, 99999)
            ViewVisibilityUtil.show(binding.consBack)
            ViewVisibilityUtil.show(binding.imgUserCenter)
            ViewVisibilityUtil.show(binding.linPd)
            if (AppConstants.personMsgCount + AppConstants.noticeMsgCount > 0) {
                ViewVisibilityUtil.show(binding.msgPoint)
            }
            binding.imgUserCenter.requestLayout()
            huaweiMap?.animateCamera(CameraUpdateFactory.zoomTo(16.0f), 800, null)
            lastVoiceLatLng = LatLng(recordLat, recordLng)
            Log.e("DelayToGetHereData", "5")
            EventBus.getDefault().post(DelayToGetHereData(2000L))
        } else {
            Log.e("createtime2", "onTheDialogDismiss")
            // Example: a confirmed, successful delete closes with tag "warmView" and
            // myVoiceDeleted true, so playback is not toggled. A closed report dialog toggles
            // playback, resuming what onMenuItemClick paused.
            if ((tag != "warmView" || !myVoiceDeleted) && !pauseClick) {
                myVoiceDeleted = false
                togglePlay()
                Log.e("createtime2", "clickLogic")
            }
            if (tag == "RecordSuccessDialog") {
                isRecording = false
                busy = false
                EventBus.getDefault().post(MusicActionBean(10, null))
                ViewVisibilityUtil.show(binding.imgUserCenter)
                ViewVisibilityUtil.show(binding.linPd)
                ViewVisibilityUtil.show(binding.consBack)
                if (listenAdapter?.listenData?.size != 0) {
                    ViewVisibilityUtil.show(binding.consHaveData)
                    setLocationTracking(false)
                    if (AppConstants.personMsgCount + AppConstants.noticeMsgCount > 0) {
                        ViewVisibilityUtil.show(binding.msgPoint)
                    }
                }
                binding.imgUserCenter.requestLayout()
                Log.e("DelayToGetHereData", "6")
                if (selectSuccess) {
                    selectSuccess = false
                }
                if (mode == 0) {
                    huaweiMap?.animateCamera(CameraUpdateFactory.zoomTo(16.0f), 800, null)
                } else {
                    val update = CameraUpdateFactory.newLatLngZoom(
                        LatLng(AppConstants.latitude, AppConstants.longitude), zoomLevel
                    )
                    huaweiMap?.animateCamera(update, 800, null)
                }
                setReplyMode(false)
            }
        }
    }

    /**
     * Stores the mode and starts or stops the shared location tracker to match it.
     */
    fun changeMode(newMode: Int) {
        mode = newMode
        if (newMode == 1) {
            Log.e("sdfsdfsdvv", "startLoc->")
            AppConstants.locationTracker?.startLocation(AppConstants.locationRequestId)
            AppConstants.locationTracking = true
        } else {
            Log.e("sdfsdfsdvv", "stopLoc")
            AppConstants.locationTracker?.stopLocation()
            AppConstants.locationTracking = false
        }
    }

    /**
     * binding is lateinit, so any use of binding before this has run throws.
     */
    override fun createContentView(): View {
        binding = ActivityMainBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Every click routed here is ignored while a recording is being prepared or is in progress.
     */
    override fun doClickAction(view: View?) {
        if (goToRecord) {
            Log.e("isGoToRecord", "**********************")
            return
        }
        when (view?.id) {
            R.id.cons_back -> {
                if (tryReleaseOnBack()) {
                    finish()
                }
            }
            R.id.img_user_center -> {
                if (!UserInfoManager.isLoggedIn(this)) {
                    waitingLogin = true
                }
                startActivity(Intent(this, UserActivity::class.java))
                ViewVisibilityUtil.gone(binding.warmView)
            }
            R.id.img_mine -> startSend()
            // Ownership compares user ids when both are non-zero; otherwise the item counts as the
            // user's own when is_me equals 1.
            R.id.cons_menu -> {
                val size = listenAdapter?.listenData?.size ?: 0
                if (size != 0 && binding.viewpager.currentItem < size) {
                    val bean = listenAdapter?.listenData?.get(binding.viewpager.currentItem)
                    val userId = bean?.user_id ?: 0
                    val myId = UserInfoManager.getUserId(this)
                    val isMine = if (userId != 0 && myId != 0) {
                        userId == myId
                    } else {
                        bean != null && bean.is_me == 1
                    }
                    popupWindow = PopupWindows.showVoiceMenu(this, binding.consMenu, isMine) { v ->
                        onMenuItemClick(bean, v)
                    }
                }
            }
            // A click on record_bg closes the reply overlay: it restores the top controls, leaves
            // reply mode and resumes playback unless the screen is click-paused.
            R.id.record_bg -> {
                if (clickRecordIntercepted) {
                    clickRecordIntercepted = false
                    Log.e("jskldjflksjdf", "拦截")
                    return
                }
                listenVm?.fadeOutView(binding.recordBg.root)
                ViewVisibilityUtil.gone(binding.tvReplyVoice)
                ViewVisibilityUtil.gone(binding.recordButton)
                ViewVisibilityUtil.show(binding.linPd)
                ViewVisibilityUtil.show(binding.consBack)
                ViewVisibilityUtil.show(binding.imgUserCenter)
                setReplyMode(false)
                binding.recordButton.setRecordStatusToNormal(mode == 1)
                Log.e("jskldjflksjdf", "4")
                if (!pauseClick) {
                    togglePlay()
                }
            }
            R.id.tv_pre -> {
                val currentItem = binding.viewpager.currentItem
                if (currentItem == 0) {
                    ToastHelper.showToast(this, "已是第一条语音")
                } else {
                    binding.viewpager.currentItem = currentItem - 1
                }
            }
            R.id.tv_next -> {
                val currentItem = binding.viewpager.currentItem
                val size = listenAdapter?.listenData?.size ?: 0
                if (currentItem == size - 1) {
                    ToastHelper.showToast(this, "已是最后一条语音")
                } else {
                    binding.viewpager.currentItem = binding.viewpager.currentItem + 1
                }
            }
            // Opening a reply hides the top controls, shows the recorder, enters reply mode and
            // pauses a playing or ended item.
            R.id.lin_reply -> {
                ViewVisibilityUtil.hide(binding.linPd)
                ViewVisibilityUtil.hide(binding.consBack)
                ViewVisibilityUtil.hide(binding.imgUserCenter)
                listenVm?.fadeIn(binding.recordBg.root, binding.recordButton, binding.tvReplyVoice)
                setReplyMode(true)
                binding.recordButton.setRecordStatusToNormal(true)
                if (playState == statePlaying || playState == stateEnded) {
                    togglePlay()
                }
            }
        }
    }

    /**
     * Adds the location marker once, with a scale animation, and afterwards only moves it. It also
     * stores the position in markerLat and markerLng.
     */
    private fun updateLocationMarker() {
        val latLng = LatLng(AppConstants.latitude, AppConstants.longitude)
        markerLat = AppConstants.latitude
        markerLng = AppConstants.longitude
        val marker = locationMarker
        if (marker == null) {
            val icon = BitmapDescriptorFactory.fromResource(R.mipmap.loc_marker)
            val options = MarkerOptions()
                .position(LatLng(AppConstants.latitude, AppConstants.longitude))
                .anchorMarker(0.5f, 1f)
                .icon(icon)
            locationMarker = huaweiMap?.addMarker(options)
            locationMarker?.setAnimation(mapHelper?.createScaleAnimation(0.8f))
            locationMarker?.startAnimation()
        } else {
            marker.position = latLng
        }
    }

    /**
     * Shows one flyer, clearing earlier ones first. It starts just off the group's right edge and
     * moves across the group's width plus its own size over durationSec seconds, while rising to a
     * random height.
     */
    fun showReplyFlyer(durationSec: Int) {
        clearFlyers()
        val imageView = ImageView(this)
        imageView.setImageResource(R.mipmap.reply_fly2)
        val size = ViewUtils.dp2px(this, 50)
        val params = ConstraintLayout.LayoutParams(size, size)
        params.rightToRight = R.id.cons_reply_group
        params.bottomToBottom = R.id.cons_reply_group
        params.marginEnd = -size
        imageView.layoutParams = params
        binding.consReplyGroup.addView(imageView)
        // bottomMargin falls in [height/3, height): for a height of 300 px it is 100 plus 0–199,
        // so 100–299. marginEnd example: with width 1000 px, size 150 px and value 0.5, it is −150
        // + 575 = 425.
        val height = binding.consReplyGroup.height
        // 随机高度飞过回复区域
        val bottomMargin = height / 3 + (Math.random() * height * 2 / 3).toInt()
        val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator.duration = durationSec * 1000L
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            params.marginEnd = -size + ((binding.consReplyGroup.width + size) * value).toInt()
            params.bottomMargin = (bottomMargin * value).toInt()
            imageView.layoutParams = params
        }
        animator.start()
        flyAnimators.add(animator)
    }

    /**
     * Replies with the current map object, which is null before onMapReady.
     */
    @Subscribe
    fun getBaiduMap(getBaiduMap: GetBaiDuMap) {
        EventBus.getDefault().post(BackBaiDuMap(huaweiMap))
    }

    /**
     * Only progress for the "default" tag counts. While recording, any progress posts action 6 and
     * hides the marker. Otherwise it marks the state as playing and, outside replies, shows the
     * seconds left: duration 20 with current 7500 ms gives 20 − 7 = 13. Integer division drops the
     * fraction, and a negative remainder becomes 0, which hides the label.
     */
    @Subscribe
    fun getPlayInfo(info: PlayInfoBean) {
        Log.e("PlayInfo", "${info.tag} ,${info.currentPlayUrl}")
        if (info.tag != "default") return
        if (isRecording) {
            Log.e("PlayInfo", "startRecord ->pause")
            EventBus.getDefault().post(MusicActionBean(6, null))
            mapHelper?.hideCurrentMarker()
            return
        }
        playState = statePlaying
        Log.e("SDVCVXSDFSDFSDF", "SET PLAY_TAG")
        if (!danmakuActive) {
            Log.e("second", "$duration ," + info.total + " ," + info.current / 1000.0f)
            val remain = if (duration - info.current / 1000 < 0L) {
                0L
            } else {
                duration - info.current / 1000
            }
            if (remain == 0L) {
                ViewVisibilityUtil.hide(binding.tvNextNumber)
            } else {
                binding.tvNextNumber.text = remain.toString()
                ViewVisibilityUtil.show(binding.tvNextNumber)
            }
        }
    }

    /**
     * Makes bean the last page. If the current last page is a different item, the pages are
     * rebuilt from the listened list plus bean. It then selects the last page and onPageSelected
     * continues from there.
     */
    fun scrollToLast(bean: AlreadyListenBean) {
        Log.e("xnmcvnmxcv", "2")
        val itemCount = listenAdapter?.itemCount ?: 0
        val size = listenAdapter?.listenData?.size ?: 0
        if (size > 0) {
            val last = listenAdapter?.listenData?.get(itemCount - 1)
            val same = last != null && bean.id == last.id
            if (!same) {
                Log.e("createTime", "播放结束，数据已发生改变，需重新初始化")
                val list = dataManager?.getListenedMatches()?.toMutableList()
                list?.add(bean)
                Log.e("createTime2", "1")
                listenAdapter?.setListenData(list)
            }
        }
        binding.viewpager.currentItem = (listenAdapter?.itemCount ?: 0) - 1
        popupWindow?.dismiss()
    }

    /**
     * Prepares for recording: caps it at 30000 ms, cancels a queued fetch, pauses a playing or
     * ended item, posts action 9 and hides the other controls. A click-pause is dropped at once,
     * with alpha 0 and no fade.
     */
    private fun prepareRecord() {
        binding.recordButton.setTotalUserRecordTime(30000L)
        ViewVisibilityUtil.hide(binding.tvReplyVoice)
        getMainHandler()?.removeCallbacks(requestHereRunnable)
        if (playState == statePlaying || playState == stateEnded) {
            Log.e("jskldjflksjdf", "6")
            togglePlay()
        }
        AudioFocusHelper.init()
        EventBus.getDefault().post(MusicActionBean(9, null))
        ViewVisibilityUtil.hide(binding.consBack)
        ViewVisibilityUtil.hide(binding.imgUserCenter)
        ViewVisibilityUtil.hide(binding.msgPoint)
        ViewVisibilityUtil.hide(binding.linPd)
        if (pauseClick) {
            pauseClick = false
            binding.framePause.alpha = 0.0f
            ViewVisibilityUtil.gone(binding.framePause)
        }
    }

    //切换到听筒
    fun enableCallAudio() {
        // Does nothing when already in communication mode. Otherwise it routes audio to the
        // earpiece (by device on API 31+, by turning speakerphone off before that) and then posts
        // action 22. setNormalAudioMode reverses this.
        if (audioManager?.mode == AudioManager.MODE_IN_COMMUNICATION) return
        audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
        if (Build.VERSION.SDK_INT >= 31) {
            val outputDevice = findCommunicationDevice(AudioDeviceInfo.TYPE_BUILTIN_EARPIECE)
            if (outputDevice != null) {
                audioManager?.setCommunicationDevice(outputDevice)
            }
        } else {
            audioManager?.isSpeakerphoneOn = false
        }
        EventBus.getDefault().post(MusicActionBean(22, null))
    }

    /**
     * Skips the rest of a reply chain: advances at once when another item exists, and otherwise
     * ends the chain and pauses.
     */
    @Subscribe
    fun jumpReply(reply: JumpReply) {
        if (danmakuActive) {
            if (dataManager?.findNextForType(mode, false) != null) {
                Log.e("createTime2", "has nextData")
                getMainHandler()?.postDelayed(nextRunnable, 0L)
            } else {
                resetDanmaku()
                EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_PAUSE, null))
            }
        }
    }

    /**
     * Returns the distance in metres from the previous voice to bean, and moves lastVoiceLatLng to
     * bean as a side effect. Mode 1 returns 0, so nearby items never trigger the long map switch.
     * Missing coordinates count as 0.0.
     */
    fun getDistanceToLast(bean: AlreadyListenBean?): Double {
        if (mode == 1) {
            lastVoiceLatLng = LatLng(bean?.lat ?: 0.0, bean?.lng ?: 0.0)
            return 0.0
        }
        val last = lastVoiceLatLng
        // Example: the first call after start sees (6.0, 6.0) and returns 501, just over the 500 m
        // threshold.
        val distance = if (last.latitude == 6.0 && last.longitude == 6.0) {
            501.0
        } else {
            DistanceCalculator.computeDistanceBetween(last, LatLng(bean?.lat ?: 0.0, bean?.lng ?: 0.0))
        }
        Log.e("sssssss", "2 ->distance=$distance ->${lastVoiceLatLng.latitude} ,${bean?.lat}")
        lastVoiceLatLng = LatLng(bean?.lat ?: 0.0, bean?.lng ?: 0.0)
        return distance
    }

    //切换到免提
    fun setNormalAudioMode() {
        // Does nothing when already in normal mode. Otherwise it sets normal mode, posts action
        // 21, routes audio to the speaker and writes back the current music volume with no flags.
        Log.e("Proximity2", "*******************${audioManager?.mode}")
        if (audioManager?.mode == AudioManager.MODE_NORMAL) return
        audioManager?.mode = AudioManager.MODE_NORMAL
        EventBus.getDefault().post(MusicActionBean(21, null))
        if (Build.VERSION.SDK_INT >= 31) {
            val outputDevice = findCommunicationDevice(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER)
            if (outputDevice != null) {
                audioManager?.setCommunicationDevice(outputDevice)
            }
        } else {
            audioManager?.isSpeakerphoneOn = true
        }
        audioManager?.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 50,
            0
        )
    }

    /**
     * Used by initViews in mode 1 to start watching location.
     */
    fun initLocation() {
        startLocationWatch()
    }

    /**
     * Leaving reply mode also resets the record button.
     */
    fun setReplyMode(replyMode: Boolean) {
        isInReplyMode = replyMode
        if (!replyMode) {
            binding.recordButton.resetRecord()
        }
    }

    /**
     * Also removes every child of consReplyGroup, not only the flyer images.
     */
    fun clearFlyers() {
        for (animator in flyAnimators) {
            animator.cancel()
        }
        flyAnimators.clear()
        binding.consReplyGroup.removeAllViews()
    }

    /**
     * Pauses a playing or ended item, then opens ListenVm's dialog with the current location.
     */
    fun startSend() {
        if (playState == statePlaying || playState == stateEnded) {
            togglePlay()
        }
        listenVm?.showMineDialog(this, this, AppConstants.latitude, AppConstants.longitude)
    }

    /**
     * Handles the end of a "default" item, and only when the screen is neither busy nor recording.
     * During replies it advances the chain and ends it with handlePlayEnd. After a voice, it
     * either goes straight to handlePlayEnd (skipReply) or fetches replies for currentId, which
     * come back as ResultForDanmaku and go to handleDanmaku.
     */
    @Subscribe
    fun musicEnd(end: MusicEnd) {
        Log.e("PlayInfo", "MusicEnd")
        if (end.tag != "default") return
        playState = stateEnded
        Log.e("SDVCVXSDFSDFSDF", "SET end")
        mapHelper?.removeCurrentMarker()
        if (!busy && !isRecording) {
            if (danmakuActive) {
                Log.e("SDVCVXSDFSDFSDF", "1")
                danmakuIndex++
                if (!playNextDanmaku()) {
                    Log.e("SDVCVXSDFSDFSDF", "2")
                    resetDanmaku()
                    handlePlayEnd()
                }
            } else {
                Log.e("SDVCVXSDFSDFSDF", "3")
                ViewVisibilityUtil.hide(binding.tvNextNumber)
                if (AppConstants.skipReply) {
                    handlePlayEnd()
                } else {
                    listenVm?.fetchDanmaku(currentId.toString())
                }
            }
        }
    }

    /**
     * A pause event does not overwrite the ended or ended-paused state, so togglePlay keeps using
     * its ended branches. While skipPauseEvent is set, one event is consumed without any change.
     */
    @Subscribe
    fun musicPause(info: MusicPause) {
        Log.e("PlayInfo", "pause")
        if (info.tag != "default") return
        if (skipPauseEvent) {
            skipPauseEvent = false
            return
        }
        if (playState != stateEnded && playState != stateEndedPaused) {
            playState = statePaused
            Log.e("SDVCVXSDFSDFSDF", "SET PAUSE")
        }
    }

    /**
     * Restarts the 220 ms window on every tap, so clickRunnable sees the total count of a burst.
     */
    private fun countClick() {
        clickCount++
        getMainHandler()?.removeCallbacks(clickRunnable)
        getMainHandler()?.postDelayed(clickRunnable, 220L)
    }

    /**
     * With reference counting off, one release frees the lock however many times it was acquired;
     * the field is then cleared.
     */
    fun releaseWakeLock() {
        wakeLock?.setReferenceCounted(false)
        wakeLock?.release()
        wakeLock = null
    }

    /**
     * Moves playState as follows. Playing: posts the pause action, hides the marker and pauses
     * flyers; the state turns paused when MusicPause arrives. Paused: posts the resume action and
     * restores the marker or flyers. Ended: becomes ended-paused and auto-advance is cancelled.
     * Idle or ended-paused: becomes ended, with auto-advance in 3 s.
     */
    fun togglePlay() {
        if (playState == statePlaying) {
            getMainHandler()?.removeCallbacks(nextRunnable)
            Log.e("jsldjflksdjkflsdf", "22")
            EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_PAUSE, null))
            mapHelper?.hideCurrentMarker()
            for (animator in flyAnimators) {
                animator.pause()
            }
        } else if (playState == statePaused) {
            Log.e("jsldjflksdjkflsdf", "333")
            EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_RESUME, null))
            if (!danmakuActive) {
                mapHelper?.showAlreadyListenMarker(
                    this, huaweiMap,
                    listenAdapter?.listenData?.get(binding.viewpager.currentItem)
                )
            } else {
                for (animator in flyAnimators) {
                    animator.resume()
                }
            }
        } else if (playState == stateEnded) {
            Log.e("jsldjflksdjkflsdf", "44")
            playState = stateEndedPaused
            getMainHandler()?.removeCallbacks(nextRunnable)
        } else {
            Log.e("jsldjflksdjkflsdf", "55")
            playState = stateEnded
            getMainHandler()?.postDelayed(nextRunnable, 3000L)
        }
    }

    /**
     * Plays an item, first moving the map when it is more than 500 m from the previous voice. The
     * first long move after the map loads uses switchWhenFromHome. A short move plays at once,
     * unless a switch animation is running, in which case playback waits 2000 ms; for example,
     * items 300 m apart with no animation play immediately.
     */
    fun switchOrPlayItem(currentPlayPosition: Int, item: AlreadyListenBean?, distance: Double) {
        if (distance > 500.0) {
            Log.e("sjkdfjslkjfdklsdf", "3")
            EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_PAUSE, null))
            mapHelper?.removeCurrentMarker()
            popupWindow?.dismiss()
            if (firstSwitch) {
                firstSwitch = false
                isSwitching = true
                mapSwitchAnimator?.switchWhenFromHome(
                    huaweiMap, lastVoiceLatLng, binding.mapSwitchguide, binding.consHaveData,
                    object : MapSwitchAnimator.MapSwitchCallback {
                        override fun onSwitchFinished() {
                            isSwitching = false
                            Log.e("lkslkdfmlkxc", "1")
                            playItem(currentPlayPosition, item)
                        }

                        override fun onSwitchStarted() {}
                    })
            } else {
                isSwitching = true
                mapSwitchAnimator?.animateSwitch(
                    huaweiMap, lastVoiceLatLng, binding.mapSwitchguide, binding.consHaveData,
                    object : MapSwitchAnimator.MapSwitchCallback {
                        override fun onSwitchFinished() {
                            Log.e("lkslkdfmlkxc", "3")
                            isSwitching = false
                            playItem(currentPlayPosition, item)
                        }

                        override fun onSwitchStarted() {}
                    })
            }
        } else {
            Log.e("lkslkdfmlkxc", "2")
            if (isSwitching) {
                getMainHandler()?.postDelayed({
                    Log.e("sdfsdfxcvxcvxc", "playNext")
                    playItem(currentPlayPosition, item)
                }, 2000L)
            } else {
                playItem(currentPlayPosition, item)
            }
        }
    }

    /**
     * Routes BackClick events through the same double-press logic as the back key.
     */
    @Subscribe
    fun onBackClick(click: BackClick) {
        onBackPressed()
    }

    /**
     * Needs two presses within 2000 ms and is ignored during map switches. While audio is on the
     * earpiece, tryReleaseOnBack returns false and the screen stays open.
     */
    override fun onBackPressed() {
        if (isSwitching) return
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            lastBackPressTime = System.currentTimeMillis()
            ToastHelper.showToast(this, "再按一次返回哦")
        } else {
            if (tryReleaseOnBack()) {
                super.onBackPressed()
            }
        }
    }

    /**
     * Removes every queued runnable first so none runs against the released map or views. It then
     * tears down the map, markers and lists, stops a running recording without keeping it, and
     * drops the audio and sensor references.
     */
    override fun onDestroy() {
        handler?.removeCallbacksAndMessages(null)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        AppConstants.subtitleOn = false
        setLocationTracking(false)
        mapView?.onDestroy()
        mapView = null
        huaweiMap?.clear()
        mapHelper?.removeAllMarkers()
        locationMarker = null
        huaweiMap = null
        mapLoaded = false
        binding.consMap.removeAllViews()
        danmakuList?.clear()
        danmakuList = null
        busy = false
        if (isRecording) {
            binding.recordButton.resetRecord()
            listenVm?.stopRecording(false, null)
        }
        releaseWakeLock()
        audioManager = null
        proximitySensor = null
        sensorManager = null
        super.onDestroy()
    }

    /**
     * In communication mode the volume keys change the voice-call stream and show the system
     * volume UI. Other keys, and all keys in other modes, use the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (audioManager?.mode == AudioManager.MODE_IN_COMMUNICATION) {
            when (keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP -> {
                    Log.e("sjdklfjskldf", "增大音量")
                    audioManager?.adjustStreamVolume(
                        AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI
                    )
                    true
                }
                KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    Log.e("sjdklfjskldf", "减小音量")
                    audioManager?.adjustStreamVolume(
                        AudioManager.STREAM_VOICE_CALL, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI
                    )
                    true
                }
                else -> super.onKeyDown(keyCode, event)
            }
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    /**
     * Sets the map up as a dark display with gestures, controls and the location layer off, arms
     * firstSwitch and, in mode 1, hands the map to ListenVm. Only then does it process the intent
     * data, so that data is applied after the map exists.
     */
    override fun onMapReady(map: HuaweiMap?) {
        Log.e("lkslkdfmlkxc", "onMapReady")
        mapLoaded = true
        huaweiMap = map
        (mapView?.getChildAt(0) as ViewGroup).getChildAt(1).visibility = View.INVISIBLE
        huaweiMap?.setStyleId("YOUR_MAP_STYLE_ID")
        huaweiMap?.setDark(true)
        huaweiMap?.setMyLocationEnabled(false)
        huaweiMap?.uiSettings?.setMyLocationButtonEnabled(false)
        huaweiMap?.uiSettings?.setZoomControlsEnabled(false)
        huaweiMap?.uiSettings?.setCompassEnabled(false)
        huaweiMap?.uiSettings?.setAllGesturesEnabled(false)
        firstSwitch = true
        if (mode == 1) {
            listenVm?.initMap(this, huaweiMap)
        }
        initFromIntent()
    }

    /**
     * Routes the "extra" url only when type is 1; the screen's mode is not changed.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val type = intent?.getIntExtra("type", 0)
        Log.e("onNewIntent", "2->type=$type")
        if (type == 1) {
            val msg = intent?.getStringExtra("extra") ?: ""
            if (!TextUtils.isEmpty(msg)) {
                UrlRouter.openUrl(msg)
            }
        }
    }

    /**
     * Counterpart of onResume: marks the app as in the background, stops sensor and headset
     * listening, and releases the wake lock.
     */
    override fun onPause() {
        super.onPause()
        mapView?.onPause()
        inBackground = true
        Log.e("jskldjflksdjf", "unregis")
        sensorManager?.unregisterListener(this)
        releaseWakeLock()
        unregisterReceiver(headsetReceiver)
    }

    /**
     * Code 108 is the request whose denial message asks for recording access; granting it resumes
     * the record start. A denial that can still be asked again shows a toast and retries the fetch
     * in 2 s when nothing is loaded. Any other denial opens a dialog leading to this app's
     * settings page.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty() && PermissionHelper.allGranted(grantResults)) {
            if (requestCode == 108) {
                prepareRecord()
                binding.recordButton.startReadyAnimation()
            }
        } else if (permissions.isNotEmpty()
            && ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])
        ) {
            ToastHelper.showToast(this, "权限未获取，请重试")
            val list = dataManager?.getAllHereList()
            if (list != null && list.size == 0) {
                getMainHandler()?.postDelayed(requestHereRunnable, 2000L)
            }
        } else {
            val msg = when (requestCode) {
                PermissionHelper.LOCATION_REQUEST_CODE -> "您的语音将会和当前地理位置绑定，请先打开定位权限。"
                108 -> "需要录音权限\n用于录制语音"
                else -> ""
            }
            val dialog = CommonNoAnimDialog()
            val warmView = WarmMsgDialogView(this, msg)
            warmView.setKnowText("去打开")
            warmView.setOnWarmConfirmListener(object : WarmMsgDialogView.WarmDialogListener {
                override fun onConfirm() {
                    dialog.requestDismiss()
                    val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    settingsIntent.data = Uri.fromParts("package", packageName, null)
                    startActivity(settingsIntent)
                }

                override fun onCancel() {}
            })
            dialog.contentView = warmView
            dialog.styleRes = R.style.MyDialog_notFull
            dialog.show(supportFragmentManager, "warmView")
        }
    }

    /**
     * Clears the background flag, resumes music when a resume is pending and the screen is not
     * click-paused, refreshes the unread count when logged in, and registers the proximity and
     * headset listeners that onPause removes.
     */
    override fun onResume() {
        super.onResume()
        inBackground = false
        mapView?.onResume()
        Log.e("isGoLogin", "onresume")
        if (waitingLogin && UserInfoManager.isLoggedIn(this)) {
            getMainHandler()?.postDelayed({
                waitingLogin = false
                homeWarmVm?.showFirstLoginWarm(this)
            }, 200L)
        }
        if (resumeOnForeground && !pauseClick) {
            resumeOnForeground = false
            EventBus.getDefault().post(MusicActionBean(10, null))
            Log.e("sjldkfsldflsdf", "4")
            getMainHandler()?.removeCallbacks(pauseBgmRunnable)
        }
        Log.e("1sdfsdfsdfsdf", "1")
        if (UserInfoManager.isLoggedIn(this)) {
            Log.e("jskdjlksjdf", "2")
            //获取通讯未读消息总数
            listenVm?.fetchMsgNum()
        }
        Log.e("jskldjflksdjf", "regis++++++")
        sensorManager?.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL)
        val intentFilter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
        registerReceiver(headsetReceiver, intentFilter)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    /**
     * Switches audio by proximity, but only while playing or switching, in the foreground, not
     * click-paused and with no Bluetooth or wired headset. A reading below the sensor's maximum
     * range moves audio to the earpiece and holds the screen-off lock; a reading at or above it
     * returns audio to the speaker and releases the lock. Both cases post action 6 and resume 1000
     * ms later; for example, with a maximum of 5, a reading of 0 selects the earpiece and 5 the
     * speaker.
     */
    override fun onSensorChanged(event: SensorEvent?) {
        if (event == null) return
        val sensor = event.sensor
        if (sensor != null && sensor.type == Sensor.TYPE_PROXIMITY) {
            Log.d("Proximity", "CURRENT_PLAY_TAG = $playState")
            if (playState != statePlaying && !isSwitching) return
            if (inBackground) return
            if (pauseClick) return
            val distance = event.values[0]
            Log.d("Proximity22", "Distance: $distance ,proximitySensor?.maximumRange=${proximitySensor?.maximumRange}")
            if (audioManager?.isBluetoothA2dpOn == true) return
            if (audioManager?.isBluetoothScoOn == true) return
            //插着耳机
            if (headsetIn) return
            if (distance < (proximitySensor?.maximumRange ?: 0F)
                && audioManager?.mode != AudioManager.MODE_IN_COMMUNICATION
            ) {
                getMainHandler()?.removeCallbacks(resumeMusicRunnable)
                Log.d("Proximity22", "set false ")
                Log.e("ssssssssssssssss", "pause")
                EventBus.getDefault().post(MusicActionBean(6, null))
                enableCallAudio()
                acquireWakeLock()
                getMainHandler()?.postDelayed(resumeMusicRunnable, 1000L)
                return
            }
            if (distance >= (proximitySensor?.maximumRange ?: 0F)) {
                if (audioManager?.mode == AudioManager.MODE_NORMAL) return
                Log.d("Proximity22", "set treeeeeeeeeeeee ")
                getMainHandler()?.removeCallbacks(resumeMusicRunnable)
                EventBus.getDefault().post(MusicActionBean(6, null))
                setNormalAudioMode()
                releaseWakeLock()
                getMainHandler()?.postDelayed(resumeMusicRunnable, 1000L)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    /** 暂停播放的实际逻辑 */
    fun pausePlayback() {
        // Click-pause. It acts only in normal audio mode and when pages exist: it cancels queued
        // resume, advance and fetch runnables, shows the pause overlay, pauses a playing or ended
        // item through togglePlay and queues the background pause at once.
        if (audioManager?.mode == AudioManager.MODE_NORMAL) {
            if (listenAdapter?.listenData?.size == 0) return
            getMainHandler()?.removeCallbacks(resumeMusicRunnable)
            getMainHandler()?.removeCallbacks(nextRunnable)
            getMainHandler()?.removeCallbacks(requestHereRunnable)
            getMainHandler()?.removeCallbacks(delayRequestRunnable)
            Log.e("Proximity2", "clickpause")
            pauseClick = true
            mapHelper?.hideCurrentMarker()
            listenVm?.fadeIn(binding.framePause, null, null)
            if (playState == statePlaying || playState == stateEnded) {
                togglePlay()
            }
            getMainHandler()?.postDelayed(pauseBgmRunnable, 0L)
        }
    }

    /**
     * PauseMain events use the same click-pause path.
     */
    @Subscribe
    fun pauseMain(main: PauseMain) {
        pausePlayback()
    }

    /**
     * Selects pos. When playback has ended, auto-advance is queued 1500 ms later.
     */
    fun selectPage(pos: Int, showAnim: Boolean) {
        Log.e("switchviewpager", "$pos ,$lastSelectPosition")
        if (lastSelectPosition == pos) {
            Log.e("switchviewpager", "22")
            binding.viewpager.setCurrentItem(pos, showAnim)
            //页面未变化时不会回调onPageSelected，需要手动走选中逻辑
            viewpagerSelectLogic(pos)
        } else {
            binding.viewpager.setCurrentItem(pos, showAnim)
        }
        if (playState == stateEnded) {
            getMainHandler()?.postDelayed(nextRunnable, 1500L)
            Log.e("qqqqwwe", "fin update when play end,auto next")
        }
    }

    /**
     * Shared exit cleanup. In communication mode it does nothing and returns false, so callers
     * keep the screen open. Otherwise it stops location, removes queued runnables, drops handler,
     * stops, clears and releases the player, and sets currentPlayUrl to "-1".
     */
    private fun tryReleaseOnBack(): Boolean {
        Log.e("ssssssssssssssss", "commonBackFirstLogic before")
        if (audioManager?.mode == AudioManager.MODE_IN_COMMUNICATION) {
            return false
        }
        Log.e("ssssssssssssssss", "commonBackFirstLogic after")
        getMainHandler()?.removeCallbacks(resumeMusicRunnable)
        AppConstants.locationTracker?.stopLocation()
        AppConstants.listenScreenActive = false
        handler?.removeCallbacks(nextRunnable)
        handler?.removeCallbacks(requestHereRunnable)
        handler?.removeCallbacks(delayRequestRunnable)
        handler = null
        EventBus.getDefault().post(MusicActionBean(6, null))
        EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_REMOVE_PLAY_URL, null))
        EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_RELEASE, null))
        AppConstants.currentPlayUrl = "-1"
        return true
    }

    /**
     * Returns to idle: clears the play url, cancels queued advance and fetch runnables, hides the
     * pages, resets the recorder and flyers, and refetches at once when refresh is true.
     */
    fun resetPlayState(iconRes: Int, text: String, refresh: Boolean) {
        playState = stateIdle
        EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_REMOVE_PLAY_URL, null))
        getMainHandler()?.removeCallbacks(nextRunnable)
        getMainHandler()?.removeCallbacks(requestHereRunnable)
        getMainHandler()?.removeCallbacks(delayRequestRunnable)
        ViewVisibilityUtil.hide(binding.consHaveData)
        binding.recordButton.resetRecord()
        clearFlyers()
        val drawable = resources?.getDrawable(iconRes)?.mutate()
        val wrapped = DrawableCompat.wrap(drawable!!)
        DrawableCompat.setTint(wrapped, resources.getColor(R.color.new_icon_bg))
        if (refresh) {
            EventBus.getDefault().post(DelayToGetHereData(0L))
        }
        binding.recordButton.setRecordStatusToNormal(mode == 1)
    }

    /**
     * Nearby check-in at the stored location. Before the map is loaded it only marks the request.
     * On success the response is copied into a ResultForHere, the title shows the radius in km,
     * the camera zooms to fit radius × 1000 m (3 km gives 3000 m), and the list is applied after
     * the switch animation. On failure the screen closes.
     */
    private fun requestHereFromServer() {
        lastVoiceLatLng = LatLng(AppConstants.latitude, AppConstants.longitude)
        hereRequested = true
        if (!mapLoaded) {
            Log.e("jskldjlksjdfklsdf", "wait load")
        } else {
            val apiService: ApiService? = AppConstants.netModule
            apiService?.checkIn(
                AppConstants.latitude.toString(),
                AppConstants.longitude.toString(),
                object : ResultCallback<ResultForHere2> {
                    override fun onSuccess(mData: ResultForHere2) {
                        getMainHandler()?.removeCallbacks(timeoutRunnable)
                        WaitDialog.dismiss()
                        val here = ResultForHere()
                        here.status = mData.status
                        here.msg = mData.msg
                        here.data = mData.data.items
                        here.radius = mData.data.radius
                        binding.tvPdName.text = "附近" + here.radius + "公里"
                        zoomLevel = mapHelper?.zoomToMeters(
                            huaweiMap, here.radius * 1000, AppConstants.latitude, AppConstants.longitude, 0
                        ) ?: 15.0f
                        isSwitching = true
                        mapSwitchAnimator?.switchWithZoom(
                            huaweiMap, zoomLevel, LatLng(AppConstants.latitude, AppConstants.longitude),
                            binding.mapSwitchguide, binding.consHaveData,
                            object : MapSwitchAnimator.MapSwitchCallback {
                                override fun onSwitchFinished() {
                                    isSwitching = false
                                    applyHereResult(here)
                                }

                                override fun onSwitchStarted() {}
                            })
                    }

                    override fun onComplete() {
                        Log.e("complete", "**********************************")
                    }

                    override fun onFailure(msg: String) {
                        Log.e("skjfks", msg)
                        getMainHandler()?.removeCallbacks(timeoutRunnable)
                        WaitDialog.dismiss()
                        ToastHelper.showToast(this@MainActivity, "系统维护中，请稍后再试")
                        finish()
                    }
                })
        }
    }

    /**
     * A non-null list with items starts the reply chain at index 0; anything else goes straight to
     * handlePlayEnd.
     */
    fun handleDanmaku(danmaku: ResultForDanmaku?) {
        if (danmaku != null && danmaku.data != null) {
            val data = danmaku.data
            if (data == null || data.size != 0) {
                danmakuActive = true
                danmakuResult = danmaku
                danmakuIndex = 0
                playNextDanmaku()
                return
            }
        }
        handlePlayEnd()
    }

    /**
     * Applies a fetched list, dropping it while a map switch animates or the screen is inactive. A
     * null result or status 0 retries in 10 s. Status 1 with an empty list clears markers and data
     * and retries in 10 s: an idle screen empties its pages and shows the nearby prompt, while a
     * playing or paused screen keeps only the current page. Any other result updates ListenHelper
     * and the markers, resumes pending music when a next item exists, and builds pages from the
     * listened items plus the next one.
     */
    fun applyHereResult(here: ResultForHere?) {
        Log.e("DelayToGetHereData", "12323")
        dismissLoading()
        if (mapSwitchAnimator?.animating == true) return
        if (!AppConstants.listenScreenActive) return
        if (here != null && here.status != 0) {
            if (here.status == 1) {
                val data = here.data
                if (data != null && data.size == 0) {
                    Log.e("DelayToGetHereData", "1")
                    dataManager?.clearAllHere()
                    mapHelper?.removeAllMarkers()
                    mapHelper?.removeCurrentMarker()
                    if (playState != statePlaying && playState != statePaused) {
                        Log.e("qqqqwwe", "0-not play")
                        listenAdapter?.setListenData(null)
                        ViewVisibilityUtil.gone(binding.consHaveData)
                        homeWarmVm?.showWarmWhenNearby(
                            this, supportFragmentManager,
                            object : WarmWhenNearbyEndView.OnWarmWhenNearbyEndClickListener {
                                override fun onReplay() {}

                                override fun onNearbyClick() {
                                    tryReleaseOnBack()
                                    finish()
                                    EventBus.getDefault().post(ShowRecordView())
                                }
                            })
                    } else {
                        Log.e("qqqqwwe", "0-play")
                        val currentItem = binding.viewpager.currentItem
                        val size = listenAdapter?.listenData?.size ?: 0
                        val bean = if (currentItem < size) {
                            listenAdapter?.listenData?.get(binding.viewpager.currentItem)
                        } else {
                            null
                        }
                        val list = ArrayList<AlreadyListenBean>()
                        if (bean != null) {
                            list.add(bean)
                        }
                        listenAdapter?.setListenData(list)
                        if (list.size > 0) {
                            ViewVisibilityUtil.show(binding.consHaveData)
                        } else {
                            ViewVisibilityUtil.gone(binding.consHaveData)
                        }
                    }
                    lastSelectPosition = -1
                    EventBus.getDefault().post(DelayToGetHereData(10000L))
                    return
                }
            }
            homeWarmVm?.dismissDialog()
            playEnabled = true
            ViewVisibilityUtil.show(binding.consHaveData)
            binding.consHaveData.requestLayout()
            getMainHandler()?.removeCallbacks(nextRunnable)
            dataManager?.updateAllHere(here, mode)
            mapHelper?.updateMarkers(this, huaweiMap, dataManager?.getAllHereList())
            val list = dataManager?.getListenedMatches()?.toMutableList()
            val next = dataManager?.findNext(mode)
            val gson = AppConstants.gson
            val nextBean = if (gson != null) {
                gson.fromJson(gson.toJson(next), AlreadyListenBean::class.java)
            } else {
                null
            }
            // Resumes only when there is a next item, a resume is pending, and either subtitleOn
            // is false or background listening is allowed.
            if (nextBean != null && resumeOnForeground
                && (!AppConstants.subtitleOn || AppConstants.canBgListen)
            ) {
                getMainHandler()?.removeCallbacks(pauseBgmRunnable)
                EventBus.getDefault().post(MusicActionBean(10, null))
                Log.e("sjldkfsldflsdf", "3")
                resumeOnForeground = false
            }
            val size = list?.size ?: 0
            Log.e("qqqqwwe", "alreadyListenSize=$size ,next is NULL=${nextBean == null}")
            if (mode == 1) {
                // Mode 1 with nothing listened yet: the pages become [current item, if playing or
                // paused, then next] and page 0 is selected. An idle screen therefore gets [next],
                // which plays.
                if (size == 0 && nextBean != null) {
                    Log.e("qqqqwwe", "1-play->$playState")
                    if (playState == statePlaying || playState == statePaused) {
                        Log.e("qqqqwwe", "1-play")
                        val currentItem = binding.viewpager.currentItem
                        val adapterSize = listenAdapter?.listenData?.size ?: 0
                        if (currentItem < adapterSize) {
                            val current = listenAdapter?.listenData?.get(binding.viewpager.currentItem)
                            if (current != null && list != null) {
                                list.add(current)
                            }
                        }
                    }
                    list?.add(nextBean)
                    listenAdapter?.setListenData(list)
                    selectPage(0, false)
                } else if (size != 0 && nextBean != null) {
                    Log.e("qqqqwwe", "2->$playState")
                    // In reply mode, while paused or during replies, the refreshed pages must not
                    // start playback, so playEnabled suppresses the next playItem.
                    if (isInReplyMode || playState == statePaused || danmakuActive) {
                        Log.e("qqqqwwe", "2-not play")
                        playEnabled = false
                    }
                    findLogic(list!!, nextBean)
                } else {
                    Log.e("qqqqwwe", "qwe")
                    if (isInReplyMode || playState == statePaused || danmakuActive) {
                        Log.e("qqqqwwe", "3-not play")
                        playEnabled = false
                    }
                    findLogic(list, nextBean)
                }
            } else {
                if (isInReplyMode || playState == statePaused || danmakuActive) {
                    Log.e("qqqqwwe", "4-not play")
                    playEnabled = false
                }
                findLogic(list!!, nextBean)
            }
        } else {
            EventBus.getDefault().post(DelayToGetHereData(10000L))
        }
    }

    /**
     * Reads "type" again to set the header and load data. Type 0 parses the "data" json: continue
     * mode marks leading items with an id ≥ the stored minimum as listened and stops at the first
     * lower id, so min 50 with ids 70, 60, 40, 55 marks only 70 and 60. Replay mode sets both
     * stored bounds to the first id.
     */
    fun initFromIntent() {
        val intent = intent
        val type = intent.getIntExtra("type", 0)
        if (type == 0) {
            //全球
            Glide.with(this).load(R.mipmap.pd_all).into(binding.imgPdIcon)
            val globalHours = PreferenceHelper.getInstance(this)?.get("gloal_hour", 24) as Int
            binding.tvPdName.text = "全球${globalHours}小时"
            val data = intent.getStringExtra("data")
            val playMode = intent.getStringExtra("mode")
            if (!TextUtils.isEmpty(data)) {
                val all = Gson().fromJson(data, ResultForHere::class.java)
                if (playMode == AppConstants.continuePlayKey) {
                    Log.e("mmmmmaax", "dialog_>click continue")
                    dataManager?.setDataVersion(0)
                    val last24MinId = Last24IdStore.getLast24MinId(this)
                    Log.e("mmmmmaax", "last24MinId $last24MinId")
                    for (i in all!!.data) {
                        Log.e("mmmmmaax", "i.id ${i.id} ${i.id > last24MinId}")
                        if (i.id >= last24MinId) {
                            val gson = AppConstants.gson
                            val listenBean = if (gson != null) {
                                gson.fromJson(gson.toJson(i), AlreadyListenBean::class.java)
                            } else {
                                null
                            }
                            dataManager?.addToAlreadyListened(listenBean)
                        } else {
                            break
                        }
                    }
                } else if (playMode == AppConstants.replayKey) {
                    Log.e("mmmmmaax", "dialog_>click replay")
                    dataManager?.setDataVersion(2)
                    val firstId = all?.data?.get(0)?.id ?: 0
                    //就一个数据，它的id既是最大值，也是最小值
                    Last24IdStore.setLast24MinId(this, firstId)
                    Last24IdStore.setLast24MaxId(this, firstId)
                }
                applyHereResult(all)
            }
        } else if (type == 1) {
            //附近
            Log.e("mmmmmaax", "dialog_>MODE_NEARBY")
            Glide.with(this).load(R.mipmap.drag_here).into(binding.imgPdIcon)
            binding.tvPdName.text = "附近"
            nearbyMode = false
            // Type 1 treats a coordinate of exactly 0.0 as an unknown location. Offline, the
            // screen closes after 500 ms; online, it waits for a location reading, with the
            // timeout dialog posted at 1200 ms. With a known location it checks in at once.
            if (AppConstants.latitude == 0.0 || AppConstants.longitude == 0.0) {
                Log.e("mmmmmaax", "2 ->${AppConstants.latitude} ")
                if (!NetworkUtil.isConnected(this)) {
                    ToastHelper.showToast(this, "请检查网络后再试")
                    getMainHandler()?.postDelayed({ finish() }, 500L)
                    return
                }
                nearbyMode = true
                getMainHandler()?.postDelayed(timeoutRunnable, 1200L)
            } else {
                Log.e("mmmmmaax", "1")
                requestHereFromServer()
            }
        }
    }

    /**
     * Rebuilds the pages after a delete from the listened list plus the next item. The target is
     * the stored position, moved back one when it was the old last page (old size 4, position 3
     * gives 2). A new adapter drops the old page state. lastSelectPosition already equals the
     * target, so onPageSelected would ignore it and selection runs directly. An empty result hides
     * the pages and sets the state to ended 200 ms later.
     */
    private fun refreshAfterDelete() {
        if (lastSelectPosition != 0) {
            lastSelectPosition = -1
        }
        if (playState != stateEnded) {
            Log.e("sjkdfjslkjfdklsdf", "2")
            EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_PAUSE, null))
        }
        getMainHandler()?.removeCallbacks(nextRunnable)
        mapHelper?.updateMarkers(this, huaweiMap, dataManager?.getAllHereList())
        val list = dataManager?.getListenedMatches()?.toMutableList()
        val gson = AppConstants.gson
        val bean = if (gson != null) {
            gson.fromJson(gson.toJson(dataManager?.findNext(mode)), AlreadyListenBean::class.java)
        } else {
            null
        }
        if (bean != null && list != null) {
            list.add(bean)
        }
        if ((list?.size ?: 0) > 0) {
            var item = positionMap.get(tabKey)
            Log.e("createtime2", "item = $item , current=${binding.viewpager.currentItem}")
            val size = listenAdapter?.listenData?.size ?: 0
            if (item == size - 1) {
                Log.e("createtime2", "111-1")
                item--
            } else {
                Log.e("createtime2", "111-2")
            }
            lastSelectPosition = item
            binding.viewpager.adapter = null
            listenAdapter = ListenAdapter(this)
            binding.viewpager.adapter = listenAdapter
            listenAdapter?.setListenData(list)
            binding.viewpager.currentItem = lastSelectPosition
            Log.e("createTime2", "2")
            viewpagerSelectLogic(lastSelectPosition)
            ViewVisibilityUtil.show(binding.consHaveData)
        } else {
            ViewVisibilityUtil.hide(binding.consHaveData)
            getMainHandler()?.postDelayed({ playState = stateEnded }, 200L)
            listenAdapter?.setListenData(null)
        }
    }

    /**
     * Overload for reply results; handleDanmaku either starts the reply chain or moves on to
     * handlePlayEnd.
     */
    @Subscribe
    fun ResultForHere(danmaku: ResultForDanmaku) {
        Log.e("DelayToGetHereData", "from eventbus")
        handleDanmaku(danmaku)
    }

    /**
     * Accuracy changes are not used.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
