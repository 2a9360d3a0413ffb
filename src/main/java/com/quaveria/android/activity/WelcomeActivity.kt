/*
 * Runs the app's welcome screen: it shows an intro animation with a privacy card, and after the
 * user agrees it runs a loading phase that fetches start-up data before handing off to the guide.
 * The loading phase starts a progress animator, spawns bubbles at the progress bar, and asks
 * WelcomeVm for data, with coordinates when location is ready and empty strings otherwise. The
 * LiveData observer finishes the progress bar and calls playGuideToMain on success, or shows the
 * reload button on failure. The progressAnimator and animationEnded fields let the animator
 * callbacks and the observer agree on how to reach 100.
 */
package com.quaveria.android.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.quaveria.android.R
import com.quaveria.android.bean.InitMyApplication
import com.quaveria.android.bean.ResultForHereNew
import com.quaveria.android.bean.ShowLoadAnimNow
import com.quaveria.android.databinding.ActivityWelcomeBinding
import com.quaveria.android.util.LocationHelper
import com.quaveria.android.util.LogWriter
import com.quaveria.android.util.PermissionHelper
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.PrivacyPolicyStore
import com.quaveria.android.util.ToastHelper
import com.quaveria.android.util.UrlRouter
import com.quaveria.android.util.ViewVisibilityUtil
import com.quaveria.android.vm.WelcomeVm
import app.config.AppConstants
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class WelcomeActivity :  BaseActivity() {
    private  lateinit var binding: ActivityWelcomeBinding
    private var viewModel: WelcomeVm?=null
    /**
     * Set true only on the brought-to-front early exit, and reset to false at the start of each
     * initViews.
     */
    private var isRedirecting = false
    /**
     * Shared by startLoading and the data observer: the observer cancels this animator so that its
     * cancel callback completes the bar.
     */
    var progressAnimator: ValueAnimator? = null
    /**
     * Becomes true once the animator stops, whether it ran to 80 or was cancelled, because
     * Animator.cancel also fires onAnimationEnd.
     */
    var animationEnded = false
    private val locationFetcher = LocationHelper()


    override fun initViews() {

        // Activity was brought to front of an existing task: close this launch
        isRedirecting = false
        // A bitwise test of the launch flags, so any other flags set alongside
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT still match.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            isRedirecting=true
            finish()
            return
        }

        // Stores the bottom navigation-bar inset only when it is nonzero, so a later zero-inset
        // pass keeps the earlier height. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
            if (insets.bottom!=0){
                AppConstants.navigationBarHeight=insets.bottom
            }
            Log.e("sjdflkjsdkfksd",AppConstants.navigationBarHeight.toString())
            windowInsets
        }

        // Reads the stored flag, passing true as the default argument.
        AppConstants.canBgListen=PreferenceHelper.getInstance(this)?.get("can_bg_listen",true) as Boolean

        viewModel = ViewModelProvider(this)[WelcomeVm::class.java]
        // A result counts as success only if it is non-null, has status 1 and has a non-empty data
        // list. For example, status 1 with an empty list falls through to the reload path.
        viewModel?.getHereNewLiveData()?.observe(this){ it: ResultForHereNew? ->
            if (it != null&&it.status==1&&(it.data?.size ?: 0) != 0) {
                PreferenceHelper.getInstance(this)?.put("hereData",
                    Gson().toJson(it))
                Log.e("jskdjfklsdf","do cancel")
                // If the animator already stopped at 80, the bar is set straight to 100. Otherwise
                // cancelling it triggers onAnimationCancel, which sets 100.
                if (animationEnded){
                    if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.N){
                        binding.progress.setProgress(100, true)
                    }else{
                        binding.progress.progress = 100
                    }
                }else{
                    progressAnimator?.cancel()
                }

                // The 200 ms delay lets the full bar show before the loading view is hidden and
                // the guide plays.
                Handler().postDelayed({
                    ViewVisibilityUtil.hide(binding.cosLoadData)
                    viewModel?.playGuideToMain(this,binding.imgGuide)
                },200)

            }else{
                Log.e("jskldjfklsd","null heredata")
                ToastHelper.showToast(this,"获取数据异常")
                ViewVisibilityUtil.hide(binding.cosLoadData)
                ViewVisibilityUtil.show(binding.btnReload)
                binding.bubbleView.pause()
            }
        }
        // Limits the decoded guide image to 4000×2400.
        val options = RequestOptions().override(4000, 2400)
        Glide.with(this).load(R.mipmap.img_guide22).apply(options).into(binding.imgGuide)
        viewModel?.playIntroAnim(binding.imgGuide,binding.cardPri)

        // Each of these views uses this activity as its click listener, and doClickAction branches
        // on their ids.
        binding.tvDisagree.setOnClickListener(this)
        binding.btnAgree.setOnClickListener(this)
        binding.btnReload.setOnClickListener(this)
        binding.consWatchPrivacyPolicy.setOnClickListener(this)
        binding.consWatchUserAgreement.setOnClickListener(this)

        LogWriter.writeLog("start app","***************************")

    }

    override fun isDarkStatusBar(): Boolean =true

    /**
     * An EventBus ShowLoadAnimNow event restarts the whole loading phase.
     */
    @Subscribe
    fun ShowLoadAnimNow(now: ShowLoadAnimNow){
        startLoading()
    }

    override fun initContent() {


    }

    override fun getStatusBarColor(): Int   = -1


    override fun createContentView(): View {
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun doClickAction(view: View?) {

        when(view?.id){
            // Records consent and posts InitMyApplication before the card fades out and loading
            // starts.
            R.id.btn_agree->{
                PrivacyPolicyStore.markPrivacyAgreed()
                EventBus.getDefault().post(InitMyApplication())
                viewModel?.fadeOutView(binding.cardPri)
                startLoading()

            }
            R.id.tv_disagree->{
                finish()
            }
            R.id.cons_watch_privacy_policy->{
                UrlRouter.openUrl(AppConstants.privacyPolicyUrl)
            }
            R.id.cons_watch_user_agreement->{
                UrlRouter.openUrl(AppConstants.userAgreementUrl)
            }
            // Hides the reload button before retrying, so a failed retry shows it again.
            R.id.btnReload->{
                ViewVisibilityUtil.hide(binding.btnReload)
                startLoading()
            }
        }
    }

    fun startLoading() {
            // Cancelling an earlier animator fires its cancel callback, which sets the bar to 100.
            // That is why the reset to 0 must come after this line.
            progressAnimator?.cancel()
            binding.progress.progress = 0
            ViewVisibilityUtil.show(binding.cosLoadData)
            animationEnded = false

            // Runs linearly from 0 to 80 over 5000 ms, so after 2500 ms the bar shows 40. The last
            // 20 are filled only when data arrives.
            progressAnimator = ValueAnimator.ofInt(0, 80).apply {

                // 添加更新监听
                addUpdateListener { animation ->
                    val progress = animation.animatedValue as Int
                    if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.N){
                        binding.progress.setProgress(progress, true)
                    }else{
                        binding.progress.progress = progress
                    }
                }

                // 添加动画结束回调
                addListener(object : android.animation.Animator.AnimatorListener {
                    override fun onAnimationStart(animation: android.animation.Animator) {
                    }

                    // Runs both at a natural finish and after a cancel.
                    override fun onAnimationEnd(animation: android.animation.Animator) {

                        Log.e("jskdjfklsdf","end")
                        animationEnded = true

                    }

                    // Forces the bar to 100 whenever the animator is cancelled, including the
                    // cancel at the start of a new startLoading, which is immediately reset to 0.
                    override fun onAnimationCancel(animation: android.animation.Animator) {
                        Log.e("jskdjfklsdf","cancel")
                        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.N){
                            binding.progress.setProgress(100, true)
                        }else{
                            binding.progress.progress = 100
                        }
                    }


                    override fun onAnimationRepeat(animation: android.animation.Animator) {
                    }
                })

                // 设置其他属性
                duration = 5000L
                interpolator = LinearInterpolator()
                start()
            }
        // Uses the progress bar's top-left screen position as the origin for 10 bubbles.
        val arr = IntArray(2)
        binding.progress.getLocationOnScreen(arr)
        binding.bubbleView.spawnBubbles(number = 10,x = arr[0]*1f, y = arr[1]*1f)


        Log.e("sdfjksdflkjsdklf","start get data************")
        // Without location readiness, or when locating fails, data is requested with empty
        // latitude and longitude strings.
        if (!PermissionHelper.isLocationReady(this)) {
            Log.e("sdfjksdflkjsdklf","no permission")
            viewModel?.requestHereNew("","")
        } else {
            locationFetcher.locate(object : LocationHelper.LocationListener {
                override fun onLocation(latitude: Double, longitude: Double) {
                    Log.e("sdfjksdflkjsdklf","onSuccess")

                    viewModel?.requestHereNew(latitude.toString(),longitude.toString())
                }
                override fun onFailure() {
                    Log.e("sdfjksdflkjsdklf","onFail")
                    viewModel?.requestHereNew("","")
                }
            })

        }

        // Issued right after the data request is started, whichever location branch ran.
        viewModel?.requestBgm()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pauses the bubble animation once the activity is being destroyed.
        binding.bubbleView.pause()
    }

}
