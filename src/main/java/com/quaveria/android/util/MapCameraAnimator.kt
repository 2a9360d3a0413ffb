/*
 * Moves a Huawei map camera to a data point. When the point is near the last one, it pans with an
 * animation; otherwise it hides the jump behind two overlay views that fade in, then cuts the
 * camera, then fades out. Each stage runs a 1000 ms ValueAnimator alongside a Handler.postDelayed
 * callback of the same length that finishes the stage. With a null handler those finishing steps
 * never run. lastPosition is updated by every distance check. animating is set in the far branch
 * and cleared when the fade-out completes.
 */
package com.quaveria.android.util

import android.animation.ValueAnimator
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.huawei.hms.maps.CameraUpdate
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.common.util.DistanceCalculator
import com.huawei.hms.maps.model.LatLng
import com.quaveria.android.bean.ResultForHereNew

/**
 * Every stage-completion callback is posted on this handler.
 */
class MapCameraAnimator(var handler: Handler?) {

    /**
     * Set true only in the far branch of moveCameraToLocation, and set back to false in
     * completeFadeOut.
     */
    var animating = false
    // (6.0, 6.0) marks that no position has been recorded yet
    private var lastPosition = LatLng(6.0, 6.0)
    /**
     * On the near path, start and end both fire from moveCameraToLocation. On the overlay path,
     * start fires only when the fade-out begins.
     */
    interface AnimationListener {
        fun onAnimationStart()
        fun onAnimationEnd()
    }


    /**
     * The first call returns 501.0, which exceeds the 500 threshold, so the first move always
     * takes the overlay path. Every call then records the given point, so calling twice with the
     * same data gives 0 the second time. Null data or null coordinates count as 0.0.
     */
    fun distanceFromLast(data: ResultForHereNew.Data?): Double {
        val distance = if (lastPosition.latitude == 6.0 && lastPosition.longitude == 6.0) {
            501.0
        } else {
            DistanceCalculator.computeDistanceBetween(lastPosition, LatLng(data?.lat ?: 0.0, data?.lng ?: 0.0))
        }
        Log.e("sssssss", "2 ->distance=$distance ->" + lastPosition.latitude + " ," + data?.lat)
        lastPosition = LatLng(data?.lat ?: 0.0, data?.lng ?: 0.0)
        return distance
    }

    /**
     * Shows both overlays fully opaque, jumps the camera at zoom 15 while hidden, then fades out
     * while zooming to 16. It does not touch lastPosition or animating.
     */
    fun showAtLocation(
        currentData: ResultForHereNew.Data,
        map: HuaweiMap?,
        mapTransBg: View,
        mapTransBg2: View,
        listener: AnimationListener?
    ) {
        ViewVisibilityUtil.setVisible(mapTransBg)
        ViewVisibilityUtil.setVisible(mapTransBg2)
        mapTransBg.alpha = 1f
        mapTransBg2.alpha = 1f
        val cameraUpdate: CameraUpdate = CameraUpdateFactory.newLatLngZoom(
            LatLng(
                currentData.lat,
                currentData.lng
            ), 15f
        )
        map?.moveCamera(cameraUpdate)
        fadeOutOverlay(map, mapTransBg, mapTransBg2, listener)
    }

    fun moveCameraToLocation(
        currentData: ResultForHereNew.Data,
        map: HuaweiMap?,
        mapTransBg: View,
        mapTransBg2: View,
        listener: AnimationListener?
    ) {
        var dis = distanceFromLast(currentData)
        // Near path: animates to zoom 16, then after 1000 ms moveToCurrentData sets the same
        // target outright and reports the end.
        if (dis < 500.0) {
            listener?.onAnimationStart()
            val cameraUpdate: CameraUpdate = CameraUpdateFactory.newLatLngZoom(
                LatLng(
                    currentData.lat,
                    currentData.lng
                ), 16f
            )
            map?.animateCamera(cameraUpdate)
            handler?.postDelayed(
                { moveToCurrentData(currentData, map, listener) }, 1000
            )
        } else {
            Log.e("sjkdljfskldfjls", "1")
            // Far path: fades the overlays in from 0 to 1 while zooming out, then completeFadeIn
            // takes over.
            animating = true
            ViewVisibilityUtil.setVisible(mapTransBg)
            ViewVisibilityUtil.setVisible(mapTransBg2)
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.addUpdateListener { animation: ValueAnimator -> fadeInAlpha(mapTransBg, mapTransBg2, animation) }
            animator.interpolator = DecelerateInterpolator()
            animator.duration = 1000
            animator.start()
            // Runs when the fade-in and the zoom-out are due to finish together, so the jump
            // happens behind fully opaque overlays.
            handler?.postDelayed(
                { completeFadeIn(animator, mapTransBg, mapTransBg2, currentData,map, this, listener) }, 1000
            )

            // A current zoom of exactly 5 zooms to 6.5; any other zoom, including the 0 used when
            // there is no camera position, zooms to 15.
            val zoomLevel = map?.cameraPosition?.zoom ?: 0f
            val zoom: CameraUpdate = CameraUpdateFactory.zoomTo(
                if (zoomLevel == 5f) 6.5f else 15f
            )
            map?.animateCamera(zoom, 1000, null)
            Log.e("sjkdljfskldfjls", "3")
        }
    }

    private fun moveToCurrentData(
        currentData: ResultForHereNew.Data, map: HuaweiMap?,

        listener: AnimationListener?
    ) {
        val cameraUpdate: CameraUpdate = CameraUpdateFactory.newLatLngZoom(
            LatLng(
                currentData.lat,
                currentData.lng
            ), 16f
        )
        map?.moveCamera(cameraUpdate)
        listener?.onAnimationEnd()
    }

    /**
     * Copies the animator's current value, from 0 to 1, onto both overlays on each frame.
     */
    private fun fadeInAlpha(
        mapTransBg: View,
        mapTransBg2: View,
        animation: ValueAnimator
    ) {
        val alpha = animation.animatedValue as Float
        mapTransBg.alpha = alpha
        mapTransBg2.alpha = alpha
    }

    /**
     * Cancels the animator and pins alpha to 1 in case it has not quite finished, jumps the camera
     * to the target at zoom 15, then starts the fade-out.
     */
    private fun completeFadeIn(
        animator: ValueAnimator?,
        mapTransBg: View,
        mapTransBg2: View,
        currentData: ResultForHereNew.Data,
        map: HuaweiMap?,
        mapCameraAnimator: MapCameraAnimator,
        listener: AnimationListener?
    ) {
        animator?.cancel()
        mapTransBg.alpha = 1f
        mapTransBg2.alpha = 1f
        val cameraUpdate: CameraUpdate = CameraUpdateFactory.newLatLngZoom(
            LatLng(
                currentData.lat,
                currentData.lng
            ), 15f
        )
        map?.moveCamera(cameraUpdate)
        mapCameraAnimator.fadeOutOverlay(
            map,
            mapTransBg,
            mapTransBg2,
            listener
        )
    }

    /**
     * Same per-frame copy as fadeInAlpha, here with values running from 1 to 0.
     */
    private fun fadeOutAlpha(
        mapTransBg: View,
        mapTransBg2: View,
        animation: ValueAnimator
    ) {
        val alpha = animation.animatedValue as Float
        mapTransBg.alpha = alpha
        mapTransBg2.alpha = alpha
    }

    /**
     * Pins both overlays at alpha 0. The first becomes GONE and the second INVISIBLE, so the
     * second keeps its layout space. Then it clears animating and reports the end.
     */
    private fun completeFadeOut(
        animator: ValueAnimator?,
        mapTransBg: View,
        mapTransBg2: View,
        mapCameraAnimator: MapCameraAnimator,
        listener: AnimationListener?
    ) {
        animator?.cancel()
        mapTransBg.alpha = 0f
        mapTransBg2.alpha = 0f
        ViewVisibilityUtil.setGone(mapTransBg)
        ViewVisibilityUtil.setInvisible(mapTransBg2)
        mapCameraAnimator.animating = false
        listener?.onAnimationEnd()
    }

    /**
     * Fades the overlays out over 1000 ms while zooming to 16 over the same span, and fires
     * onAnimationStart as the reveal begins.
     */
    fun fadeOutOverlay(
        map: HuaweiMap?,
        mapTransBg: View,
        mapTransBg2: View,
        listener: AnimationListener?
    ) {
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.addUpdateListener { animation: ValueAnimator -> fadeOutAlpha(mapTransBg, mapTransBg2, animation) }
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 1000
        animator.start()
        listener?.onAnimationStart()
        handler?.postDelayed(
            { completeFadeOut(animator, mapTransBg, mapTransBg2, this, listener) },
            1000
        )
        val zoom: CameraUpdate = CameraUpdateFactory.zoomTo(16f)
        map?.animateCamera(zoom, 1000, null)
    }


}
