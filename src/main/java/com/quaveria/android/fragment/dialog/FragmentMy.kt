/*
 * Shows the signed-in user's profile header above a dark map of the user's voice posts and a
 * ViewPager2 of those posts. It plays each post and then its replies by posting MusicActionBean
 * events tagged "other", and it redraws its progress rings and buttons from the player events it
 * subscribes to. The setup order is createView inflating the binding, initView registering with
 * EventBus and wiring the pager, initData observing the view model's list, and loadData creating
 * the MapView whose onMapReady configures the map and fetches data. Selecting a page or tapping a
 * marker sets currentIndex and calls playMainVoice, which moves the camera and then starts audio.
 * MusicEnd then steps through the replies stored in commentMap by VoiceComment events, and
 * onDestroyView unregisters from EventBus.
 */
package com.quaveria.android.fragment.dialog

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapView
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MapStyleOptions
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.activity.UserActivity
import com.quaveria.android.adapter.HomeDiscoverAdapter
import com.quaveria.android.base.fragment.HomeViewpagerFragment
import com.quaveria.android.bean.BackBaiDuMap
import com.quaveria.android.bean.DeleteMyVoice
import com.quaveria.android.bean.GetBaiDuMap
import com.quaveria.android.bean.LoginChange
import com.quaveria.android.bean.MusicActionBean
import com.quaveria.android.music.MusicServiceHelper
import com.quaveria.android.bean.MusicEnd
import com.quaveria.android.bean.MusicPause
import com.quaveria.android.bean.PlayInfoBean
import com.quaveria.android.bean.PlayerRelease
import com.quaveria.android.bean.ResultForDanmaku
import com.quaveria.android.bean.ResultForHereNew
import com.quaveria.android.bean.ShowRecordPubView
import com.quaveria.android.bean.UpdateUserInfo
import com.quaveria.android.bean.VoiceComment
import com.quaveria.android.databinding.FragmentHomeMyBinding
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.InputMsgDialog
import com.quaveria.android.util.MapMarkHelper3
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.UserInfoManager
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil
import com.quaveria.android.vm.MyFragmentVm
import app.config.AppConstants
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implementing OnMapReadyCallback lets loadData pass this fragment to getMapAsync, so onMapReady
 * receives the map instance.
 */
class FragmentMy : HomeViewpagerFragment(),  OnMapReadyCallback {
    /**
     * Length in seconds of the clip now playing, either the main voice or a reply. PlayInfoBean
     * uses duration*1000 as the smallest total in milliseconds.
     */
    var duration = 0
    /**
     * Position in the current post's commentMap list of the next reply to play. playMainVoice
     * resets it to 0 and playNextReply advances it.
     */
    private var replyIndex = 0
    /**
     * Number of replies shown in replyNotPlayNum. playNextReply counts the reply now starting in
     * it.
     */
    private var replyTotal = 0
    /**
     * Whether the picture strip was showing for the previous voice. playMainVoice compares it with
     * the new voice to choose between sliding the strip in, sliding it out or refreshing it in
     * place.
     */
    var hasPictures = false
    
    private lateinit var binding: FragmentHomeMyBinding
    
    private var viewModel: MyFragmentVm? = null

    private var mapView: MapView? = null
    private var huaweiMap: HuaweiMap? = null
  
    private  var adapter: HomeDiscoverAdapter? = null
    /**
     * Index into adapter.items of the selected post. It is read with get/[] in many places, so it
     * has to stay below the item count.
     */
    private var currentIndex: Int = 0

    private var mapReady = false
    /**
     * True when the URL in the latest PlayInfoBean equals currentMainVoice.url. PlayerRelease
     * clears it.
     */
    private var isCurrentMainVoice = false
    /**
     * Assigned only in playMainVoice. PlayInfoBean and playCurrentVoice read it, so it must be set
     * before those run.
     */
    lateinit var currentMainVoice: ResultForHereNew.Data
    /**
     * Drives the play-status and reply buttons: true means a tap pauses, false means a tap
     * schedules a resume.
     */
    private var isPlayingMain: Boolean = false
    /**
     * True while a reply from commentMap is playing. It sends progress to circularProgressBar2
     * instead of circularProgressBar.
     */
    private var isReplying: Boolean = false
    /**
     * Animator that scrolls the reply text. It is paused, resumed and cancelled together with
     * playback.
     */
    var animator: ValueAnimator? = null
    /**
     * pauseAnimators, resumeAnimators and cancelAnimators each loop over this list, and only
     * cancelAnimators empties it.
     */
    private var animators = ArrayList<ValueAnimator>()

    /**
     * Last zoom seen by the camera-idle listener. The starting value of -1 never equals a real
     * zoom, so the first idle event always picks city or detail mode.
     */
    var zoom = -1.0f

    override fun createAnimation(enter: Boolean): Animation? {
        return null
    }

    override fun initView() {
        EventBus.getDefault().register(this)
        Log.e("sjkdlfjslkdfjslkd", "2_initview")

        adapter = HomeDiscoverAdapter(requireActivity(),false)
        binding.viewPager.adapter = adapter
        // Keeps one page on each side of the current page built.
        binding.viewPager.offscreenPageLimit = 1

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                Log.e("swiperindex","swichviewpager position=${position} ,currentIndex=${currentIndex}")

                // Selecting the page that is already current does not restart playback.
                if (currentIndex == position){
                    return
                }
                val count = adapter?.items?.size!!
                if (count <= 0) {
                    return
                }

                // Must be updated before playMainVoice, which reads adapter.items[currentIndex].
                currentIndex = position

                Log.e("switchviewpager2","currentIndex=$currentIndex")
                playMainVoice()

            }
        })
        binding.imgSet.setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_IN)

        binding.tvLogin.setOnClickListener(this)
        binding.linSet.setOnClickListener(this)
        binding.cardUser.setOnClickListener(this)
        binding.tvUserName.setOnClickListener(this)
        binding.imgPlayStatus.setOnClickListener(this)
        binding.frameReply.setOnClickListener(this)
        binding.tvNullVoice.setOnClickListener(this)

        // Starts the pager pushed down by the navigation bar height plus 250dp. hideMapPanel
        // returns it to this same offset, and expandMapView springs it up to 0.
        binding.viewPager.translationY = AppConstants.navigationBarHeight * 1.0f + ViewUtils.dp2px(requireContext(),250)
    }

    /**
     * Owns the map markers (detail, city, current and overlay). Every marker change in this
     * fragment goes through it.
     */
    private var playerHelper = MapMarkHelper3()

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, as the Activity Result API requires. A picked image is passed to the view model
     * for cropping, and cancelling gives a null uri, which is ignored.
     */
    private val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? ->
        if (uri != null) {
            viewModel?.startCrop(MyApplication.getCurrentActivity(), uri)
        }
    }

    /**
     * Returns the view's absolute position on screen. The y value is used as the top map padding.
     */
    fun View.locationOnScreen(): Point {
        val loc = IntArray(2)
        getLocationOnScreen(loc)
        return Point(loc[0], loc[1])
    }

    private fun resumeAnimators() {
        for (a in animators) {
            a.resume()
        }
    }


    /**
     * The list is cleared after cancelling so the cancelled animators are not paused or resumed
     * later.
     */
    private fun cancelAnimators() {
        for (a in animators) {
            a.cancel()
        }
        animators.clear()
    }

    /**
     * refreshUserInfo runs before the view model exists because it only reads stored login data.
     */
    override fun initData() {
       
        refreshUserInfo()
        
        viewModel = ViewModelProvider(this).get(MyFragmentVm::class.java)
        // Each emission either shows the empty hint or loads the posts into the pager and map. A
        // failed or empty response leaves the adapter and markers as they were.
        viewModel?.getHereLiveData()?.observe(this) { it ->
            
            if ( it == null || it.status != 1 || (it.data == null || it.data!!.size == 0) ) {
                ViewVisibilityUtil.setVisible(binding.tvNullVoice)
                return@observe
            }
            ViewVisibilityUtil.setGone(binding.tvNullVoice)
            Log.e("sjdklfjsldfsldf", "back data")
            
            adapter?.addItems(it?.data!!)

            // The camera is moved to the first post in the list.
            val itme = it?.data!![0]
            viewModel?.moveCamera(itme, huaweiMap)

            // Markers are added only if the map already exists. onMapReady calls fetchHere again,
            // so a response that arrives before the map is ready is not the only chance.
            val hmap = huaweiMap
            if (hmap != null) {
                playerHelper.addDetailMarkers(requireContext(), hmap, it?.data!!)
                playerHelper.addCityMarkers(requireContext(), hmap, it?.data!!)
            }
        }
    }

    /**
     * Stops the main playback: tells the player to pause, freezes both kinds of animation and
     * hides the current marker. scheduleResume is the matching resume.
     */
    fun pausePlayback(){
        isPlayingMain = false
        EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_PAUSE, "other", null))
        pauseAnimators()
        animator?.pause()
        playerHelper.hideCurrentMarker()
    }

    /**
     * Top padding is tag1's screen y and bottom padding is 260dp, so camera centring uses only the
     * part of the map between the header and the pager.
     */
    fun updateMapPadding() {
        val top = binding.tag1.locationOnScreen().y
        val bottom = ViewUtils.dp2px(requireContext(),260)
        Log.e("sjdlkfjslkfjkslfds", "${top}_${bottom}")

        huaweiMap?.setPadding(0, top, 0, bottom)
    }

    /**
     * Places the linPlayStatus overlay next to the marker's screen point. For example, a point
     * (500, 800) on a density-2 screen gives marginStart 370 and topMargin 760. Without a map the
     * point is null and the !! throws.
     */
    fun moveMarkerTo( lat :Double, lng: Double) {
        val projection = huaweiMap?.projection
        val screenPoint = projection?.toScreenLocation(LatLng(lat,lng))
        val params = binding.linPlayStatus.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = screenPoint!!.x - ViewUtils.dp2px(requireContext(),65)
        params.topMargin = screenPoint.y - ViewUtils.dp2px(requireContext(),20)
        binding.linPlayStatus.layoutParams = params
    }
    

    fun refreshUserInfo() {
        val loggedIn = UserInfoManager.isLoggedIn(requireContext())

        if (loggedIn){
            ViewVisibilityUtil.setVisible(binding.consUser)
            ViewVisibilityUtil.setGone(binding.tvLogin)

            val data = UserInfoManager.getUserInfo(requireContext())
            binding.tvUserId.text = "ID:${data?.data?.id}"
            // Falls back to a fixed placeholder label when there is no nickname.
            val nickName = data?.data?.nickname ?: "编辑昵称"
            var shownName = nickName
            if (data != null) {
                // When nickname_status is 1, a suffix is added to the shown name.
                if (data.data != null && data.data!!.nickname_status == 1){
                    shownName = "${shownName}(新昵称审核中)"
                }
            }
           
            binding.tvUserName.text = shownName

            // Typed as Any so it can hold either a URL string or a drawable resource id. A null or
            // empty avatar falls back to R.mipmap.ic_logo2.
            var avator: Any? = data?.data?.avatar
            if (avator == null || avator == "") {
                avator = R.mipmap.ic_logo2
            }

            Log.e("jsdlkjfslkdfjskldf", "avator=$avator")

            // Loads through the application context, so the request is not tied to this fragment's
            // lifecycle.
            Glide.with(MyApplication.getAppContext())
                .load(avator)
                .into(binding.imgUserIcon)

            // An avatar_status of 1 shows both review indicator views. Any other value, or missing
            // data, hides them.
            if (data!= null  && data.data != null && data.data?.avatar_status == 1){
                ViewVisibilityUtil.setVisible(binding.imgUserIconShenhe)
                ViewVisibilityUtil.setVisible(binding.tvShenhe)
            }else{
                ViewVisibilityUtil.setGone(binding.imgUserIconShenhe)
                ViewVisibilityUtil.setGone(binding.tvShenhe)
            }
        }else{
            ViewVisibilityUtil.setGone(binding.consUser)
            ViewVisibilityUtil.setVisible(binding.tvLogin)
        }
    }

    /**
     * Scrolls the current reply text from right to left over duration seconds.
     */
    fun showDanmaku(duration: Int) {
        val startX = ViewUtils.dp2px(requireContext(),175).toFloat()

        // The text starts 175dp to the right of its laid-out position.
        binding.replyVoiceText.translationX = startX
        binding.replyVoiceText.text = currentText

        // Measure the text once it is laid out, then scroll it from right to left
        binding.replyVoiceText.post {
            // Sizing the view to the measured text width keeps a long reply on one line instead of
            // wrapping it.
            val width = binding.replyVoiceText.paint.measureText(currentText)

            Log.e("hsdkjfslkjflskdf", "width=$width")

            val params = binding.replyVoiceText.layoutParams as FrameLayout.LayoutParams
            params.width = width.toInt()
            binding.replyVoiceText.layoutParams = params

            // Cancels any earlier scroll so only one animator moves the text.
            animator?.cancel()
            animator = ValueAnimator.ofFloat(0f, 1f)
            animator?.duration = duration * 1000L
            animator?.addUpdateListener {
                val value = it.animatedValue as Float
                // Moves linearly from startX at 0 to -width + startX/2 at 1. For example, startX
                // 350 and width 400 go from 350 to -225.
                binding.replyVoiceText.translationX = startX - (startX - (-width+startX/2)) * value
            }
            animator?.interpolator = LinearInterpolator()
            animator?.start()
        }
    }

   
    /**
     * Shows the pager and springs its translationY to 0 from the navigation bar height plus 260dp.
     * It does nothing further if the pager is already at 0.
     */
    fun expandMapView() {
        ViewVisibilityUtil.setVisible(binding.viewPager)
        val params = binding.viewPager.layoutParams as ConstraintLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.viewPager.layoutParams = params
        if (binding.viewPager.translationY == 0f){return }
        
        binding.viewPager.alpha = 1f
        val startY = AppConstants.navigationBarHeight * 1.0f + ViewUtils.dp2px(MyApplication.getAppContext(),260)

        // A damping ratio of 0.75 with stiffness 50 gives a slow, slightly bouncing slide.
        val anim = SpringAnimation(binding.viewPager, DynamicAnimation.TRANSLATION_Y).apply {
            spring = SpringForce(
                0f,
                ).apply {
                dampingRatio = 0.75f
                stiffness = 50f
            }
            setStartValue(
                startY
            )
        }
        anim.start()
    }

    /**
     * Springs the pager from 0 down to the navigation bar height plus 250dp while fading it out.
     * It returns early when the pager is already moved down, so repeated calls do not restart the
     * animation.
     */
    fun hideMapPanel() {
        val params = binding.viewPager.layoutParams as ConstraintLayout.LayoutParams
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        binding.viewPager.layoutParams = params
        if (binding.viewPager.translationY > 0f){ return }
        
        val unExitValue = AppConstants.navigationBarHeight * 1.0f + ViewUtils.dp2px(requireContext(),250)
        
        binding.viewPager.alpha = 1f
        
        val anim = SpringAnimation(binding.viewPager, DynamicAnimation.TRANSLATION_Y).apply {
            spring = SpringForce(
                unExitValue
                ).apply {
                dampingRatio = 0.75f
                stiffness = 50f
            }
            setStartValue(
                0f
            )
            
            addUpdateListener { _, value, _ ->
                
                binding.viewPager.alpha = 1 - value/unExitValue

                // The view is made invisible only when an update reports exactly the final
                // position.
                if (value == unExitValue) {
                    ViewVisibilityUtil.setInvisible(binding.viewPager)
                }
            }
        }
        anim.start()
        
        // Clears the padding set by updateMapPadding, because the pager no longer covers the map.
        huaweiMap?.setPadding(0,0,0,0)

    }

    /**
     * Pans to a tapped city marker for 300ms. 400ms later it stops any camera animation and hands
     * the final camera move for that city to playerHelper, along with the current items.
     */
    fun moveCameraTo(latLng: LatLng,city:String){
        val update = CameraUpdateFactory.newLatLng(latLng)
        huaweiMap?.animateCamera(update, 300, null)
        Handler().postDelayed({
            huaweiMap?.stopAnimation()
            playerHelper.moveCameraToCity(huaweiMap!!,city,adapter!!.items)
        },400)
    }

    /**
     * Text scrolled by showDanmaku. playNextReply sets it from the reply's content.
     */
    private var currentText = ""
    /**
     * Maps a post id to its reply list. VoiceComment fills it, and playMainVoice, musicEnd and
     * playNextReply read it to decide whether replies follow.
     */
    val commentMap = HashMap<Int, List<ResultForDanmaku.Data>>()

    /**
     * Runs on the main thread. It removes the page being shown; if that was the last page, the
     * pager moves to the new last index (for example, size 3 at index 2 becomes size 2 at index
     * 1). It then rebuilds the city markers from the remaining items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun DeleteMyVoice(data: DeleteMyVoice) {
        adapter?.removeItem(binding.viewPager.currentItem)
        if (binding.viewPager.currentItem >= (adapter?.items?.size ?: 0)) {
            binding.viewPager.setCurrentItem((adapter?.items?.size ?: 0) - 1, false)
        }
        playerHelper.removeMarkerById(data.id)
        playerHelper.removeCityMarker()
        val list = adapter?.items
        val hmap = huaweiMap
        if (list != null && hmap != null) {
            playerHelper.addCityMarkers(requireContext(), hmap, list, false)
        }
        pausePlayback()
        ViewVisibilityUtil.setInvisible(binding.linPlayStatus)
        // With no posts left the panel is hidden. Otherwise the new current post is shown with
        // isPlay false, which moves the camera without starting audio.
        if (adapter?.items?.size == 0) {
            hideMapPanel()
            return
        }
        Log.e("hsdfklsjfklsjdf", "1")
        playMainVoice(false)
    }

    @Subscribe
    fun getBaiduMap(getBaiduMap: GetBaiDuMap) {
        Log.e("sjdfklslfjskdf", "3")
        // Answers only while currentTab is 3. The reply carries whatever map exists, which is null
        // before onMapReady.
        if (AppConstants.currentTab != 3) { return }
        EventBus.getDefault().post(BackBaiDuMap(huaweiMap))
    }

    @Subscribe
    fun loginChange(d: LoginChange) {
        // mapReady is set in loadData, so login changes before the map is created are ignored.
        if (!mapReady) { return }

        val loggedIn = UserInfoManager.isLoggedIn(requireContext())
        // Logging in reloads the posts. Logging out resets the camera to the same view onMapReady
        // starts with and clears the pager, markers, playback and overlays.
        if (loggedIn){
            Log.e("sjdklfjsldfsldf", "1")
            viewModel?.fetchHere()
        }else{
            val update = CameraUpdateFactory.newLatLngZoom(
                LatLng(32.6, 113.5), 4.5f
            )
            huaweiMap?.moveCamera(update)

            hideMapPanel()
            adapter?.clearItems()
            playerHelper.clearMarkers()
            pausePlayback()
            ViewVisibilityUtil.setInvisible(binding.frameReplyTxt)
            ViewVisibilityUtil.setInvisible(binding.linPlayStatus)
            huaweiMap?.setPadding(0,0,0,0)
            // Resets the index so it points at the start of the list loaded after the next login.
            currentIndex = 0
        }
        refreshUserInfo()
    }

    var pictureUrls: List<String> = mutableListOf()

    /**
     * Resumes after a 300ms delay. isPlayingMain is set to true when the resume is posted, without
     * waiting for a player event.
     */
    fun scheduleResume() {
        Log.e("sjdklfjsldfsldf", "555555555555")
        Handler().postDelayed({
            EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_RESUME, "other", null))

            isPlayingMain = true

            resumeAnimators()
            animator?.resume()

            playerHelper.showCurrentMarker()
        }, 300)
    }

    /**
     * Handles only tag "other" on tab 3. When a clip ends, the next reply of the current post
     * starts if one remains. Otherwise the overlays hide and the player is told to drop its URL.
     */
    @Subscribe
    fun musicEnd(d: MusicEnd) {
        if (d.tag != "other") { return }
        if (AppConstants.currentTab != 3) { return }
        Log.e("jskldfjklsjdfklsf", "2")
        isPlayingMain = false
        binding.circularProgressBar.setProgress(0f)
        binding.imgPlayStatus.setImageResource(R.mipmap.mark_pause)
        binding.imgPlayStatus.setPadding(ViewUtils.dp2px(requireContext(),0),ViewUtils.dp2px(requireContext(),0),ViewUtils.dp2px(requireContext(),0),ViewUtils.dp2px(requireContext(),0))
        val currentHere = adapter?.items?.get(currentIndex)
        if ( currentHere != null && commentMap[currentHere.id] != null ){
            Log.e("SDVCVXSDFSDFSDF", "1")
            // Because each reply's end also arrives here, replies play one after another until
            // playNextReply returns false.
            isReplying = playNextReply()
            if (!isReplying){
                ViewVisibilityUtil.setInvisible(binding.frameReplyTxt)
                ViewVisibilityUtil.setInvisible(binding.linPlayStatus)
                EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_REMOVE_PLAY_URL, "other", null))
            }

        }else{
            Log.e("SDVCVXSDFSDFSDF", "2")
            ViewVisibilityUtil.setInvisible(binding.frameReplyTxt)
            ViewVisibilityUtil.setInvisible(binding.linPlayStatus)
            EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_REMOVE_PLAY_URL, "other", null))
        }
    }

    /**
     * Only switches the button to its paused look; the progress ring keeps its value.
     */
    @Subscribe
    fun musicPause(d: MusicPause) {
        if (d.tag != "other") { return }
        if (AppConstants.currentTab != 3) { return }
        Log.e("jskldfjklsjdfklsf", "1")
        isPlayingMain = false
        binding.imgPlayStatus.setImageResource(R.mipmap.mark_pause)
        binding.imgPlayStatus.setPadding(ViewUtils.dp2px(requireContext(),0),ViewUtils.dp2px(requireContext(),0),ViewUtils.dp2px(requireContext(),0),ViewUtils.dp2px(requireContext(),0))
    }

    /**
     * Converts player progress into the countdown rings for tag "other" on tab 3.
     */
    @Subscribe
    fun PlayInfoBean(info: PlayInfoBean) {
        if (info.tag != "other") { return }
        if (AppConstants.currentTab != 3) { return }
        Log.e("jskldfjklsjdfklsf", "0")

        ViewVisibilityUtil.setVisible(binding.linPlayStatus)

        // The total is at least duration*1000. For example, duration 10, total 8000 and current
        // 4000 give total 10000, progress 40, and a ring set to 60.
        val total = if (info.total < duration*1000) duration*1000f else info.total.toFloat()
        val current = info.current

        var progress = current*100f / total

        if (progress >= 100) { progress = 100f }

        if (isReplying) {
            binding.circularProgressBar2.setProgress(100f - progress)
            binding.circularProgressBar.setProgress(0f)
        }else{
            binding.circularProgressBar.setProgress(100f - progress)
            binding.circularProgressBar2.setProgress(0f)
        }

        
        isPlayingMain = true

        val url = info.currentPlayUrl

        // The play icon shows only while the main voice's URL is the one playing. Reply URLs show
        // the paused icon.
        isCurrentMainVoice = url == currentMainVoice.url
        Log.e("sjdklfskldfjsd","isCurrentMainVoice=${isCurrentMainVoice}}")
        if (isCurrentMainVoice){
            binding.imgPlayStatus.setImageResource(R.mipmap.marker_play)
            binding.imgPlayStatus.setPadding(ViewUtils.dp2px(requireContext(),3),ViewUtils.dp2px(requireContext(),3),ViewUtils.dp2px(requireContext(),3),ViewUtils.dp2px(requireContext(),3))
        }else{
            binding.imgPlayStatus.setImageResource(R.mipmap.mark_pause)
            binding.imgPlayStatus.setPadding(ViewUtils.dp2px(requireContext(),0),ViewUtils.dp2px(requireContext(),0),ViewUtils.dp2px(requireContext(),0),ViewUtils.dp2px(requireContext(),0))
        }
    }

    

    /**
     * Resets all playback flags and overlays when the player is released, whatever the tag or tab.
     */
    @Subscribe
    fun PlayerRelease(d: PlayerRelease) {
        Log.e("sjdklfsjdklfjsd", "1")
        isPlayingMain = false
        isCurrentMainVoice = false
        isReplying = false
        playerHelper.removeCurrentMarker()
        ViewVisibilityUtil.setInvisible(binding.frameReplyTxt)
        ViewVisibilityUtil.setInvisible(binding.linPlayStatus)

        cancelAnimators()
    }

    private fun pauseAnimators() {
        for (a in animators) {
            a.pause()
        }
    }

    /**
     * Initialises the lateinit binding. Every other method that touches views depends on this
     * having run.
     */
    override fun createView(): View {
        binding = FragmentHomeMyBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Creates the MapView in code and starts its creation with no saved state. The map arrives
     * asynchronously in onMapReady.
     */
    override fun loadData() {
        Log.e("sjkdlfjslkdfjslkd", "2")
        mapReady = true
        mapView = MapView(context)
        mapView?.onCreate(null)
        mapView?.getMapAsync(this)
    }

    override fun onMapReady(map: HuaweiMap?) {
        huaweiMap = map
        // Hide the second child of the map's inner container
        (mapView?.getChildAt(0) as ViewGroup).getChildAt(1).visibility = View.INVISIBLE
        huaweiMap?.setStyleId("YOUR_MAP_STYLE_ID")
        // The night style from the raw resource is applied and dark mode is turned on.
        val options = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.mapstyle_night_hms)
        huaweiMap?.setMapStyle(options)
        huaweiMap?.setDark(true)
        huaweiMap?.setMyLocationEnabled(false)
        huaweiMap?.uiSettings?.setMyLocationButtonEnabled(false)
        huaweiMap?.uiSettings?.setZoomControlsEnabled(false)
        huaweiMap?.uiSettings?.setCompassEnabled(false)
        huaweiMap?.uiSettings?.setAllGesturesEnabled(true)

        // Reacts only when the zoom really changed. At zoom 10 or more the markers switch to
        // detail mode. Below 10 they switch to city mode and playback and the panel stop, as when
        // zooming out from the 16 used by playMainVoice.
        huaweiMap?.setOnCameraIdleListener {
            val zoom_ = huaweiMap?.cameraPosition?.zoom!!
            if (zoom != zoom_) {
                zoom = zoom_
                if (zoom >= 10f) {
                    playerHelper.enterDetailMode()
                } else {
                    playerHelper.enterCityMode()

                    hideMapPanel()
                    pausePlayback()
                    // Hiding linPlayStatus is delayed 100ms.
                    Handler().postDelayed({
                        ViewVisibilityUtil.setInvisible(binding.linPlayStatus)
                    },100)
                }
            }
        }

        // While the play overlay is visible, it follows the current post's marker as the map pans.
        huaweiMap?.setOnCameraMoveListener {
            if (binding.linPlayStatus.visibility == View.VISIBLE) {
                val item = adapter?.items!![currentIndex]
                moveMarkerTo(item.lat, item.lng)
            }
        }

        // Titles starting with "city_" mark city markers. Any other title is matched as a post id,
        // and if no post matches, index stays 0. Returning true consumes the click so the map's
        // default marker handling does not run.
        huaweiMap?.setOnMarkerClickListener { marker ->
            if (marker?.title?.startsWith("city_") == true ){
                Log.e("sjdklfjsldfsldf", "2")
                moveCameraTo(marker.position,marker.title!!)
                return@setOnMarkerClickListener true
            }

            Log.e("sjdklfjsldfsldf", "3")
            var index = 0
            for ( (i,it) in adapter?.items!!.withIndex()) {
                if(it.id.toString() == marker.title){
                    index = i
                    break
                }
            }

            // Jumping without smooth scroll also fires onPageSelected when the index changes.
            binding.viewPager.setCurrentItem(index, false)
            updateMapPadding()
            expandMapView()
            Log.e("hsdfklsjfklsjdf", "2")
            playMainVoice()
            true
        }

        // The MapView is attached to consMap only 600ms after the map is configured.
        Handler().postDelayed({
            binding.consMap.addView(mapView)
        }, 600)

        // The minimum zoom equals the starting zoom of 4.5, so the user cannot zoom out past the
        // first view.
        huaweiMap?.setMinZoomPreference(4.5f)
        val update = CameraUpdateFactory.newLatLngZoom(
            LatLng(32.6, 113.5), 4.5f
        )
        huaweiMap?.moveCamera(update)

        viewModel?.fadeOutView(binding.mapTransBg)

        // The first fetch runs only for a logged-in user. loginChange handles logging in later.
        if (UserInfoManager.isLoggedIn(requireContext())) {
            viewModel?.fetchHere()
        }
    }

    /**
     * Destroys the map and unregisters from EventBus, matching the register call in initView.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        mapView?.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    @Subscribe( threadMode = ThreadMode.MAIN )
    fun UpdateUserInfo(d: UpdateUserInfo) {
        Log.e("sdjflksjflksjdfl", "get")
        refreshUserInfo()
    }

    /**
     * Stores the replies for a post. If that post is the current one, the reply button shows with
     * the reply count.
     */
    @Subscribe
    fun VoiceComment(d: VoiceComment) {
        commentMap.put(d.hereId, d.commentData)
        val currentHere = adapter?.items?.get(currentIndex)
        if (currentHere != null && currentHere.id == d.hereId){
            ViewVisibilityUtil.setVisible(binding.frameReply)
            replyTotal = d.commentData.size
            binding.replyNotPlayNum.text = "${replyTotal}"
        }
    }

    /**
     * Moves the overlay to the main voice's marker first, because the camera has just settled. The
     * MusicActionBean with action 0 is posted only when isPlay is true, and a null URL is sent as
     * an empty string.
     */
    fun playCurrentVoice(isPlay:Boolean) {
        moveMarkerTo(currentMainVoice.lat,currentMainVoice.lng)
        if (isPlay){
            Log.e("sjdkflsjdklfjsdf", "22222")
            EventBus.getDefault().post(MusicActionBean(0, "other", currentMainVoice.url ?: "",true))
        }
    }

    /**
     * Switches to adapter.items[currentIndex]: it clears the previous marker, animations and reply
     * state, pauses the player, then centres the camera in 300ms and zooms to 16 in 500ms if
     * needed. Audio starts only when those animations finish, and a cancelled animation starts
     * nothing.
     */
    fun playMainVoice(isPlay:Boolean = true) {
        ViewVisibilityUtil.setInvisible(binding.linPlayStatus)
        playerHelper.removeCurrentMarker()
        cancelAnimators()
        
        EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_PAUSE, "other", null))
        currentMainVoice = adapter?.items!![currentIndex]

        ViewVisibilityUtil.setInvisible(binding.frameReplyTxt)
            
        animator?.cancel()
        animator = null
        
        playerHelper.dimOtherMarkers(currentMainVoice)
            
        isReplying = false
        
        // The main ring starts full and PlayInfoBean counts it down.
        binding.circularProgressBar.setProgress(100f)

        duration = currentMainVoice.duration

        // Replies for the new post start again from the first one.
        replyIndex = 0
        
        val count = commentMap[currentMainVoice.id]

        if (count != null){
            ViewVisibilityUtil.setVisible(binding.frameReply)
            replyTotal = count.size
            binding.replyNotPlayNum.text = "${replyTotal}"
        }else{
            ViewVisibilityUtil.setInvisible(binding.frameReply)
        }
        
        playerHelper.showOverlayAnimation(requireContext(),huaweiMap,currentMainVoice)
        val update = CameraUpdateFactory.newLatLng(
            LatLng(currentMainVoice.lat, currentMainVoice.lng)
        )

        huaweiMap?.animateCamera(update, 300, object :
            HuaweiMap.CancelableCallback {
            override fun onFinish() {
                val zoom = huaweiMap?.cameraPosition?.zoom
                if (zoom == 16f){
                    playCurrentVoice(isPlay)
                }else{
                    val update = CameraUpdateFactory.zoomTo(16f)
                    huaweiMap?.animateCamera(update, 500, object :
                        HuaweiMap.CancelableCallback {
                        override fun onFinish() {
                           playCurrentVoice(isPlay)
                        }

                        override fun onCancel() {
                        }
                    })
                }
               
            }

            override fun onCancel() {
            }
        })

        val attach = currentMainVoice.attach
        Log.e("transerror", "before is_${attach}")
        // urls holds the attached picture links and hasPicturesNow says whether any exist. A null or empty
        // attach, malformed JSON, or an empty JSON array all mean no pictures.
        val (urls, hasPicturesNow) = run {
            if (attach.isNullOrEmpty()) {
                emptyList<String>() to false
            } else {
                try {
                    val json = Gson().fromJson<List<String>>(
                        attach,
                        object : TypeToken<List<String>>() {}.type
                    )

                    json to json.isNotEmpty()
                } catch (e: Exception) {
                    Log.e("transerror", "error:$e")
                    emptyList<String>() to false
                }
            }
        }
        pictureUrls = urls
        // The strip slides in when pictures appear, slides out when they disappear, and is reset
        // to its resting state and refilled when both voices have pictures. With neither, it stays
        // gone.
        if (!hasPictures && hasPicturesNow){
           showPictures(urls)
           viewModel?.slideInView(binding.linPic)
        }else if (hasPictures && !hasPicturesNow){

           viewModel?.slideOutView(binding.linPic)
        }else if (hasPicturesNow) {
          
            binding.linPic.apply {
                visibility = View.VISIBLE
                translationX = 0f
                alpha = 1f
                scaleX = 1f
                scaleY = 1f
            }
            showPictures(urls)
        } else {
            binding.linPic.visibility = View.GONE
        }

        hasPictures = hasPicturesNow
        
    }

    /**
     * Fills up to three picture cards and hides the unused ones; URLs after the third are ignored.
     * The images are cleared first so old pictures do not show while Glide loads the new ones.
     */
    fun showPictures(listArr:List<String>) {
        binding.iv1.setImageBitmap(null)
        binding.iv2.setImageBitmap(null)
        binding.iv3.setImageBitmap(null)
        
        val listCV = arrayOf(binding.cardV1,binding.cardV2,binding.cardV3)
        
        val listIv = arrayOf(binding.iv1,binding.iv2,binding.iv3)
        
        for ( i in 0 until listCV.size) {
            if (i < listArr.size){
                listCV[i].visibility = View.VISIBLE

                Glide.with(listIv[i]).load(listArr[i]).into(listIv[i])
            }else{
                listCV[i].visibility = View.GONE
            }
        }
        
        
    }

    override fun onClickView(v: View?) {
        when (v?.id) {
            R.id.linSet -> {
                val activity = MyApplication.getCurrentActivity()
                startActivity(Intent(activity, UserActivity::class.java))
            }
            R.id.tvLogin -> {
                val activity = MyApplication.getCurrentActivity()
                val intent = Intent(activity, UserActivity::class.java)
                intent.putExtra("loginAction", true)
                startActivity(intent)
            }
            R.id.cardUser -> {
                // On API 34 and above the system photo picker is used, and its result arrives in
                // pickMediaLauncher. Older versions go through the view model's pickPhoto.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    pickMediaLauncher.launch(
                        PickVisualMediaRequest(
                            ActivityResultContracts.PickVisualMedia.ImageOnly
                        )
                    )
                } else {
                    val activity = MyApplication.getCurrentActivity()
                    viewModel?.pickPhoto(activity)
                }
            }
            R.id.tvUserName -> {
                // Opens an input dialog prefilled with the current nickname, with keyboard input
                // enabled.
                val loginInfo = UserInfoManager.getUserInfo(requireContext())
                val reportDialog = CommonNoAnimDialog()
                reportDialog?.keyboardEnabled = true
                reportDialog?.contentView =
                    InputMsgDialog(
                        requireContext(), "编辑昵称", loginInfo?.data?.nickname ?: "",true

                    )
                reportDialog?.styleRes = R.style.MyDialog_notFull
                reportDialog?.show(childFragmentManager, "reportView")
            }
            R.id.imgPlayStatus -> {
                // While a reply plays, a tap drops the replies and restarts the main voice.
                // Otherwise the tap toggles pause and resume.
                if (isReplying){
                    
                    animator?.cancel()
                    animator = null
                    cancelAnimators()
                    isReplying = false
                    binding.circularProgressBar2.setProgress(0f)
                    adapter?.items?.get(currentIndex)
                   
                    Log.e("hsdfklsjfklsjdf", "3")
                    playMainVoice()
                    
                }else {
                    if (isPlayingMain) {
                        pausePlayback()
                    } else {
                        scheduleResume()
                    }
                }
            }
            R.id.framReply -> {
                // The first tap clears the isSkipReply preference and starts the next reply. Taps
                // during replies toggle pause and resume.
                if (!isReplying ){
                    PreferenceHelper.getInstance(requireContext())?.put("isSkipReply",false)
                    binding.circularProgressBar.setProgress(0f)
                    isReplying = playNextReply()
                    return
                }
                if (isPlayingMain) {
                    pausePlayback()
                } else {
                    scheduleResume()
                }
            }
            R.id.tvNullVoice -> {
                EventBus.getDefault().post(ShowRecordPubView())
            }
        }
    }

    override fun onFragmentShow() {
    }

    /**
     * Starts the reply at replyIndex for the current post and returns true, or returns false when
     * none remain or isSkipReply is set. With three replies, the shown counts go 3, 2, 1 because
     * the reply now starting is included.
     */
    fun playNextReply(): Boolean{
        val currentHereId = adapter?.items?.get(currentIndex)?.id
        
        val datas = commentMap[currentHereId]
        
        val isSkipReply = PreferenceHelper.getInstance(requireContext())?.get("isSkipReply",false) as Boolean
        
        if ( replyIndex < (datas?.size ?: 0) && !isSkipReply ) {
            
            Log.e("currentplayreplyvoice=","${replyIndex},total=${datas?.size}")
            val data = datas!![replyIndex]

            duration = data.duration
            Log.e("sjdkflsjdklfjsdf", "1111")
            EventBus.getDefault().post(MusicActionBean(0, "other", data.url ?: "",true))
            
            // Counted before the increment, so the reply now starting is part of the count.
            replyTotal = datas.size - replyIndex
            binding.replyNotPlayNum.text = "${replyTotal}"
            replyIndex++

            currentText = if (data.content != null && data.content != ""){ data.content }else{ "" }
            if (currentText != "") {
                ViewVisibilityUtil.setVisible(binding.frameReplyTxt)
                // A duration of 0 or less scrolls the text over 10 seconds instead.
                showDanmaku(if (data.duration <= 0){10}else{data.duration})
            }else{
                ViewVisibilityUtil.setInvisible(binding.frameReplyTxt)

            }
            
            playerHelper.removeCurrentMarker()
            
            return true
        } else {
            // With no reply to play, the scrolling text is hidden and its animators are stopped.
            ViewVisibilityUtil.setInvisible(binding.frameReplyTxt)
            cancelAnimators()

           return false
        }

    }
}
