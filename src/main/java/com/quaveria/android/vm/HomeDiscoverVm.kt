/*
 * Bundles helpers for the discover home screen: entrance and exit animations on views the fragment
 * passes in, network calls for background music and location data, and an image viewer dialog.
 * Location results reach the screen either through discoverLiveData or as an EventBus event,
 * depending on AppConstants.subtitleOn. Background music goes through BgmProvider: fetchBgm stores
 * the result, and postBgmList later sends out whatever URLs BgmProvider holds.
 */
package com.quaveria.android.vm

import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.lifecycle.MutableLiveData
import app.config.AppConstants
import com.quaveria.android.MyApplication
import com.quaveria.android.R
import com.quaveria.android.bean.MusicActionBean
import com.quaveria.android.music.MusicServiceHelper
import com.quaveria.android.bean.ResultForCommonRsp
import com.quaveria.android.bean.ResultForGetBgm
import com.quaveria.android.bean.ResultForHereNew
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.HomePicWatchView
import com.quaveria.android.util.BgmProvider
import com.quaveria.android.util.ViewUtils
import com.quaveria.android.util.ViewVisibilityUtil
import org.greenrobot.eventbus.EventBus
import callback.ResultCallback

class HomeDiscoverVm : BaseVm() {

    /**
     * Created lazily and never null; a null value means the last location fetch failed.
     */
    val discoverLiveData: MutableLiveData<ResultForHereNew>?  by lazy{ MutableLiveData<ResultForHereNew>() }

    fun fadeInViews(linGif: View, voiceControlView: View) {
        // Alpha is zeroed before the views become visible, so they don't appear at full opacity
        // for a frame.
        linGif.alpha = 0f
        voiceControlView.alpha = 0f

        ViewVisibilityUtil.show(linGif)
        ViewVisibilityUtil.show(voiceControlView)

        // One animator drives both views, so they fade from 0 to 1 together over 600 ms at a
        // constant rate.
        val fadeInAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                linGif.alpha = alpha
                voiceControlView.alpha = alpha
            }
            duration = 600L
            interpolator = LinearInterpolator()
        }
        fadeInAnimator.start()
    }

    fun slideUpWithSpring(
        view: View,
        linGif: View,
        voiceControlView: View,
        timeControlView: View
    ) {
        // The start offset adds AppConstants.navigationBarHeight, treated as pixels, to 260 dp, and the
        // spring settles at 0.
        val startTY = (AppConstants.navigationBarHeight * 1f) + ViewUtils.dp2px(MyApplication.getAppContext(), 260)
        // Only view is animated through its TRANSLATION_Y property; the update listener copies
        // each value to the other three views so they rise together.
        val springAnim = SpringAnimation(view, DynamicAnimation.TRANSLATION_Y)
        springAnim.spring = SpringForce(0f).apply {
            // Low bounce with very low stiffness gives a slow rise that overshoots 0 slightly
            // before it settles.
            dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
            stiffness = SpringForce.STIFFNESS_VERY_LOW
        }
        springAnim.addUpdateListener { _, value, _ ->
            linGif.translationY = value
            // 同步所有需要上移的控件
            voiceControlView.translationY = value
            timeControlView.translationY = value

        }
        springAnim.setStartValue(startTY * 1f)
        springAnim.start()
    }

    fun fetchBgm() {
        AppConstants.netModule?.getBgm(object : ResultCallback<ResultForGetBgm> {
            override fun onSuccess(mData: ResultForGetBgm) {
                // Failures are ignored, so BgmProvider keeps whatever it held before.
                BgmProvider.saveBgmData(mData)
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
            }

        })
    }

    fun fetchHereData(lat: String, lng: String) {
        // The coordinates are passed as strings exactly as given; without netModule nothing is
        // requested and neither path fires.
        AppConstants.netModule?.getHereNewByLocation(lat, lng, object : ResultCallback<ResultForHereNew> {
            override fun onSuccess(mData: ResultForHereNew) {
                Log.e("swiperindex", "DelayToGetHereData....from eventbus1")
                // With subtitles on, the data is passed only to EventBus and discoverLiveData is not
                // updated. Failures always post null.
                if (AppConstants.subtitleOn) {
                    //广播event bus事件，获取到位置数据
                    EventBus.getDefault().post(mData)
                } else {
                    discoverLiveData?.value = mData
                }

            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                Log.e("swiperindex", "get here fail->$msg")
                discoverLiveData?.value = null

            }

        })
    }

    fun animateOut(view: View) {
        // Moves the view right by its own width while it fades and shrinks to 90% over 200 ms.
        // GONE is set only at the end, so the view keeps its layout space while it animates.
        view.animate()
            .translationX(view.width.toFloat())  // 向右移出屏幕
            .alpha(0f)
            .scaleX(0.9f)
            .scaleY(0.9f)
            .setDuration(200)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                view.visibility = View.GONE
            }
            .start()
    }

    fun postBgmList() {
        val bgmUrls = BgmProvider.getBgmUrls()
        Log.e("sjldkfjskdlfjs", "bgm size${bgmUrls.size}")
        // The bean carries ACTION_BGM_URLS with the URL list attached, and it is posted even when
        // the list is empty.
        val musicBaseBean = MusicActionBean(MusicServiceHelper.ACTION_BGM_URLS, "bgm", null)
        musicBaseBean.musicUrlList = bgmUrls

        EventBus.getDefault().post(musicBaseBean)
    }

    fun markHereRead(editId: Int) {
        // The result is only logged; nothing on screen changes here.
        AppConstants.netModule?.changeCommonState(editId, object : ResultCallback<ResultForCommonRsp> {
            override fun onSuccess(mData: ResultForCommonRsp) {
                Log.e("setHereRead", "result=" + mData.msg)
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                Log.e("setHereRead", "onFailure$msg")
            }

        })
    }

    fun animateIn(view: View) {
        // 如果宽度还没准备好，延迟执行
        if (view.width == 0) {
            view.post { animateIn(view) }
            return
        }
        view.visibility = View.VISIBLE
        // Starts one width to the right, transparent and at 90% scale, mirroring animateOut, then
        // returns to rest in 300 ms.
        view.translationX = view.width.toFloat()
        view.alpha = 0f
        view.scaleX = 0.9f
        view.scaleY = 0.9f
        view.animate()
            .translationX(0f)
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(300)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    fun showPicWatch(clickView: List<View>, index: Int, files: List<String>) {
        val dialog = CommonNoAnimDialog()
        // The viewer opens at index within files; the view uses the application context, while the
        // dialog is shown on the current activity with the not-full style.
        val view =  HomePicWatchView(MyApplication.getAppContext())
        view.updateData(
            index, files)
        dialog.contentView = view
        dialog.styleRes = R.style.MyDialog_notFull
        dialog.show(MyApplication.getCurrentActivity().supportFragmentManager, "updateView")
    }


}
