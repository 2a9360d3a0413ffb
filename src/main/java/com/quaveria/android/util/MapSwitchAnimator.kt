/*
 * Drives map-screen transitions that cross-fade a guide view and a data view while animating a
 * HuaweiMap camera, chaining each stage with delayed posts on the supplied Handler. animateSwitch
 * fades the guide in while zooming, then fadeInCityView shows the guide's timeCityView, and
 * fadeOutThenZoom fades that view out and moves the camera. Finally animateZoomOut fades the guide
 * away, zooms to the target and reports onSwitchFinished. When AppConstants.subtitleOn is set,
 * most delayed stages run at once instead of waiting. With a null handler, no later stage runs.
 */
package com.quaveria.android.util

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.config.AppConstants
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.LatLng
import com.quaveria.android.view.MapSwitchGuideView

class MapSwitchAnimator(
    var handler: Handler?
) {
    /**
     * Set to true by animateSwitch and cleared by finishCrossFade. switchWithZoom and
     * switchWhenFromHome never set it, though their chains still clear it at the end.
     */
    var animating = false

    interface MapSwitchCallback {
        fun onSwitchStarted()
        fun onSwitchFinished()
    }

    fun animateZoomOut(
        map: HuaweiMap?,
        zoom: Float,
        newLatLng: LatLng,
        guideView: View,
        dataView: View,
        callback: MapSwitchCallback?
    ) {
        // Runs from 1 to 0, so the guide view fades out while the data view fades in.
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.addUpdateListener {
            updateCrossFadeAlpha(guideView, dataView, it)
        }
        animator.interpolator = DecelerateInterpolator()
        val fadeDelay = 2000L
        animator.duration = fadeDelay
        animator.start()

        callback?.onSwitchStarted()
        // finishCrossFade cancels the animator and snaps both alphas to their end values. This
        // matters when subtitleOn posts it at 0 ms, before the fade has run.
        handler?.postDelayed({
            finishCrossFade(animator, guideView, dataView, this, callback)
        }, if (AppConstants.subtitleOn) 0 else fadeDelay)

        val update = CameraUpdateFactory.zoomTo(zoom)
        // The camera zoom runs for the same 2000 ms as the fade.
        map?.animateCamera(update, fadeDelay.toInt(), null)

        Log.e("jsdlsdfsdfsdf", "tagZoom=$zoom")
    }

    private fun updateCrossFadeAlpha(v1: View, v2: View, animator: ValueAnimator) {
        val progress = animator.animatedValue as Float
        v1.alpha = progress
        v2.alpha = 1 - progress
    }

    private fun finishCrossFade(
        animator: ValueAnimator,
        v1: View,
        v2: View,
        switcher: MapSwitchAnimator,
        callback: MapSwitchCallback?
    ) {
        // Cancelling stops further update callbacks, so they can't overwrite the final alphas set
        // below.
        animator.cancel()

        v1.alpha = 0f
        ViewVisibilityUtil.hide(v1)
        v2.alpha = 1f
        v2.requestLayout()
        switcher.animating = false
        callback?.onSwitchFinished()
    }



    fun switchWithZoom(
        map: HuaweiMap?,
        tagZoom: Float,
        newLatLng: LatLng,
        guideView: MapSwitchGuideView,
        dataView: View,
        callback: MapSwitchCallback?
    ) {
        // Starts two zoom levels out from the target, e.g. a tagZoom of 16 starts at 14.
        // animateZoomOut's zoomTo(16) then zooms in at the new position.
        val update = CameraUpdateFactory.newLatLngZoom(newLatLng, tagZoom - 2)
        map?.moveCamera(update)

        animateZoomOut(map, tagZoom, newLatLng, guideView, dataView, callback)
    }

    fun animateSwitch(
        map: HuaweiMap?,
        newLatLng: LatLng,
        guideView: MapSwitchGuideView,
        dataView: View,
        callback: MapSwitchCallback?
    ) {
        Log.e("sjkdljfskldfjls", "1")
        animating = true
        ViewVisibilityUtil.show(guideView)
        guideView.requestLayout()
        // Runs from 0 to 1, fading the guide view in and the data view out, the reverse of
        // animateZoomOut.
        val animator = ValueAnimator.ofFloat(0f, 1f)

        animator.addUpdateListener {
            updateCrossFade(guideView, dataView, it)
        }
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 2000
        animator.start()

        // Unlike the other stages, this delay ignores subtitleOn and is always 2000 ms.
        handler?.postDelayed({ finishZoomIn(animator, this, map, newLatLng, guideView, dataView, callback) }, 2000)

        var tagZoom = map?.cameraPosition?.zoom ?: 0f
        // Only a current zoom of exactly 5 maps to 6.5. Any other value, including the 0 used when
        // the map is null, targets 15.
        tagZoom = if (tagZoom == 5f) 6.5f else 15f
        val update = CameraUpdateFactory.zoomTo(tagZoom)
        map?.animateCamera(update, 2000, null)
        Log.e("sjkdljfskldfjls", "3")
    }

    private fun updateCrossFade(v1: View, v2: View, animator: ValueAnimator) {
        val progress = animator.animatedValue as Float
        v1.alpha = progress
        v2.alpha = 1 - progress
    }

    private fun finishZoomIn(
        animator: ValueAnimator?,
        switcher: MapSwitchAnimator,
        map: HuaweiMap?,
        newLatLng: LatLng,
        guideView: MapSwitchGuideView,
        dataView: View,
        callback: MapSwitchCallback?
    ) {
        animator?.cancel()
        switcher.fadeInCityView(map, newLatLng, guideView, dataView, callback)
    }

    fun fadeInCityView(
        map: HuaweiMap?,
        newLatLng: LatLng,
        guideView: MapSwitchGuideView,
        dataView: View,
        callback: MapSwitchCallback?
    ) {
        // Fades timeCityView from transparent to opaque over 1 s, and show() below makes it
        // visible for the fade.
        val animator = ObjectAnimator.ofFloat(guideView.timeCityView, "alpha", 0f, 1f)
        animator?.interpolator = DecelerateInterpolator()
        val fadeDelay = 1000L
        animator?.duration = fadeDelay
        animator?.start()

        ViewVisibilityUtil.show(guideView.timeCityView)
        handler?.postDelayed({ fadeOutThenZoom(animator, guideView, newLatLng, map, this, dataView, callback) }, if (AppConstants.subtitleOn) 0 else fadeDelay)
    }

    /**
     * 从首页进入时的切换入口
     */
    fun switchWhenFromHome(
        map: HuaweiMap?,
        newLatLng: LatLng,
        guideView: MapSwitchGuideView,
        dataView: View,
        callback: MapSwitchCallback?
    ) {
        Log.e("lkslkdfmlkxc", "switchWhenFromHome")
        // 1. 立即移动相机
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(newLatLng, 15f))



        // 2. 淡入时间城市视图
        fadeInCityView(map, newLatLng, guideView, dataView, callback)
    }


    private fun fadeOutThenZoom(
        animator1: ObjectAnimator?,
        guideView: MapSwitchGuideView,
        newLatLng: LatLng,
        map: HuaweiMap?,
        switcher: MapSwitchAnimator,
        dataView: View,
        callback: MapSwitchCallback?
    ) {
        animator1?.cancel()

        val animator2 = ObjectAnimator.ofFloat(guideView.timeCityView, "alpha", 1f, 0f)
        animator2?.interpolator = DecelerateInterpolator()
        animator2?.duration = 1000
        // The fade-out waits 1 s and then takes 1 s, ending at the 2000 ms point where
        // finishFadeOut is posted when subtitleOn is off.
        animator2?.startDelay = 1000
        animator2?.start()

        val update = CameraUpdateFactory.newLatLngZoom(newLatLng, 15f)
        // Sets the camera on the target at zoom 15 at once, so the later zoom to 16 in
        // animateZoomOut starts from there.
        map?.moveCamera(update)

        handler?.postDelayed({ finishFadeOut(animator2, guideView, switcher, map, newLatLng, dataView, callback) }, if (AppConstants.subtitleOn) 0 else 2000)
    }

    private fun finishFadeOut(animator2: ObjectAnimator?, guideView: MapSwitchGuideView, switcher: MapSwitchAnimator, map: HuaweiMap?, newLatLng: LatLng, dataView: View, callback: MapSwitchCallback?) {
        animator2?.cancel()
        // Forcing alpha to 0 covers the subtitleOn case, where this runs before the delayed
        // fade-out has begun.
        guideView.timeCityView?.alpha = 0f
        ViewVisibilityUtil.hide(guideView.timeCityView)
        switcher.animateZoomOut(map, 16f, newLatLng, guideView, dataView, callback)
    }
}
