/*
 * Manages markers on a HuaweiMap: one pulsing marker for the current position, held in
 * currentMarker, and a list of date-labelled markers. Icons come from inflating a layout,
 * measuring and laying it out unconstrained, and drawing it into a bitmap. showOverlayMarker
 * replaces currentMarker, and hideMarker, showMarker and removeMarker act on that field.
 * addMarkers appends to markers, which highlightMarker walks to show the matching point and hide
 * the rest. Nothing in this class clears markers.
 */
package com.quaveria.android.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import android.view.LayoutInflater
import android.view.View.MeasureSpec
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.Marker
import com.huawei.hms.maps.model.MarkerOptions
import com.huawei.hms.maps.model.animation.AlphaAnimation
import com.huawei.hms.maps.model.animation.Animation
import com.huawei.hms.maps.model.animation.AnimationSet
import com.huawei.hms.maps.model.animation.ScaleAnimation
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForHereNew

class MapMarkHelper {

    val TAG = "MapMarkHelper"
    // 当前的实际地址
    var currentMarker: Marker? = null

    // 缓存marker
    var markers: ArrayList<Marker> = ArrayList()

    /**
     * Only hides it. The marker stays on the map and in currentMarker, so showMarker can bring it
     * back.
     */
    fun hideMarker() {
        currentMarker?.isVisible = false
    }

    fun showMarker() {
        currentMarker?.isVisible = true
        // 设置放大缩小动画
        currentMarker?.setAnimation(createMarkerAnimation())
        // 设置动画效果
        currentMarker?.startAnimation()
    }

    /**
     * Measuring with UNSPECIFIED and then calling layout are both needed: width and height stay 0
     * until layout runs, and createBitmap rejects a zero size. The bitmap takes the view's own
     * measured size.
     */
    fun createTimeBitmap(context: Context, time: String): Bitmap {
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_here_tag, null, false)
        rootView.findViewById<TextView>(R.id.tvTime).text = time
        rootView.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        rootView.layout(0, 0, rootView.measuredWidth, rootView.measuredHeight)
        // 创建一个与 View 大小相同的 Bitmap
        val bitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
        // 创建一个 Canvas 对象，将 Bitmap 作为 Canvas 的内容
        val canvas = Canvas(bitmap)
        // 将 View 绘制到 Canvas 上
        rootView.draw(canvas)
        return bitmap
    }

    fun createPlainBitmap(context: Context): Bitmap {
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_here_tag2, null, false)
        rootView.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        rootView.layout(0, 0, rootView.measuredWidth, rootView.measuredHeight)
        // 创建一个与 View 大小相同的 Bitmap
        val bitmap = Bitmap.createBitmap(rootView.width, rootView.height, Bitmap.Config.ARGB_8888)
        // 创建一个 Canvas 对象，将 Bitmap 作为 Canvas 的内容
        val canvas = Canvas(bitmap)
        // 将 View 绘制到 Canvas 上
        rootView.draw(canvas)
        return bitmap
    }

    /**
     * A scale from 0.8 to 1.2 runs together with a fade from opaque to transparent, each lasting
     * 2500 ms and repeating 100 times. The true flag makes both share the set's decelerate
     * interpolator.
     */
    fun createMarkerAnimation(): Animation {
        // Scaling animation
        val animationSet = AnimationSet(true)
        val animation = ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f)
        animation.repeatMode = 1
        animation.repeatCount = 100
        animation.duration =  2500

        // Alpha
        val alphaAnimation = AlphaAnimation(1f, 0f)

        /*设置执行次数*/
        alphaAnimation.repeatCount = 100

        /*设置重复模式*/
        alphaAnimation.repeatMode = 1

        /*设置执行时间*/
        alphaAnimation.duration = 2500
        animationSet.addAnimation(animation)
        animationSet.addAnimation(alphaAnimation)
        animationSet.interpolator = DecelerateInterpolator()
        return animationSet
    }

    /**
     * Afterwards hideMarker and showMarker do nothing until showOverlayMarker sets a new marker;
     * the markers list is left as it is.
     */
    fun removeMarker() {
        currentMarker?.isVisible = false
        currentMarker?.remove()
        currentMarker = null
    }

    /**
     * 高亮某一个点
     */
    fun highlightMarker(currentInfo: ResultForHereNew.Data) {
        for (marker in markers) {
            // Matching uses exact double equality on both coordinates, the same values addMarkers
            // built each position from. Matches become opaque at z-index 1, and every other marker
            // becomes fully transparent at z-index 0, staying on the map but unseen.
            if (marker.position.latitude == currentInfo.lat && marker.position.longitude == currentInfo.lng) {
                marker.setAlpha(1.0f)
                marker.setZIndex(1.0f)
            } else {
                marker.setAlpha(0.0f)
                marker.setZIndex(0.0f)
            }
        }
    }


    /**
     * currentInfo and its lat and lng must be non-null or the !! calls throw. The old marker is
     * removed before adding; with a null map it is still removed and currentMarker ends up null.
     */
    fun showOverlayMarker(context: Context, mBaiduMap: HuaweiMap?, currentInfo: ResultForHereNew.Data?) {
        Log.e("createtime2", "showOverlayAnim")
        val latLng = currentInfo?.run {
            LatLng(lat!!, lng!!)
        }
        val bitmap = BitmapDescriptorFactory.fromBitmap(createPlainBitmap(context))
        val optionA = MarkerOptions().position(latLng!!).anchorMarker(0.5f, 0.5f).icon(bitmap)
        // 新增点之前，移除之前的点
        removeMarker()
        currentMarker = mBaiduMap?.addMarker(optionA)
        currentMarker?.setAnimation(createMarkerAnimation())
        currentMarker?.startAnimation()
    }

    // 添加时间点
    fun addMarkers(context: Context, mBaiduMap: HuaweiMap, list: List<ResultForHereNew.Data>, isShowDes: Boolean) {
        for (item in list) {
            val latLng = LatLng(item.lat!!, item.lng!!)
            val created_at = item.created_at
            // The label is created_at up to its first space, so for a date followed by a time only
            // the date is shown.
            val bitmap = BitmapDescriptorFactory.fromBitmap(
                createTimeBitmap(
                    context,
                    created_at.split(" ")[0]
                )
            )
            // 构建MarkerOption，用于在地图上添加Marker
            val optionA: MarkerOptions =
                MarkerOptions().position(latLng).anchorMarker(0.5f, 0.5f).icon(bitmap)
            // 在地图上添加Marker，并显示
            val marker = mBaiduMap?.addMarker(optionA)
            // With isShowDes false the marker is still added but made transparent, so it shows
            // only once highlightMarker makes it opaque.
            if (!isShowDes && marker != null) {
                marker.alpha = 0.0f
            }
            markers.add(marker!!)
        }
    }
}
