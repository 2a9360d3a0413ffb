/*
 * Shows a swipeable pager of location-tagged voice posts over a Huawei map, plays each post's
 * audio and then its reply comments, and moves on when playback ends. Posts arrive from the view
 * model's LiveData, from a ResultForHereNew EventBus event, or from the JSON cached under
 * "hereData" once the map is ready; mergeHereData drops ids already held, appends the rest to the
 * adapter and adds their markers. Each page selection runs onPageSelectedAt, which resets audio
 * and bubbles and animates the camera; placeHereOnMap then starts the post's audio. Each musicEnd
 * plays the next reply through playReply, and when none remain advanceOrFetch either schedules
 * advanceRunnable or fetches more. huaweiMap must be set by onMapReady before mergeHereData or
 * placeHereOnMap run, since both dereference it.
 */
package com.quaveria.android.fragment.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapView
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MapStyleOptions
import com.quaveria.android.R
import com.quaveria.android.adapter.HomeDiscoverAdapter
import com.quaveria.android.base.fragment.HomeViewpagerFragment
import com.quaveria.android.bean.BackBaiDuMap
import com.quaveria.android.bean.CurrentIsForeGround
import com.quaveria.android.bean.GetBaiDuMap
import com.quaveria.android.bean.MusicActionBean
import com.quaveria.android.bean.MusicEnd
import com.quaveria.android.bean.MusicPause
import com.quaveria.android.bean.PauseMain
import com.quaveria.android.bean.PlayInfoBean
import com.quaveria.android.bean.ResultForDanmaku
import com.quaveria.android.bean.ResultForHereNew
import com.quaveria.android.bean.VoiceComment
import com.quaveria.android.databinding.FragmentHomeDiscoverBinding
import com.quaveria.android.music.AudioFocusHelper
import com.quaveria.android.music.MusicServiceHelper
import com.quaveria.android.util.LocationHelper
import com.quaveria.android.util.MapCameraAnimator
import com.quaveria.android.util.MapMarkHelper
import com.quaveria.android.util.PermissionHelper
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil
import com.quaveria.android.vm.HomeDiscoverVm

import app.config.AppConstants

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered with getMapAsync in initView, so onMapReady is where huaweiMap first becomes
 * non-null.
 */
class FragmentDiscover : HomeViewpagerFragment(), OnMapReadyCallback {
    /**
     * Clears the pending flag before moving one page forward; the resulting page change runs
     * onPageSelectedAt. Smooth scrolling is turned off when AppConstants.subtitleOn is true.
     */
    private val advanceRunnable = Runnable {
        autoSwitchPending = false
        binding.viewpager2.setCurrentItem(currentIndex + 1, !AppConstants.subtitleOn)
    }

    /**
     * Runs once a post and its replies have finished. pausePlayback removes the posted runnable
     * but leaves autoSwitchPending set, so startPlayback can post it again with a fresh 2000 ms
     * delay.
     */
    private fun advanceOrFetch() {
        // With a null item list the right side is -1, so index 0 still takes the advance branch.
        if (currentIndex != (adapter?.items?.size ?: 0) - 1) {
            autoSwitchPending = true
            handler?.postDelayed(advanceRunnable, 2000)
            Log.e("swiperindex", "play next")
        } else {
            Log.e("swiperindex", "play end all ,gotoget new data....")
            // lastIndex records the last position before the fetch; mergeHereData compares
            // currentIndex with it to advance once new items land.
            lastIndex = (if (adapter?.items == null) 0 else adapter?.items?.size!!) - 1
            fetchHereData()
        }
    }

    /**
     * Assigned in onPageSelectedAt; getPlayInfo reads its url, so a page must have been selected
     * before the first PlayInfoBean arrives.
     */
    lateinit var currentMainVoice: ResultForHereNew.Data

    // 首次使用时在主线程创建
    private var handler: Handler? = null
        get() {
            // The getter fills the field on first read and never returns null afterwards, so
            // advanceRunnable is always posted and removed on this one main-looper Handler.
            if (field == null) {
                field = Handler(Looper.getMainLooper())
            }
            return field
        }
    lateinit var binding: FragmentHomeDiscoverBinding
    private var mapView: MapView? = null
    private var huaweiMap: HuaweiMap? = null
    private var mapController: MapMarkHelper? = null
    private var cameraAnimator: MapCameraAnimator? = null
    private var viewModel: HomeDiscoverVm? = null
    private var adapter: HomeDiscoverAdapter? = null
    private val locationHelper = LocationHelper()
    /**
     * Selected page position, updated only in onPageSelected; used to index adapter.items
     * throughout.
     */
    private var currentIndex = 0
    /**
     * Set by fetchHereData and cleared by mergeHereData or the LiveData observer; while true,
     * onPageSelected does not start another prefetch.
     */
    private var loadingData: Boolean = false
    /**
     * Set by getPlayInfo and startPlayback, cleared by musicEnd, musicPause and 100 ms after
     * pausePlayback; the play and reply clicks use it to choose pause or resume.
     */
    private var playing = false
    /**
     * True while a reply rather than the post itself is playing; getPlayInfo uses it to pick which
     * progress ring moves.
     */
    private var replyPlaying = false
    private var replyCount = 0
    /**
     * True when the URL now playing equals currentMainVoice.url; chooses the play-status icon.
     */
    private var isCurrentMainVoice = false
    /**
     * The first selection uses showAtLocation plus the slide-up; later ones use
     * moveCameraToLocation.
     */
    private var firstOpen = true
    /**
     * Guards against repeated onPageSelected callbacks for the same position.
     */
    private var lastSelectPosition = -1
    /**
     * Compared with the next post's picture state so the enter or exit animation runs only on a
     * change.
     */
    var picVisible: Boolean = false // 跟踪可见状态
    /**
     * Clip length in seconds; getPlayInfo uses it times 1000 as a floor for the reported total.
     */
    var currentDuration: Int = 0
    /**
     * Next reply to play in the current post's list; placeHereOnMap resets it to 0.
     */
    private var replyIndex = 0
    var lastIndex = 0
    var autoSwitchPending = false
    var textAnimator: ValueAnimator? = null

    /**
     * The observer treats a null result, a status other than 1, or an empty data list as a
     * failure, and shows the toast only while the adapter holds no items, so a failed later fetch
     * is silent. A status-1 result with null data still reaches mergeHereData, which ignores it.
     */
    override fun initData() {
        viewModel = ViewModelProvider(this).get(HomeDiscoverVm::class.java)
        viewModel?.discoverLiveData?.observe(
            this
        ) { it: ResultForHereNew? ->
            this.loadingData = false
            val newData = it?.data
            if (it == null || it.status != 1 || newData != null && newData.size == 0) {
                Log.e("jskldjfklsd", "null heredata")
                if (adapter?.items != null && adapter?.items?.size == 0) {
                    ToastHelper.showToast(
                        requireContext(),
                        "获取数据异常"
                    )
                }
            } else {
                Log.e("sjdfkslfdklsjdf", "3")
                this.mergeHereData(it, false)
            }
        }
        AudioFocusHelper.requestAudioFocus()
    }

    override fun createAnimation(enter: Boolean): Animation? {
        return null
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Paired with unregister in onDestroyView; the @Subscribe methods receive events only
        // between the two.
        EventBus.getDefault().register(this)
        this.firstOpen = true
        ViewVisibilityUtil.show(binding.mapTransBg)
        ViewVisibilityUtil.show(binding.mapTransBg2)
        // The pager, gif row and both control views start pushed down by navigationBarHeight plus
        // 250dp. They stay there until the first page selection calls slideUpWithSpring on them.
        val layoutParams =
            binding.linGif.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = AppConstants.navigationBarHeight
        binding.linGif.layoutParams = layoutParams
        binding.viewpager2.translationY =
            (AppConstants.navigationBarHeight + ViewUtils.dp2px(
                requireContext(),
                250
            )).toFloat()
        binding.linGif.translationY =
            (AppConstants.navigationBarHeight + ViewUtils.dp2px(
                requireContext(),
                250
            )).toFloat()
        binding.voiceControlView.translationY =
            (AppConstants.navigationBarHeight + ViewUtils.dp2px(
                requireContext(),
                250
            )).toFloat()
        binding.timeControlView.translationY =
            (AppConstants.navigationBarHeight + ViewUtils.dp2px(
                requireContext(),
                250
            )).toFloat()
        val params =
            binding.viewBg.layoutParams as ConstraintLayout.LayoutParams
        // viewBg is sized to the navigation bar height plus 150dp.
        params.height = AppConstants.navigationBarHeight + ViewUtils.dp2px(
            requireContext(),
            150
        )
        binding.viewBg.layoutParams = params
        // The MapView is built with no saved state and only added to consMap in onMapReady, 600 ms
        // after the map is ready.
        mapView = MapView(context)
        mapView?.onCreate(null)
        mapView?.getMapAsync(this)
        mapController = MapMarkHelper()
        cameraAnimator = MapCameraAnimator(handler)
        adapter = HomeDiscoverAdapter(requireActivity(), true)
        binding.viewpager2.setAdapter(adapter)
        binding.viewpager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Log.e(
                    "swiperindex",
                    "swichviewpager position=" + position + " ,lastSelectPosition=" + lastSelectPosition
                )
                // A second callback for the position already handled is ignored.
                if (lastSelectPosition == position) {
                    return
                }
                if (adapter?.items!!.size <= 0) {
                    return
                }
                lastSelectPosition = position
                currentIndex = position
                Log.e("switchviewpager2", "currentIndex=" + currentIndex)
                // Prefetches when the selection is within the last two items: with 10 items,
                // positions 8 and 9 pass (position > 7).
                if (position > ((if (adapter?.items == null) 0 else adapter?.items?.size)!! - 3) && !loadingData) {
                    Log.e("swiperindex", "start getglobaldata")
                    this@FragmentDiscover.fetchHereData()
                }
                this@FragmentDiscover.onPageSelectedAt(position)
            }
        })
        binding.touchTag.setOnClickListener(this)
        binding.mapTransBg2.setOnClickListener(this)
        binding.imgPlayStatus.setOnClickListener(this)
        binding.framReply.setOnClickListener(this)
        binding.iv1.setOnClickListener(this)
        binding.iv2.setOnClickListener(this)
        binding.iv3.setOnClickListener(this)
        // The two control views hold references to each other.
        binding.voiceControlView.setTimeControlView(binding.timeControlView)
        binding.timeControlView.setVoiceControlView(binding.voiceControlView)
    }

    private var replyText: String = ""
    /**
     * Returns true when a reply was started; callers store the result in replyPlaying. When the
     * "isSkipReply" preference is true, or every reply has been played, it hides the reply text,
     * clears bubbles and returns false. Otherwise it plays replyList[replyIndex] and shows the
     * unplayed count including this one: with 4 replies and replyIndex 1 the badge shows 3, then
     * replyIndex becomes 2.
     */
    fun playReply(): Boolean {
        val data = adapter?.items?.get(currentIndex)
        val replyList = commentsByHereId[data?.id]
        val isSkipReply = PreferenceHelper.getInstance(requireContext())?.get("isSkipReply", false)
        // The framReply click stores false for this preference before calling, so a manual tap
        // always gets past this check.
        if (replyIndex < (replyList?.size ?: 0) && !(isSkipReply as Boolean)) {
            Log.e("currentplayreplyvoice=", "$replyIndex,total=${replyList?.size}")
            val item = replyList!![replyIndex]
            currentDuration = item?.duration!!
            EventBus.getDefault().post(MusicActionBean(0,item.url?:"",true))
            replyCount = replyList.size - replyIndex
            binding.replyNotPlayNum.text = replyCount.toString()
            showReplyBubble(item.duration,item.id)
            replyIndex++
            replyText = item.content ?: ""
            if (replyText != "") {
                ViewVisibilityUtil.show(binding.framReplyTxt)
                // Durations of zero or less scroll the text over 10 seconds.
                showReplyText(if (item.duration <= 0) 10 else item.duration)
            } else {
                ViewVisibilityUtil.hide(binding.framReplyTxt)
            }
            // The post marker is removed while a reply plays; placeHereOnMap puts an overlay
            // marker back.
            mapController?.removeMarker()
            return true
        } else {
            ViewVisibilityUtil.hide(binding.framReplyTxt)
            clearBubbles()
            return false
        }
    }

    /**
     * Sets the text 175dp to the right, then in post, after layout, sizes the view to the measured
     * text width and moves translationX linearly from start to end = -width + start/2 over
     * playtime seconds. With 175dp = 350 px and a 600 px text, it runs from 350 to -425 and sits
     * at -37.5 halfway. Any earlier text animator is cancelled first.
     */
    fun showReplyText(playtime: Int) {
        val initialTranslationX = ViewUtils.dp2px(requireContext(), 175)
        binding.replyVoiceText.translationX = initialTranslationX.toFloat()
        binding.replyVoiceText.text = replyText
        binding.replyVoiceText.post {
            var paint = binding.replyVoiceText.paint;
            var width = paint.measureText(replyText)
            Log.e("hsdkjfslkjflskdf", "width=" + width)
            val layoutParams = binding.replyVoiceText.layoutParams
            (layoutParams as FrameLayout.LayoutParams).width = width.toInt()
            binding.replyVoiceText.setLayoutParams(layoutParams)
            textAnimator?.cancel()
            textAnimator = ValueAnimator.ofFloat(0f, 1f)
            textAnimator!!.duration = playtime * 1000L
            textAnimator!!.addUpdateListener {
                val fraction = (it.animatedValue as Float)

                val end: Float = -width + initialTranslationX.toFloat() / 2
                val start: Float = initialTranslationX.toFloat()
                val currentTranslation = start - (start - end) * fraction
                binding.replyVoiceText.translationX = currentTranslation

            }
            textAnimator!!.interpolator = LinearInterpolator()
            textAnimator!!.start()
        }
    }

    /**
     * Cancels a scheduled advance but keeps autoSwitchPending, pauses audio, bubbles and text, and
     * hides the marker; playing is cleared 100 ms later on a Handler bound to the calling thread's
     * looper.
     */
    fun pausePlayback() {
        if (autoSwitchPending) {
            Log.e("sjdflkjsdlfsjdlfkjd", "pause")
            handler?.removeCallbacks(advanceRunnable)
        }
        EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_PAUSE, null))
        EventBus.getDefault().post(MusicActionBean(9, null))
        pauseBubbles()
        textAnimator?.pause()
        mapController?.hideMarker()
        Handler().postDelayed({
            playing = false
        }, 100)
    }

    /**
     * Posts the scheduled advance again if one was pending, then pauses and releases the "other"
     * player; 300 ms later it resumes audio, sets playing and resumes bubbles, text and marker.
     */
    fun startPlayback() {
        if (autoSwitchPending) {
            Log.e("sjdflkjsdlfsjdlfkjd", "resume")
            handler?.postDelayed(advanceRunnable, 2000)
        }
        EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_PAUSE, "other", null))
        EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_RELEASE, "other", null))
        Handler().postDelayed({
            EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_RESUME, null))
            EventBus.getDefault().post(MusicActionBean(10, null))
            playing = true
            resumeBubbles()
            textAnimator?.resume()
            mapController?.showMarker()
        }, 300)
    }

    @Subscribe
    fun CurrentIsForeGround(currentIsForeGround: CurrentIsForeGround) {
        // Foreground events do nothing here.
        if (!currentIsForeGround.isForeGround) {
            // When the app goes to the background with canBgListen set, a pending advance runs at once
            // instead of waiting out its delay.
            if (AppConstants.canBgListen && autoSwitchPending) {
                autoSwitchPending = false
                handler?.removeCallbacks(advanceRunnable)
                handler?.post(advanceRunnable)
                Log.e("jsldjflksdfjsdf", "switch next")
            }
            Log.e("jsldjflksdfjsdf", "***************")
        }
    }

    /**
     * pause picks pausePlayback or startPlayback; destory also removes the advance and clears the
     * flag, so a later startPlayback does not post it again.
     */
    @Subscribe
    fun PauseMain(pauseMain: PauseMain) {
        if (pauseMain.pause) {
            pausePlayback()
        } else {
            startPlayback()
        }
        if (pauseMain.destory) {
            handler?.removeCallbacks(advanceRunnable)
            autoSwitchPending = false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun ResultForHereNew(it: ResultForHereNew) {
        Log.e("swiperindex", "DelayToGetHereData....from eventbus2")
        Log.e("sjdfkslfdklsjdf", "1")
        this.mergeHereData(it, false)
    }

    override fun createView(): View {
        binding = FragmentHomeDiscoverBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun onClickView(view: View?) {
        when (view?.id) {
            R.id.imgPlayStatus -> {
                // Tapping during a reply abandons the rest: it stops the text and bubbles, zeroes
                // the reply ring and restarts the current post through placeHereOnMap, which also
                // resets replyIndex to 0.
                if (replyPlaying) {
                    textAnimator?.cancel()
                    textAnimator = null
                    clearBubbles()
                    replyPlaying = false
                    binding.circularProgressBar2.progress = 0f
                    val data = adapter?.items!![currentIndex]
                    placeHereOnMap(data)
                } else {
                    if (playing) {
                        pausePlayback()
                    } else {
                        startPlayback()
                    }
                }
            }

            R.id.framReply -> {
                // Starts replies from replyIndex when none is playing; during a reply the tap only
                // pauses or resumes.
                if (!replyPlaying) {
                    PreferenceHelper.getInstance(requireContext())?.apply {
                        this.put("isSkipReply", false)
                    }
                    binding.circularProgressBar.progress = 0f
                    replyPlaying = playReply()
                } else {
                    if (playing) {
                        pausePlayback()
                    } else {
                        startPlayback()
                    }
                }
            }

            R.id.iv1 -> {
                val ivs = arrayListOf(
                    binding.iv1,
                    binding.iv2,
                    binding.iv3
                )
                // Each thumbnail passes its own index, 0 to 2, with the full picUrls list.
                viewModel?.showPicWatch(ivs, 0, picUrls)
            }

            R.id.iv2 -> {
                val ivs = arrayListOf(
                    binding.iv1,
                    binding.iv2,
                    binding.iv3
                )
                viewModel?.showPicWatch(ivs, 1, picUrls)
            }

            R.id.iv3 -> {
                val ivs = arrayListOf(
                    binding.iv1,
                    binding.iv2,
                    binding.iv3
                )
                viewModel?.showPicWatch(ivs, 2, picUrls)
            }

            R.id.touchTag -> {
                Log.e("sjdfklsjdflkjsdklfsd", "1")
                binding.voiceControlView.closeView()
                binding.timeControlView.close()
            }
        }
    }

    /**
     * Appends only items whose id is not already in the adapter and adds markers for just those.
     * Ids repeated inside one batch are not filtered against each other, since oldIds is filled
     * only from the old list. Example: old ids {1,2,3}, new [3,4] appends only 4.
     */
    fun mergeHereData(it: ResultForHereNew, init: Boolean) {
        this.loadingData = false
        val newData: List<ResultForHereNew.Data?>? = it.data
        if (newData != null && !newData.isEmpty()) {
            Log.e("swiperindex", "new datasize=" + newData.size)
            val adapter = this.adapter
            if (adapter == null) {
                Log.e("swiperindex", "adapter is null, skip setGlobalData")
                return
            }

            val oldData = adapter.items
            Log.e("swiperindex", "oldData datasize=" + oldData!!.size)

            // 使用 id 去重
            val oldIds = HashSet<Int?>()
            for (old in oldData) {
                oldIds.add(old!!.id)
            }

            val finalNewData = ArrayList<ResultForHereNew.Data>()
            for (newItem in newData) {
                if (!oldIds.contains(newItem!!.id)) {
                    finalNewData.add(newItem)
                }
            }

            Log.e("swiperindex", "final new add datasize=" + finalNewData.size)

            // 核心：只传入新增部分！
            adapter.addItems(finalNewData)


            // init is true only for the cached data merged from onMapReady; huaweiMap must already
            // be set.
            mapController?.addMarkers(requireContext(), huaweiMap!!, finalNewData, init)
            // Advances once after a fetch made at the end of the list: 5 items, currentIndex 4 =
            // lastIndex, 3 new items give size 8, and 4 < 7 moves to page 5. At index 0 this never
            // fires.
            if (currentIndex > 0 && currentIndex == lastIndex && currentIndex < (if (this.adapter == null || this.adapter!!.items == null) 0 else (this.adapter!!.items
                    ?.size ?: 0)) - 1
            ) {
                Log.e("swiperindex", "auto switch index*************")
                binding.viewpager2.setCurrentItem(currentIndex + 1, !AppConstants.subtitleOn)
            }
        } else {
            Log.e("swiperindex", "newData is null or empty")
        }
    }

    /**
     * Holds at most one animator, since showReplyBubble clears the list before adding.
     */
    private val bubbleAnimators = ArrayList<ValueAnimator?>()
    /**
     * Cancelling before clearing stops update listeners from writing layout params to views that
     * are about to be removed.
     */
    private fun clearBubbles() {
        for (animator in bubbleAnimators) {
            animator?.cancel()
        }
        bubbleAnimators.clear()
        binding.consReplyGroup.removeAllViews()
    }

    fun pauseBubbles() {
        for (animator in bubbleAnimators) {
            animator?.pause()
        }
    }

    fun resumeBubbles() {
        for (animator in bubbleAnimators) {
            animator?.resume()
        }
    }

    @SuppressLint("SetTextI18n")
    fun showReplyBubble(duration: Int, commentNo: Int) {
        clearBubbles()
        val layoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        val inflater = LayoutInflater.from(requireContext())
        val bubbleView = inflater.inflate(R.layout.layout_reply, null, false)
        val textView = bubbleView.findViewById<TextView>(R.id.tvUid)
        textView.text = "UH" + commentNo
        // 将泡泡添加到容器（起始位置在容器右侧外 60dp）
        layoutParams.rightToRight = R.id.cons_reply_group
        layoutParams.bottomToBottom = R.id.cons_reply_group
        val offscreenX =
            -ViewUtils.dp2px(requireContext(), 60)
        layoutParams.marginEnd = offscreenX
        bubbleView.layoutParams = layoutParams
        binding.consReplyGroup.addView(bubbleView)
        val containerHeight =
            binding.consReplyGroup.height
        // Reads the container's height as already laid out; Math.random is in [0,1), so a 300 px
        // container gives startY from 100 up to but not including 300.
        val startY = containerHeight / 3 + (Math.random() * containerHeight * 2 / 3)
            .toInt()

        // 创建动画（右边距从 -60dp 移动到容器宽度，同时随机上移）
        val animator = ValueAnimator.ofFloat(0f, 1f)
        val startX = offscreenX
        animator.duration = duration * 1000L
        animator.addUpdateListener { animation ->
            val animatedValue =
                animation.animatedValue as Float
            val currentX =startX+ ((binding.consReplyGroup.width - offscreenX) * animatedValue).toInt()
            layoutParams.marginEnd = currentX
            layoutParams.bottomMargin=((startY * animatedValue).toInt())
            bubbleView.layoutParams = layoutParams
        }
        animator.start()
        bubbleAnimators.add(animator)
    }

    /**
     * Plays the post itself. It stops any reply text, projects the post's lat/lng to screen pixels
     * and places linPlayStatus 65dp left of and 20dp above that point. It then fills the main
     * ring, starts the audio, shows the reply button with its count when comments are cached,
     * resets replyIndex and draws the overlay marker. Requires huaweiMap.
     */
    fun placeHereOnMap(data: ResultForHereNew.Data) {
        ViewVisibilityUtil.hide(binding.framReplyTxt)
        textAnimator?.cancel()
        textAnimator = null
        val latLng = data.let { LatLng(it.lat,it.lng) }
        replyPlaying = false
        val projection = huaweiMap?.getProjection()
        val screenPosition = projection!!.toScreenLocation(latLng)
        val layoutParams0 = binding.linPlayStatus.layoutParams as ConstraintLayout.LayoutParams
        layoutParams0.marginStart = screenPosition.x - ViewUtils.dp2px(
            requireContext(),
            65
        );
        layoutParams0.topMargin = screenPosition.y - ViewUtils.dp2px(
            requireContext(),
            20
        );
        binding.linPlayStatus.layoutParams = layoutParams0
        binding.circularProgressBar.progress = 100f
        currentDuration = data?.duration!!
        EventBus.getDefault().post(MusicActionBean(0,data.url?:"",true))
        val replyList = commentsByHereId[data.id]
        if (replyList != null) {
            ViewVisibilityUtil.show(binding.framReply)
            replyCount = replyList.size
            binding.replyNotPlayNum.text = replyCount.toString()
        } else {
            ViewVisibilityUtil.hide(binding.framReply)
        }
        replyIndex = 0
        mapController?.showOverlayMarker(requireContext(),huaweiMap,data)
    }

    /**
     * Unregisters before pausing, so the events pausePlayback posts do not come back to this
     * fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        pausePlayback()
        mapView?.onDestroy()
    }

    /**
     * Without location permission, or when locating fails, it requests with empty lat and lng
     * strings; otherwise it passes the located coordinates as strings.
     */
    fun fetchHereData() {
        this.loadingData = true
        Log.e("swiperindex", "getCurrentLoc heredata ")
        if (!PermissionHelper.isLocationReady(requireContext())) {
            Log.e("sdfjksdflkjsdklf", "no permission")
            viewModel?.fetchHereData("", "")
        } else {
            locationHelper.locate(object : LocationHelper.LocationListener {
                override fun onLocation(lat: Double, lng: Double) {
                    Log.e("sdfjksdflkjsdklf", "onSuccess2")
                    viewModel?.fetchHereData(lat.toString(), lng.toString())
                }

                override fun onFailure() {
                    Log.e("sdfjksdflkjsdklf", "onFail4")
                    viewModel?.fetchHereData("", "")
                }
            })
        }
    }

    /**
     * Applies the night style and turns off location, controls and gestures, so the camera moves
     * only through code. The map's top padding is tag1's screen y and its bottom padding 260dp,
     * which confines projection and camera placement to the band between. Finally, cached posts
     * are merged with init true, and nothing is merged when the JSON parses to null.
     */
    override fun onMapReady(hMap: HuaweiMap?) {
        huaweiMap = hMap
        val style = MapStyleOptions.loadRawResourceStyle(
            requireContext(),
            R.raw.mapstyle_night_hms
        )
        huaweiMap?.setMapStyle(style)
        huaweiMap?.setDark(true)
        huaweiMap?.setMyLocationEnabled(false)
        huaweiMap?.getUiSettings()?.setMyLocationButtonEnabled(false)
        huaweiMap?.getUiSettings()?.setZoomControlsEnabled(false)
        huaweiMap?.getUiSettings()?.setCompassEnabled(false)
        huaweiMap?.getUiSettings()?.setAllGesturesEnabled(false)
        Handler().postDelayed({ binding.consMap.addView(mapView) }, 600)
        val point = binding.tag1.getScreenLocation()
        val mapMarginInt = ViewUtils.dp2px(requireContext(), 260)
        Log.e("sjdlkfjslkfjkslfds", point.y.toString() + "_" + mapMarginInt)
        huaweiMap?.setPadding(0, point.y, 0, mapMarginInt)
        val h =
            PreferenceHelper.getInstance(requireContext())?.get("hereData", "") as String
        Log.e("sjdfkslfdklsjdf", "2")
        Gson().fromJson(h, ResultForHereNew::class.java)?.let { mergeHereData(it, true) }
    }

    /**
     * Filled by VoiceComment events keyed by post id; a later event for the same id replaces the
     * list. A non-null list shows the reply button even when empty, and then playReply returns
     * false at once.
     */
    val commentsByHereId = HashMap<Int?, List<ResultForDanmaku.Data?>?>()

    fun View.getScreenLocation(): Point {
        val location = IntArray(2) // 0 是 X，1 是 Y
        getLocationOnScreen(location) // 获取相对于屏幕的位置
        return Point(location[0], location[1])
    }

    @Subscribe
    fun getPlayInfo(playInfo: PlayInfoBean) {
        Log.e("sjdklfjskldfjsd", playInfo.tag + "")
        if (playInfo.tag != "default") {
            return
        }
        ViewVisibilityUtil.show(binding.linPlayStatus)
        val total =
            if (playInfo.total < currentDuration * 1000) currentDuration * 1000.0f else playInfo.total
                .toFloat()
        val current = playInfo.current
        var remainingPercentage = (current * 100f) / total
        if (remainingPercentage >= 100) {
            remainingPercentage = 100f
        }
        if (replyPlaying) {
            binding.circularProgressBar2.progress = (100 - remainingPercentage)
            binding.circularProgressBar.progress = 0f
        } else {
            binding.circularProgressBar.progress = (100 - remainingPercentage)
            binding.circularProgressBar2.progress = 0f
        }
        playing = true
        // While a reply plays the URLs differ, so the icon shows mark_pause with no padding.
        isCurrentMainVoice = (playInfo.currentPlayUrl == currentMainVoice.url)
        Log.e("sjdklfjskldfjsd", "isCurrentMainVoice=" + isCurrentMainVoice + "}")
        if (isCurrentMainVoice) {
            binding.imgPlayStatus.setImageResource(R.mipmap.marker_play)
            binding.imgPlayStatus.setPadding(
                ViewUtils.dp2px(requireContext(), 3),
                ViewUtils.dp2px(requireContext(), 3),
                ViewUtils.dp2px(requireContext(), 3),
                ViewUtils.dp2px(requireContext(), 3)
            )
        } else {
            binding.imgPlayStatus.setImageResource(R.mipmap.mark_pause)
            binding.imgPlayStatus.setPadding(
                ViewUtils.dp2px(requireContext(), 0),
                ViewUtils.dp2px(requireContext(), 0),
                ViewUtils.dp2px(requireContext(), 0),
                ViewUtils.dp2px(requireContext(), 0)
            )
        }
    }

    @Subscribe
    fun musicEnd(playInfo: MusicEnd) {
        if (playInfo.tag != "default") {
            return
        }
        playing = false
        binding.circularProgressBar.progress  =  0f
        binding.imgPlayStatus.setImageResource(R.mipmap.mark_pause)
        binding.imgPlayStatus.setPadding(
            ViewUtils.dp2px(requireContext(), 0),
            ViewUtils.dp2px(requireContext(), 0),
            ViewUtils.dp2px(requireContext(), 0),
            ViewUtils.dp2px(requireContext(), 0)
        )
        val data = adapter?.items?.get(currentIndex)
        val replyList = commentsByHereId[data?.id]
        if (replyList != null) {
            Log.e("SDVCVXSDFSDFSDF", "1")
            replyPlaying = playReply()
            if (!replyPlaying) {
                ViewVisibilityUtil.hide(binding.framReplyTxt)
                ViewVisibilityUtil.hide(binding.linPlayStatus)
                advanceOrFetch()
            }
        } else {
            Log.e("SDVCVXSDFSDFSDF", "2")
            ViewVisibilityUtil.hide(binding.framReplyTxt)
            ViewVisibilityUtil.hide(binding.linPlayStatus)
            advanceOrFetch()
        }
    }
    @Subscribe
    fun musicPause(playInfo: MusicPause) {
        Log.e("PlayInfo", "pause")
        if (playInfo.tag != "default") {
            return
        }
        playing = false
        binding.imgPlayStatus.setImageResource(R.mipmap.mark_pause)
        binding.imgPlayStatus.setPadding(
            ViewUtils.dp2px(requireContext(), 0),
            ViewUtils.dp2px(requireContext(), 0),
            ViewUtils.dp2px(requireContext(), 0),
            ViewUtils.dp2px(requireContext(), 0)
        )
    }

    @Subscribe
    fun VoiceComment(commentData: VoiceComment) {
        commentsByHereId[commentData.hereId] = commentData.commentData
        if (adapter != null && adapter!!.items != null &&
            adapter!!.items!![currentIndex]?.id == commentData.hereId
        ) {
            ViewVisibilityUtil.show(binding.framReply)
            replyCount = commentData.commentData.size
            binding.replyNotPlayNum.text = (replyCount.toString())
        }
    }

    override fun loadData() {
        Log.e("sjkdlfjslkdfjslkd", "1")
    }

    override fun onFragmentShow() {
    }

    /**
     * Replaced on each page selection and passed to showPicWatch by the thumbnail clicks.
     */
    var picUrls: List<String> = mutableListOf()

    /**
     * Shows a card for each of the first three URLs and hides the rest: with 2 URLs, cards 1 and 2
     * are visible and card 3 is GONE. URLs after the third are not shown as thumbnails but stay in
     * picUrls.
     */
    fun loadPicThumbnails(listArr: List<String>) {
        binding.iv1.setImageBitmap(null)
        binding.iv2.setImageBitmap(null)
        binding.iv3.setImageBitmap(null)
        val ivs = arrayOf<CardView>(
            binding.cardView1,
            binding.cardView2,
            binding.cardView3
        )
        val ivss = arrayOf<ImageView>(
            binding.iv1,
            binding.iv2,
            binding.iv3
        )
        for (i in 0..2) {
            if (i < listArr.size) {
                ivs[i].setVisibility(View.VISIBLE)
                Glide.with(ivss[i])
                    .load(listArr[i]).into(ivss[i])
            } else {
                ivs[i].setVisibility(View.GONE)
            }
        }
    }

    /**
     * Stops the other player, clears bubbles, the marker and any scheduled advance, marks the post
     * read and pauses the default audio. It then moves the camera, and placeHereOnMap starts the
     * new audio when the camera animation ends.
     */
    fun onPageSelectedAt(index: Int) {
        EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_PAUSE, "other", null))
        EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_RELEASE, "other", null))
        Log.e("jsdlkfjskldfjs", "resume bgm")
        EventBus.getDefault().post(MusicActionBean(10, null))
        mapController?.removeMarker()
        clearBubbles()
        handler?.removeCallbacks(advanceRunnable)
        autoSwitchPending = false
        currentMainVoice = adapter?.items!![index]
        viewModel?.markHereRead(currentMainVoice.id)
        ViewVisibilityUtil.hide(binding.linPlayStatus)
        EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_PAUSE, null))
        Log.e("jsdkljfskldfjksldf", "1")
        // On the first selection the panels slide up after 600 ms, and placeHereOnMap plus
        // postBgmList run 500 ms after the camera animation ends; later selections place the post
        // as soon as it ends.
        if (this.firstOpen) {
            this.firstOpen = false
            Handler().postDelayed({
                viewModel?.slideUpWithSpring(
                    binding.viewpager2, binding.linGif, binding.voiceControlView,
                    binding.timeControlView
                )
            }, 600)
            cameraAnimator?.showAtLocation(
                currentMainVoice,
                huaweiMap,
                binding.mapTransBg,
                binding.mapTransBg2,
                object : MapCameraAnimator.AnimationListener {
                    override fun onAnimationStart() {
                        mapController?.highlightMarker(currentMainVoice)
                    }

                    override fun onAnimationEnd() {
                        Log.e("lkslkdfmlkxc", "3")
                        val handler = Handler()
                        handler.postDelayed({ placeHereOnMap(currentMainVoice) }, 500)
                        Log.e("sjdklfsjkldfs", "playbgmmmmm")
                        viewModel?.postBgmList()
                    }
                })
        } else {
            cameraAnimator?.moveCameraToLocation(
                currentMainVoice,
                huaweiMap,
                binding.mapTransBg,
                binding.mapTransBg2,
                object : MapCameraAnimator.AnimationListener {
                    override fun onAnimationStart() {
                        mapController?.highlightMarker(currentMainVoice)
                    }

                    override fun onAnimationEnd() {
                        Log.e("lkslkdfmlkxc", "4")
                        placeHereOnMap(currentMainVoice)
                    }
                })
        }
        // attach is parsed as a JSON array of picture URLs; an empty string, parse error or empty
        // array all mean no pictures.
        val attach = currentMainVoice.attach
        Log.e("transerror", "before is_" + attach)

        val gson = Gson()
        var isPic = false
        var picArr: List<String> = emptyList()
        if (attach != null && attach.length != 0) {
            try {
                picArr = gson.fromJson(attach, StringListType().type)
                isPic = !picArr.isEmpty()
            } catch (e: Exception) {
                isPic = false
                Log.e("transerror", "error:" + e)
            }
        }

        picUrls = picArr
        // **核心逻辑：根据显示状态变化，只触发一次动画**
        if (!picVisible && isPic) {
            // 状态变化：从隐藏到显示：执行入场动画
            loadPicThumbnails(picArr)
            viewModel?.animateIn(binding.linPic)
        } else if (picVisible && !isPic) {
            // 状态变化：从显示到隐藏：执行退场动画
            viewModel?.animateOut(binding.linPic)
        } else {
            // 状态不变：只更新数据内容/确保可见性，不播放动画
            if (isPic) {
                // Clears any transform left from an earlier entry or exit animation without
                // animating.
                binding.linPic.setVisibility(View.VISIBLE) // 确保可见
                binding.linPic.setTranslationX(0f) // 确保位置正确
                binding.linPic.setAlpha(1f) // 确保完全不透明
                binding.linPic.setScaleX(1f) // 确保尺寸恢复原状
                binding.linPic.setScaleY(1f) // 确保尺寸恢复原状
                loadPicThumbnails(picArr)
            } else {
                binding.linPic.setVisibility(View.GONE) // 确保隐藏，无需动画
            }
        }
        // 更新视图显示状态（用于下次调用时判断状态是否改变）
        picVisible = isPic
    }

    @Subscribe
    fun getBaiduMap(getHMap: GetBaiDuMap) {
        Log.e("sjdfklslfjskdf", "0")
        // The map is handed back only when currentTab is 0.
        if (AppConstants.currentTab == 0) {
            EventBus.getDefault().post(BackBaiDuMap(huaweiMap))
        }
    }
}
