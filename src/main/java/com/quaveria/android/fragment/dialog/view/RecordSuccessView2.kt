/*
 * A panel shown after a voice recording finishes lets the user replay the take, attach pictures or
 * videos, choose a voice skin and then publish, or, in reply mode, send the recording as a reply.
 * Publishing runs as a chain through RecordVm's LiveData. A click on tvPub requests a token, the
 * token result triggers the voice upload, and that result triggers either the attachment uploads
 * or the reply upload. Attachment results count uploadCount down to zero before upRecordFinal
 * sends the final record. Playback state travels over EventBus with the tag "other". setRecordInfo
 * has to run before setupContent, or the duration label shows the default recordTime of 0.
 */
package com.quaveria.android.fragment.dialog.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.Interpolator
import android.view.animation.TranslateAnimation
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.kongzue.dialogx.dialogs.TipDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import app.config.AppConstants
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.activity.UserActivity
import com.quaveria.android.activity.VideoPlayActivity
import com.quaveria.android.activity.VoiceSkinSelectActivity
import com.quaveria.android.adapter.FeedBackSelectAdapter
import com.quaveria.android.adapter.VoiceSkinAdapter
import com.quaveria.android.bean.CloseDialog
import com.quaveria.android.bean.LoginChange
import com.quaveria.android.bean.MusicActionBean
import com.quaveria.android.music.MusicServiceHelper
import com.quaveria.android.bean.MusicEnd
import com.quaveria.android.bean.MusicPause
import com.quaveria.android.bean.PlayInfoBean
import com.quaveria.android.bean.ReRecord
import com.quaveria.android.bean.ResultForVoiceSkin
import com.quaveria.android.bean.UpdateVoiceSkin
import com.quaveria.android.bean.VideoPicData
import com.quaveria.android.databinding.LayoutRecordsuccessViewBinding
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.util.LocationHelper
import com.quaveria.android.util.MediaCacheManager
import com.quaveria.android.util.MediaPickConfig
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UrlRouter
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.LogWriter
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil
import com.quaveria.android.util.VoiceSkinManager
import com.quaveria.android.view.SimpleGridSpaceDecoration
import com.quaveria.android.vm.Edit2PublishVm
import com.quaveria.android.vm.RecordVm
import com.quaveria.android.zoompreview.UserFragment
import com.quaveria.android.zoompreview.UserViewInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.huantansheng.easyphotos.EasyPhotos
import com.huantansheng.easyphotos.callback.SelectCallback
import com.previewlibrary.GPreviewBuilder

/**
 * Implements FeedBackSelectAdapter.SelectListener, so the attachment grid reports picker results
 * and preview taps back here (onAddClicked, onUrisSelected, onPicSelected).
 */
class RecordSuccessView2(context: Context, replyMode: Boolean) : BaseNoAnimView(context),
    FeedBackSelectAdapter.SelectListener {

    lateinit var binding: LayoutRecordsuccessViewBinding
    /**
     * Recording length in milliseconds, as setupContent shows by dividing it by 1000 for the
     * label, and sent as-is with both kinds of upload.
     */
    var recordTime: Long = 0
    /**
     * Passed as the last argument of uploadRecord, and used only in reply mode.
     */
    var here_id = 0
    private var feedBackAdapter: FeedBackSelectAdapter? = null
    private var voiceSkinAdapter: VoiceSkinAdapter? = null
    private var recordVm: RecordVm? = null
    /**
     * Number of attachment files still waiting for an upload result. uploadMedia sets it, and the
     * upload observer subtracts from it until it reaches zero.
     */
    private var uploadCount = 0
    /**
     * Filled in by the location callback before a new recording is published. Replies send "0"
     * instead and do not read it.
     */
    var lat = 0.0
    var lng = 0.0
    /**
     * Set true only by a PlayInfoBean tagged "other", and set false by a matching MusicEnd or
     * MusicPause. The listen button reads it to decide between pausing and starting playback.
     */
    private var playing = false
    var replyMode = false
    var TAG: String = "RecordSuccessView2"
    /**
     * Local path of the recorded audio. It is both the playback source and the file given to
     * uploadVoiceToHw and to the final record upload.
     */
    var listenPath = ""
    private val locationHelper = LocationHelper()

    /**
     * Remote file names collected from every successful attachment upload. They are serialised to
     * JSON once all pending uploads have returned.
     */
    private val uploadedFiles = ArrayList<String>()
    /**
     * Transcribed text from the voice upload result. It is an empty string when the result or its
     * text is null, and it is sent with the record.
     */
    private var transTxt = ""

    override fun createContentView(): View {
        val inflater = LayoutInflater.from(context)
        binding = LayoutRecordsuccessViewBinding.inflate(inflater, null, false)
        return binding.root
    }

    /**
     * The constructor argument is copied here because setupContent, setupListeners and handleClick
     * branch on the property.
     */
    init {
        this.replyMode = replyMode
    }

    /**
     * Re-applies the VIP button visibility after a login change: tv2Vip is hidden for non-members
     * and shown for members, the same rule setupContent applies at start.
     */
    @Subscribe
    fun LoginChange(loginChange: LoginChange) {
        //判断是否是会员
        if (!UserInfoManager.isVip(context)) {
            ViewVisibilityUtil.setGone(binding.tv2Vip)
        } else {
            ViewVisibilityUtil.setVisible(binding.tv2Vip)
        }
    }

    /**
     * CloseDialog is posted before the dismissal request, so subscribers hear of the close even if
     * the dismissal tears this view down.
     */
    private fun dismissView() {
        EventBus.getDefault().post(CloseDialog())
        commonListener?.requestDismiss()
    }

    /**
     * Resets the counters, sorts the adapter items into videos and images, and starts one upload
     * request per kind. If nothing is counted, it goes straight to upRecordFinal with no files.
     * Each upload's result arrives in the getUploadLiveData observer.
     */
    fun uploadMedia() {
        val uris = feedBackAdapter?.items
        uploadCount = 0
        uploadedFiles.clear()
        // Media is gathered only when the adapter holds more than one item. With zero or one item,
        // uploadCount stays 0 and the record is sent as voice only.
        if ((uris?.size ?: 0) > 1) {
            val localImages = java.util.ArrayList<VideoPicData>()
            val localVideos = java.util.ArrayList<String>()

            for (path in uris!!) {
                if (path.isVideo) {
                    localVideos.add(path.url)
                } else {
                    // Videos are taken whatever their type, but images only when type is 1. Type-0
                    // entries are skipped here, as they are in onPicSelected.
                    if (path.type==1){
                        localImages.add(path)
                    }
                }
            }
            // The pending count is set to the local file totals before any request starts. For
            // example, two images and one video give 3.
            uploadCount += localVideos.size + localImages.size
            Log.e(TAG, "upload_num2=$uploadCount")

            // Videos are uploaded directly with the mp4 mime type, while images first go through
            // compressPics and are uploaded as png from its callback.
            if (localImages.size == 0 && localVideos.size != 0) {
                Log.e(TAG, "upload video")
                //只有视频
                recordVm?.requestHwUploadToken(
                    AppConstants.mp4MimeType, localVideos
                )
            } else if (localImages.size != 0 && localVideos.size == 0) {
                Log.e(TAG, "upload pic")
                //只有图片
                recordVm?.compressPics(
                    localImages,
                    object : Edit2PublishVm.PicsCollectedListener {
                        override fun onPicsCollected(compressedPaths: ArrayList<String>) {
                            // 上传图片
                            Log.e(TAG, compressedPaths.toString())
                            recordVm?.requestHwUploadToken(
                                AppConstants.pngMimeType,
                                compressedPaths
                            )
                        }
                    })
            } else {
                // The video upload is requested first, then image compression starts. Both results
                // come back through the same upload observer in whichever order they finish.
                Log.e(TAG, "upload video pic")
                //有视频和图片
                recordVm?.requestHwUploadToken(AppConstants.mp4MimeType, localVideos)

                //开始压缩图片
                recordVm?.compressPics(
                    localImages, object : Edit2PublishVm.PicsCollectedListener {
                        override fun onPicsCollected(compressedPaths: ArrayList<String>) {
                            // 上传图片
                            Log.e(TAG, compressedPaths.toString())
                            recordVm?.requestHwUploadToken(
                                AppConstants.pngMimeType,
                                compressedPaths
                            )
                        }
                    })
            }
        }
        // Covers both an adapter with one item or fewer and a list holding no video or type-1
        // image. In both cases the record is published with an empty file string.
        if (uploadCount == 0) {
            Log.e(TAG, "only voice pub")
            upRecordFinal("")
        }
    }

    /**
     * Replaces the whole skin list with VoiceSkinManager's stored skins. It does nothing in reply
     * mode, where no adapter is created.
     */
    @Subscribe
    fun UpdateVoiceSkin(updateVoiceSkin: UpdateVoiceSkin) {
        //刷新常用语音皮肤列表
        val allSkins = VoiceSkinManager.getAllSkins()
        if (voiceSkinAdapter != null) {
            voiceSkinAdapter!!.setDataList(allSkins)
        }
    }

    /**
     * Stores the recording path and its length in milliseconds, which setupContent and every later
     * upload read.
     */
    fun setRecordInfo(outPath: String, time: Long) {
        listenPath = outPath
        recordTime = time
        Log.e("sdkfjslkdjfklsjdf", "set1111111111111111_recordTime=$time")
    }

    /**
     * TranslateAnimation moves the view 10 px right, and CycleInterpolator(loop) turns that into
     * loop full back-and-forth swings within the 500 ms. With loop = 3, the view shakes three
     * times in half a second.
     */
    fun shakeAnimation(loop: Int): Animation {
        val translateAnimation: TranslateAnimation =
            TranslateAnimation(0f, 10f, 0f, 0f)
        val interpolator: Interpolator = CycleInterpolator(loop.toFloat())
        translateAnimation.interpolator = interpolator
        translateAnimation.duration = 500
        return translateAnimation
    }

    /**
     * Final publish call for a new recording. files is either an empty string or the JSON list of
     * uploaded names, and the selected skin's url is sent, or an empty string when none is
     * selected.
     */
    fun upRecordFinal(files: String) {
        Log.e(TAG, "upRecordFinal files->$files")
        recordVm?.uploadRecordWithAttach(
            listenPath,
            lat.toString(),
            lng.toString(),
            recordTime,
            transTxt,
            files,
            voiceSkinAdapter?.selectedData?.url ?: ""
        )
    }

    /**
     * Entry animation: the panel springs up from 150 dp below its resting place to translation 0
     * with a low, bouncy spring, while the root fades in over 100 ms.
     */
    override fun onWindowReady() {
        val animation = SpringAnimation(
            binding.consRecordSuccess,
            DynamicAnimation.TRANSLATION_Y

        )

        val spring = SpringForce(0f)
        spring.dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
        spring.stiffness = SpringForce.STIFFNESS_LOW
        animation.spring = spring
        // The start offset is converted from dp to px, so the travel distance is the same on every
        // screen density.
        animation.setStartValue(ViewUtils.dp2px(context, 150).toFloat())
        animation.setStartVelocity(5f)
        animation.start()

        // The fade runs in parallel with the spring, so the root is fully opaque well before the
        // bounce settles.
        val mLottieAnimator = ObjectAnimator.ofFloat(binding.rootLayout, "alpha", 0f, 1f)
        mLottieAnimator.duration = 100
        mLottieAnimator.start()
    }

    /**
     * Non-members get a prompt that offers membership instead of a picker. Members get the system
     * photo picker on Android 14 and later, and the EasyPhotos album on older versions.
     */
    override fun onAddClicked() {
        if (!UserInfoManager.isVip(context)) {
            val membershipDialog = CommonNoAnimDialog()
            val customDialogView: WarmMsgDialogView =
                WarmMsgDialogView(MyApplication.getCurrentActivity(), "发布图片为会员功能，是否前往开通？")
            customDialogView.enableCompactLayout()
            customDialogView.enableCenterText()
            customDialogView.setConfirmTxt("去开通")
            customDialogView.setOnWarmConfirmListener(object :
                WarmMsgDialogView.WarmDialogListener {
                override fun onConfirm() {
                    // The prompt is removed at once, before the payment view opens, so the two
                    // dialogs never stack.
                    membershipDialog.dismissNow()
                    val commonNoAnimDialog = CommonNoAnimDialog()
                    commonNoAnimDialog.contentView = KnowledgePayView(context)
                    commonNoAnimDialog.styleRes = R.style.MyDialog_notFull
                    commonNoAnimDialog.show(
                        MyApplication.getCurrentActivity().supportFragmentManager,
                        "watchMoreView"
                    )
                }

                override fun onCancel() {
                }
            })
            membershipDialog.contentView = customDialogView
            membershipDialog.styleRes = R.style.MyDialog_notFull
            membershipDialog.show(
                MyApplication.getCurrentActivity().supportFragmentManager,
                "warmView"
            )
        } else {
            // On Android 14 and later, the launcher comes from commonListener, and the request is
            // limited to images. When commonListener or its launcher is null, nothing opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val launcher: ActivityResultLauncher<PickVisualMediaRequest>? =
                    commonListener?.getPickMediaLauncher()
                launcher?.launch(
                    PickVisualMediaRequest(
                        ActivityResultContracts.PickVisualMedia.ImageOnly
                    )
                )
            } else {
                // The album allows videos and caps the selection at the adapter's remaining slots,
                // or 3 when there is no adapter. The chosen photos are appended to the grid as
                // type-1 items.
                EasyPhotos.createAlbum(MyApplication.getCurrentActivity(), false, false, MediaPickConfig.getImageEngine())
                    .setFileProviderAuthority("com.quaveria.android.fileprovider")
                    .setOriginalMenu(false, true, "")
                    .setVideo(true)
                    .setPuzzleMenu(false)
                    .setCount(
                        feedBackAdapter?.getRemainingCount() ?: 3
                    )
                    .start(object : SelectCallback() {
                        override fun onCancel() {
                            com.efs.sdk.base.core.util.Log.e("watchpic->", "onCancel")
                        }

                        override fun onResult(photos: ArrayList<Photo>, isOriginal: Boolean) {
                            if (photos != null) {
                                val items: java.util.ArrayList<VideoPicData> =
                                    java.util.ArrayList<VideoPicData>()
                                for (photo in photos) {
                                    Log.e("wahlkxckl->", photo.toString())
                                    // An item counts as a video when its content uri contains
                                    // "/video/". That flag later decides which upload mime type it
                                    // gets.
                                    items.add(
                                        VideoPicData(
                                            1,
                                            photo.uri.toString()
                                                .contains("/video/"),
                                            photo.path
                                        )
                                    )
                                }
                                feedBackAdapter?.addItems(items)
                            }
                        }
                    })
            }
        }
    }

    /**
     * Exit animation: the spring starts at once and pushes the panel from 0 to 180 dp down, while
     * the returned alpha animator (1 to 0 over 200 ms) is not started here and runs only when the
     * caller starts it.
     */
    override fun getOutAnim(): Animator? {
        val animation = SpringAnimation(
            binding.consRecordSuccess,
            DynamicAnimation.TRANSLATION_Y

        )
        val springForce =
            SpringForce(ViewUtils.dp2px(context, 180).toFloat())
        springForce.dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
        springForce.stiffness = SpringForce.STIFFNESS_LOW
        animation.addUpdateListener({ animation: DynamicAnimation<*>?, value: Float, velocity: Float -> onSpringUpdate(animation, value, velocity) })

        animation.spring = springForce
        animation.setStartValue(0f)
        animation.start()

        val mLottieAnimator = ObjectAnimator.ofFloat(binding.rootLayout, "alpha", 1f, 0f)
        mLottieAnimator.duration = 200
        return mLottieAnimator
    }

    private fun onSpringUpdate(
        animation: DynamicAnimation<*>?,
        value: Float,
        velocity: Float
    ) {
    }

    /**
     * Only events tagged "other", which is the tag this view posts with, mark playback as running.
     * Events for other players are logged and ignored.
     */
    @Subscribe
    fun getPlayInfo(playInfo: PlayInfoBean) {
        Log.e("PlayInfo", playInfo.tag + " ," + playInfo.currentPlayUrl)
        if (playInfo.tag != "other") return
        playing = true
    }

    /**
     * Opens a full-screen zoomable preview of the attachments. Each entry carries the on-screen
     * bounds of its grid cell, so the preview can animate out of it.
     */
    override fun onPicSelected(position: Int) {
        val urls = feedBackAdapter!!.items
        val userViewInfos = java.util.ArrayList<UserViewInfo>()
        for (i in urls.indices) {
            // Only real attachments, those with a type other than 0, are added to the preview
            // list.
            if (urls[i].type != 0) {
                val itemView = binding.recyclerPic.getChildAt(i)
                val bounds = Rect()
                // The child may be null when there is no child at that index, in which case the
                // bounds stay an empty Rect.
                itemView?.getGlobalVisibleRect(bounds)

                // Videos get the url twice, so the preview can hand it to playVideo through
                // setOnVideoPlayerListener.
                val userViewInfo: UserViewInfo = if (urls[i].isVideo) {
                    UserViewInfo(urls[i].url, urls[i].url)
                } else {
                    UserViewInfo(urls[i].url)
                }

                userViewInfo.setBounds(bounds)
                userViewInfos.add(userViewInfo)
            }
        }

        GPreviewBuilder.from(MyApplication.getCurrentActivity())
            .setData(userViewInfos)
            .setUserFragment(UserFragment::class.java)
            .setCurrentIndex(position)
            .setSingleFling(false)
            .setIsScale(true)
            .setFullscreen(true)
            .setDrag(false)
            .setType(GPreviewBuilder.IndicatorType.Dot)
            .setDuration(300)
            .setOnVideoPlayerListener { url: String -> playVideo(url) }
            .start()
    }

    /**
     * Resets the play icon when this view's audio ends, then posts ACTION_REMOVE_PLAY_URL with the
     * same "other" tag so the music service drops the finished url.
     */
    @Subscribe
    fun musicEnd(musicEnd: MusicEnd) {
        Log.e("PlayInfo", "MusicEnd")
        if (musicEnd.tag != "other") return
        playing = false
        binding.imgPlayStatus.setImageResource(R.mipmap.play2)
        // The path is null here, unlike the pause action in handleClick, which passes listenPath.
        EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_REMOVE_PLAY_URL, "other", null))
    }

    /**
     * Unlike musicEnd, a pause keeps the url registered, so the next start can reuse it.
     */
    @Subscribe
    fun musicPause(musicPause: MusicPause) {
        Log.e("PlayInfo", "pause")
        if (musicPause.tag != "other") return
        playing = false
        binding.imgPlayStatus.setImageResource(R.mipmap.play2)
    }

    /**
     * Picker results beyond the adapter's free slots are dropped, and the rest are cached before
     * being added to the grid.
     */
    override fun onUrisSelected(uris: List<Uri>) {
        val needsize: Int = feedBackAdapter!!.getRemainingCount()

        Log.e("cachesssss", "needsize=$needsize")
        // For example, if the grid has 2 free slots and 5 uris come back, only the first 2 are
        // cached. If 1 uri comes back, it is kept as is.
        val urisToCache = if (uris.size > needsize) {
            uris.take(needsize)
        } else {
            uris
        }
        Log.e("cachesssss", "uris size=$urisToCache")
        // Items are added inside the completion callback, so the grid updates only after caching
        // finishes. The cached isVideo flag is carried into each item.
        MediaCacheManager.processImages(context, urisToCache) { cacheData ->
            Log.e("cachesssss", "缓存完成: $cacheData")
            val items: java.util.ArrayList<VideoPicData> =
                java.util.ArrayList<VideoPicData>()
            for (data in cacheData) {
                Log.e("wahlkxckl->", data.toString())
                items.add(
                    VideoPicData(
                        1,
                        data.isVideo,
                        data.path
                    )
                )
            }
            feedBackAdapter?.addItems(items)
        }
    }

    /**
     * Touching outside dismisses through dismissView as a side effect, so CloseDialog is posted as
     * well as returning true.
     */
    override fun isCancelableByTouch(): Boolean {
        dismissView()
        return true
    }

    /**
     * Dispatches every click listener set in setupContent. The publish branch checks, in order,
     * the privacy checkbox, login and VIP skin access before any network work starts.
     */
    override fun handleClick(v: View?) {
        when (v?.id) {
            // Re-recording posts ReRecord and dismisses directly, without the CloseDialog event
            // that dismissView sends.
            R.id.tvReRecord -> {
                EventBus.getDefault().post(ReRecord())
                commonListener?.requestDismiss()
            }

            // The icon is switched right away, but playing itself changes only when the player's
            // EventBus events come back.
            R.id.consListen -> {
                if (playing) {
                    binding.imgPlayStatus.setImageResource(R.mipmap.play2)
                    EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_PAUSE, "other", listenPath, false))
                } else {
                    binding.imgPlayStatus.setImageResource(R.mipmap.pause2)
                    EventBus.getDefault().post(
                        MusicActionBean(
                            0,
                            "other",
                            listenPath,
                            false
                        )
                    )
                }
            }

            R.id.imgClose -> dismissView()

            R.id.tv_watch_user_agreement -> {
                UrlRouter.openUrl(AppConstants.privacyPolicyUrl)
            }

            R.id.tvPub -> {
                // Publishing stops here until the privacy checkbox is ticked. The row holding it
                // shakes three times as a cue.
                if (!binding.privateCheck.isChecked) {
                    ToastHelper.showToast(context, "请勾选已阅读隐私协议")
                    binding.linPri.startAnimation(shakeAnimation(3))
                    return
                }
                // A logged-out user is sent to UserActivity with loginAction set, and publishing
                // does not continue.
                if (!UserInfoManager.isLoggedIn(context)) {
                    val intent = Intent(MyApplication.getCurrentActivity(), UserActivity::class.java)
                    intent.putExtra("loginAction", true)
                    MyApplication.getCurrentActivity().startActivity(intent)

                    return
                }
                //如果是新录音，并且当前选中皮肤是会员，判断用户是不是会员
                if (!replyMode && ((voiceSkinAdapter?.selectedData != null && voiceSkinAdapter?.selectedData!!.is_vip == 1))) {
                    //是会员
                    if (!UserInfoManager.isVip(context)) {
                        //非会员
                        val membershipDialog: CommonNoAnimDialog =
                            CommonNoAnimDialog()
                        val customDialogView: WarmMsgDialogView =
                            WarmMsgDialogView(
                                MyApplication.getAppContext(),
                                "您选择了会员语音皮肤，是否前往开通会员？"
                            )
                        customDialogView.enableCompactLayout()
                        customDialogView.enableCenterText()
                        customDialogView.setConfirmTxt("去开通")
                        customDialogView.setOnWarmConfirmListener(object :
                            WarmMsgDialogView.WarmDialogListener {
                            override fun onConfirm() {
                                membershipDialog.requestDismiss()

                                val commonNoAnimDialog = CommonNoAnimDialog()
                                commonNoAnimDialog.contentView = KnowledgePayView(context)
                                commonNoAnimDialog.styleRes = R.style.MyDialog_notFull
                                commonNoAnimDialog.show(
                                    MyApplication.getCurrentActivity().supportFragmentManager,
                                    "watchMoreView"
                                )
                            }

                            override fun onCancel() {

                            }

                        })
                        membershipDialog.contentView = customDialogView
                        membershipDialog.show(
                            MyApplication.getCurrentActivity().supportFragmentManager,
                            "BindPhoneNumView"
                        )
                        return
                    }
                }
                // Any playback of this recording is paused before uploading starts.
                EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_PAUSE, "other", null))
                // The wait dialog stays up across the whole chain, and every observer in
                // setupListeners closes it on failure or on the final result.
                WaitDialog.show(MyApplication.getCurrentActivity(), "请稍候")
                //开始上传
                if (!replyMode) {
                    //发布新录音，先获取定位再申请hw的token
                    locationHelper.locate(object : LocationHelper.LocationListener {
                        // Coordinates are stored before the token request, so they are ready when
                        // upRecordFinal eventually runs.
                        override fun onLocation(
                            latitude: Double,
                            longitude: Double
                        ) {
                            Log.e(TAG, "2")
                            lat = latitude
                            lng = longitude
                            recordVm?.requestHwToken()
                        }

                        // On a location failure the chain stops here, and no token is requested.
                        override fun onFailure() {
                            Log.e(TAG, "4")
                            TipDialog.show("定位获取失败，请稍后重试")
                        }


                    })

                } else {
                    // Replies skip location entirely, and uploadRecord is later sent "0" for both
                    // coordinates.
                    recordVm?.requestHwToken()
                }
            }

            R.id.tv2Vip -> {
                val commonNoAnimDialog = CommonNoAnimDialog()
                commonNoAnimDialog.contentView = KnowledgePayView(context)
                commonNoAnimDialog.styleRes = R.style.MyDialog_notFull
                commonNoAnimDialog.show(
                    MyApplication.getCurrentActivity().supportFragmentManager,
                    "watchMoreView"
                )
            }
        }
    }

    /**
     * Wires the publish chain: token, then voice upload, then either attachment uploads or the
     * reply upload, then the record result. Each step is triggered by the previous observer.
     * commonListener and its dialog fragment must exist, or the !! calls throw.
     */
    override fun setupListeners() {
        // The ViewModel and every observer are scoped to the hosting dialog fragment, so results
        // stop arriving once that fragment is destroyed.
        recordVm = ViewModelProvider(commonListener!!.asDialogFragment()!!)[RecordVm::class.java]
        recordVm!!.getRecordLiveData()?.observe(
            commonListener!!.asDialogFragment()!!
        ) { resultForRecord ->
            WaitDialog.dismiss()
            // A null result ends the chain with a generic failure toast.
            if (resultForRecord == null) {
                LogWriter.writeLog(TAG, "send FAIL")
                ToastHelper.showToast(context, "发布失败")
                return@observe
            }
            if (resultForRecord.status != 1) {
                //status!=1
                LogWriter.writeLog(TAG, "send FAIL 2")
                // When the server reports disabled as 0, its message is shown as a toast.
                // Otherwise a DisableView with the reason and time is shown in the fragment's
                // child manager.
                if (resultForRecord.data.disabled == 0) {
                    ToastHelper.showToast(context, resultForRecord.msg)
                } else {
                    val commonNoAnimDialog = CommonNoAnimDialog()
                    val disableView = DisableView(
                        context,
                        resultForRecord.data.reason,
                        resultForRecord.data.time
                    )
                    // The disable notice only closes its own dialog. The publish panel stays open.
                    disableView.setonDisableConfirmListener {
                        commonNoAnimDialog.dismiss()
                    }
                    commonNoAnimDialog.contentView = disableView
                    commonListener?.asDialogFragment()?.childFragmentManager?.let {
                        commonNoAnimDialog.show(
                            it,
                            "disableView"
                        )
                    }
                }
                return@observe
            }
            LogWriter.writeLog(TAG, "send SUCCESS")

            // The successful result is re-posted on EventBus for other listeners before the panel
            // closes.
            EventBus.getDefault().post(resultForRecord)
            ToastHelper.showToast(context, resultForRecord.msg ?: "发布成功")
            dismissView()
        }

        //hw获取token
        recordVm!!.getHwTokenLiveData()?.observe(
            commonListener!!.asDialogFragment()!!
        ) { resultForHwToken ->
            if (resultForHwToken == null || resultForHwToken.status != 1) {
                // A null token result or one with status other than 1 aborts the chain and closes
                // the wait dialog. The server message is used when there is one.
                Log.e(TAG, "hwtoken get fail")
                ToastHelper.showToast(context, resultForHwToken?.msg ?: "获取token失败")
                WaitDialog.dismiss()
                return@observe
            }
            // The token's project_id and token are used to upload the recording at listenPath.
            Log.e(TAG, "hwtoken get success,upVoiceToHw")
            //上传录音文件
            recordVm?.uploadVoiceToHw(
                resultForHwToken.data.project_id,
                resultForHwToken.data.token,
                listenPath
            )
        }

        //上传hw录音
        recordVm!!.getVoiceToHwLiveData()?.observe(
            commonListener!!.asDialogFragment()!!
        ) { resultForUpVoiceToHw ->
            transTxt =
                if (resultForUpVoiceToHw == null || resultForUpVoiceToHw.result == null || resultForUpVoiceToHw.result.text == null) {
                    ""
                } else {
                    resultForUpVoiceToHw.result.text
                }
            // Whatever the transcription result, the chain goes on. A failed transcription only
            // leaves transTxt empty.
            Log.e(TAG, "voice2Words result transTxt = $transTxt")
            // A new recording continues to attachment uploads, while a reply is sent at once with
            // here_id and "0" coordinates.
            if (!replyMode) {
                Log.e(TAG, "upRecord")
                uploadMedia()
            } else {
                Log.e(TAG, "addRecordComment")
                recordVm?.uploadRecord(
                    listenPath,
                    "0",
                    "0",
                    recordTime,
                    transTxt,
                    here_id.toString()
                )
            }
        }
        // Collects attachment upload results. Any result with a code other than 1 stops publishing
        // and closes the wait dialog, and uploads still in flight are then ignored.
        recordVm!!.getUploadLiveData()?.observe(
            commonListener!!.asDialogFragment()!!
        ) { resultForUpload ->
            Log.e(TAG, resultForUpload.msg)
            if (resultForUpload.code != 1) {
                ToastHelper.showToast(context, resultForUpload.msg)
                WaitDialog.dismiss()
                return@observe
            }
            //上传成功
            if (resultForUpload.type == AppConstants.pngMimeType) {
                //上传pic
                Log.e(TAG, "PNG->" + resultForUpload.file.size)
                uploadedFiles.addAll(resultForUpload.file)
            } else if (resultForUpload.type == AppConstants.mp4MimeType) {
                Log.e(TAG, "VIDEO->" + resultForUpload.file.size)
                //上传video
                uploadedFiles.addAll(resultForUpload.file)
            }
            Log.e(TAG, "upload_num1->$uploadCount")
            // The count drops by the number of files in this result. For example, 3 pending minus
            // a video result with 1 file leaves 2, and an image result with 2 files then leaves 0.
            uploadCount -= resultForUpload.file.size

            Log.e(TAG, "upload_num->$uploadCount")
            // Only the result that brings the count to exactly zero triggers the final send, with
            // the collected names as a JSON array.
            if (uploadCount == 0) {
                Log.e(TAG, "FINAL TO SEND")
                var fileLists: String? = null
                if (uploadedFiles.size > 0) {
                    val gson = Gson()
                    fileLists = gson.toJson(uploadedFiles)
                }
                upRecordFinal(fileLists.toString())
            }
        }
        // Handles the fresh skin list from requestVoiceSkin. A null result, a status other than 1,
        // or an empty list leaves the adapter as it was.
        recordVm!!.getVoiceSkinLiveData()?.observe(
            commonListener!!.asDialogFragment()!!
        ) { resultForVoiceSkin ->
            if (resultForVoiceSkin == null || resultForVoiceSkin.status != 1) {
                return@observe
            }
            if (resultForVoiceSkin.data == null || resultForVoiceSkin.data.size <= 0) {
                return@observe
            }
            Log.e("sjdfkljsflsdf", "reset =" + resultForVoiceSkin.data.size)

            // The full list is cached whenever it arrives, even when the adapter is not changed
            // below.
            VoiceSkinManager.saveVoiceSkins(resultForVoiceSkin.data)

            // The list is extended only when it holds exactly two entries. A longer list means
            // frequently used skins are already shown.
            if (voiceSkinAdapter != null && voiceSkinAdapter?.getDataList() != null && voiceSkinAdapter?.getDataList()!!.size == 2) {
                val oftenUseSkins: List<ResultForVoiceSkin.Data> =
                    resultForVoiceSkin.data.take(3)
                VoiceSkinManager.saveOftenUseSkins(oftenUseSkins)
                // A copy of the adapter's list is extended and then set back.
                val newDataList: MutableList<ResultForVoiceSkin.Data> = voiceSkinAdapter?.getDataList()!!.toMutableList()
                // The first three server skins go between the first and second entries. For
                // example, [A, B] plus [s1, s2, s3] becomes [A, s1, s2, s3, B].
                newDataList.addAll(1, oftenUseSkins)
                voiceSkinAdapter?.setDataList(newDataList)
                Log.e("sjdfkljsflsdf", "reset ssssss =" + newDataList.size)
            }
        }
        // New recordings show the cached skins at once and then ask for a fresh list, which the
        // observer above merges in.
        if (!replyMode) {
            // 获取常用语音皮肤
            val allSkins = VoiceSkinManager.getAllSkins()
            voiceSkinAdapter?.setDataList(allSkins)
            Log.e("sjdfkljsflsdf", "size=" + allSkins.size)
            recordVm?.requestVoiceSkin()
        }
    }


    /**
     * Reads the same flag that the EventBus handlers and the listen button use.
     */
    fun isPlay(): Boolean {
        return playing
    }

    fun setPlay(r1: Boolean) {
        playing = r1
    }

    fun setHereId(id: Int) {
        here_id = id
    }

    /**
     * Builds the panel: resets the selected skin, sets the VIP button and bottom margin, builds
     * the skin grid for new recordings and the attachment grid for both modes, registers on
     * EventBus and shows the recording length.
     */
    override fun setupContent() {

        // 设置默认选择第一个
        AppConstants.voiceSkinId = 0
        // tv2Vip is hidden for non-members and shown for members.
        if (!UserInfoManager.isVip(context)) {
            ViewVisibilityUtil.setGone(binding.tv2Vip)
        } else {
            ViewVisibilityUtil.setVisible(binding.tv2Vip)
        }
        val layout = binding.consRecordSuccess
        val params = layout.layoutParams as ConstraintLayout.LayoutParams
        // The bottom margin is the navigation bar height plus 15 dp, so the panel sits above the
        // system navigation bar.
        params.bottomMargin = AppConstants.navigationBarHeight + ViewUtils.dp2px(
            MyApplication.getAppContext(), 15
        )
        binding.consRecordSuccess.layoutParams = params

        binding.imgClose.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)

        binding.imgPlayStatus.setColorFilter(Color.parseColor("#333333"), PorterDuff.Mode.SRC_IN)
        if (replyMode) {
            // A reply carries neither attachments nor a voice skin, so their views are hidden.
            ViewVisibilityUtil.setGone(binding.linPic)
            ViewVisibilityUtil.setGone(binding.recyclerPic)
            ViewVisibilityUtil.setGone(binding.linWarm)
            ViewVisibilityUtil.setGone(binding.tvPic)
            ViewVisibilityUtil.setGone(binding.recyclerVoiceSkin)
        } else {
            // The skin grid has 5 columns with 10 dp spacing.
            binding.recyclerVoiceSkin?.layoutManager = GridLayoutManager(context, 5)
            voiceSkinAdapter = VoiceSkinAdapter(context)
            voiceSkinAdapter!!.listener = (object : VoiceSkinAdapter.OnSkinSelectListener {
                override fun onSkinSelected(skin: ResultForVoiceSkin.Data) {
                    // An id of -1 opens the full skin selection screen instead of selecting
                    // anything.
                    if (skin.id == -1) {
                        val intent = Intent(
                            MyApplication.getCurrentActivity(),
                            VoiceSkinSelectActivity::class.java
                        )
                        MyApplication.getCurrentActivity().startActivity(intent)
                    } else {
                        // Skin id 0 is selected but never added to the often-used list.
                        if (skin.id != 0) {
                            VoiceSkinManager.addOftenUseSkin(skin)
                        }
                        AppConstants.voiceSkinId = skin.id
                    }
                }

            })
            binding.recyclerVoiceSkin.adapter = voiceSkinAdapter
            binding.recyclerVoiceSkin.addItemDecoration(
                SimpleGridSpaceDecoration(
                    5,
                    ViewUtils.dp2px(context, 10)
                )
            )
        }

        // Registration is undone in unbind. Every @Subscribe handler in this class depends on it.
        EventBus.getDefault().register(this)

        // Attachments use a 3-column grid with 10 dp spacing.
        binding.recyclerPic.layoutManager = GridLayoutManager(context, 3)
        val spacing = ViewUtils.dp2px(
            context, 10
        ) // 间距10dp
        binding.recyclerPic.addItemDecoration(
            SimpleGridSpaceDecoration(
                3, spacing
            )
        )
        feedBackAdapter = FeedBackSelectAdapter(context)
        feedBackAdapter!!.listener = this
        binding.recyclerPic.adapter = feedBackAdapter
        Log.e(
            "sdkfjslkdjfklsjdf", "set time=" + recordTime + " ,result=" + (Math.rint(
                recordTime * 1.0 / 1000
            )).toFloat()
        )

        // Math.rint rounds half to even, so 2500 ms shows as 2" and 3500 ms shows as 4". Other
        // values round to the nearest whole second, such as 2400 ms to 2".
        binding.tvRecordTime.text = "" + (Math.rint(
            recordTime * 1.0 / 1000
        )).toFloat().toInt() + "\""
        // Every click goes to handleClick, which this view implements through its base class.
        binding.tvReRecord.setOnClickListener(this)
        binding.consListen.setOnClickListener(this)
        binding.imgClose.setOnClickListener(this)
        binding.tvWatchUserAgreement.setOnClickListener(this)
        binding.tvPub.setOnClickListener(this)
        binding.tv2Vip.setOnClickListener(this)
    }


    /**
     * Balances the EventBus registration in setupContent.
     */
    override fun unbind() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * On Android 12 and later, dimming is replaced by a blur behind the dialog over a transparent
     * window background. Older versions keep the default dim.
     */
    override fun onShow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val window: Window =
                commonListener!!.asDialogFragment()?.dialog!!.window!!
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            // The blur radius is 30 px and only takes effect together with FLAG_BLUR_BEHIND.
            window.attributes.setBlurBehindRadius(30)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    companion object {
        /**
         * Opens VideoPlayActivity for the given url, using the current activity. onPicSelected
         * calls it when a video is tapped in the preview.
         */
        fun playVideo(url: String) {
            val intent = Intent(MyApplication.getCurrentActivity(), VideoPlayActivity::class.java)
            intent.putExtra("url", url)
            MyApplication.getCurrentActivity().startActivity(intent)
        }
    }


}
