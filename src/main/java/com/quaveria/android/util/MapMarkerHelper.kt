/*
 * Places and animates listen markers on a HuaweiMap. updateMarkers clears what is on the map and
 * then adds one marker per NextListenBean through addMarker. addMarker picks the own-user or
 * generic icon and a size from the bean's duration, then records the marker in markers.
 * showAlreadyListenMarker instead keeps a single highlighted marker in currentMarker with a
 * pulsing scale-and-fade animation. Those two fields are the shared state, and the remove methods
 * both take the objects off the map and reset the fields. zoomToMeters centres the camera and
 * steps the zoom until half the screen width spans a requested number of metres.
 */
package com.quaveria.android.util

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.util.Log
import android.view.animation.DecelerateInterpolator
import com.huawei.hms.maps.CameraUpdateFactory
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
import com.quaveria.android.bean.AlreadyListenBean
import com.quaveria.android.bean.NextListenBean
import kotlin.math.abs

/**
 * 地图Marker辅助类
 */
class MapMarkerHelper {
    // 地图上当前的Marker
    var currentMarker: Marker? = null
    private val TAG = "MapMarkHelper"

    //用marker的list保持marker实例
    var markers: ArrayList<Marker> = arrayListOf()

    /**
     * Builds a ScaleAnimation whose from and to factors are the same, so the marker holds that
     * size rather than growing. The repeat count and duration use the largest values their types
     * allow, so the size effectively stays applied. The animation is wrapped in an AnimationSet
     * whose interpolator is shared by its children.
     */
    fun createScaleAnimation(scale: Float): Animation {

        // 在经纬度上的缩放动画
        val translateAnimation = ScaleAnimation(scale, scale, scale, scale)
        translateAnimation.repeatMode = Animation.RESTART
        translateAnimation.repeatCount = Int.MAX_VALUE

        translateAnimation.duration = Long.MAX_VALUE

        val rotateAnimation = AnimationSet(true)
        rotateAnimation.addAnimation(translateAnimation)
        rotateAnimation.interpolator = DecelerateInterpolator()
        return rotateAnimation
    }


    // 根据列表为地图添加Marker
    fun updateMarkers(context: Context, map: HuaweiMap?, nextListenBeans: List<NextListenBean>?) {

        // Both the highlighted marker and every tracked marker leave the map first, so a null or
        // empty list still ends with no markers shown.
        removeCurrentMarker()
        removeAllMarkers()
        // A null list counts as zero entries.
        val dataCount = nextListenBeans?.size ?: 0
        if (dataCount == 0) {
            return
        }
        markers.clear()
        if (markers.size == 0) {
            Log.e(TAG, "1")
            for (i in 0 until dataCount) {

                // The list is non-null here because dataCount is above zero only when the list
                // exists.
                addMarker(context, map, nextListenBeans!![i])

            }
            Log.e(TAG, "1->markerLIst size =" + markers.size)

        } else {
            Log.e(TAG, "2->data size =" + dataCount)

            val markerList = ArrayList<Marker>()
            val dataList = ArrayList<NextListenBean>()

            val currentUserId = UserInfoManager.getUserId(context)
            for (i in 0 until dataCount) {
                val nextListenBean = nextListenBeans!![i]
                val isMe = if(nextListenBean.user_id != 0 && currentUserId != 0){
                    nextListenBean.user_id == currentUserId
                } else {
                    nextListenBean.is_me == 1
                }

                for (j in 0 until markers.size) {
                }
                dataList.add(nextListenBean)

            }
            Log.e(TAG, "after for,Have=" + markerList.size + " NotHave=" + dataList.size)
            if (markerList.size == dataCount) {
                Log.e(TAG, "markerList  not need update")
                if (markerList.size < markers.size) {
                    Log.e(TAG, "新数据《已有数据->" + markers.size)
                    replaceMarkers(markerList)
                }
                return
            } else {
                Log.e(TAG, "markerList remove  before = " + markers.size)

                replaceMarkers(markerList)
                for (it in dataList) {
                    addMarker(context, map, it)
                }
                Log.e(TAG, "markerList finial size = " + markers.size + " ，data size =" + dataCount)

            }


        }


    }

    //input的latitude和longitude是中心点的位置
    /**
     * @param scale    屏幕半宽对应的地图实际距离 单位m
     */
    fun zoomToMeters(
        map: HuaweiMap?,
        scale: Int,
        latitude: Double,
        longitude: Double,
        duration: Int
    ): Float {
        // 地球半径
        val R = 6371000.0
        // distance is the angular distance in radians; for example, 1000 m gives 1000 / 6371000 ≈
        // 0.000157 rad.
        val latRad = Math.toRadians(latitude)
        val lngRad = Math.toRadians(longitude)
        val distance = scale / R

        //计算东侧点
        val bearingRight = Math.toRadians(90.0)
        // Applies the spherical destination-point formula with a bearing of 90° (east); cos(90°)
        // is 0, so the second term drops out.
        val centerLatitudeRight = Math.asin(
            Math.sin(latRad) * Math.cos(distance) +
                    Math.cos(latRad) * Math.sin(distance) * Math.cos(bearingRight)
        )
        val startLongitudeRight = Math.atan2(
            Math.sin(bearingRight) * Math.sin(distance) * Math.cos(latRad),
            Math.cos(distance) - Math.sin(latRad) * Math.sin(centerLatitudeRight)
        ) + lngRad

        //计算西侧点
        val bearingLeft = Math.toRadians(-90.0)
        val centerLatitudeLeft = Math.asin(
            Math.sin(latRad) * Math.cos(distance) +
                    Math.cos(latRad) * Math.sin(distance) * Math.cos(bearingLeft)
        )
        val startLongitudeLeft = lngRad + Math.atan2(
            Math.sin(bearingLeft) * Math.sin(distance) * Math.cos(latRad),
            Math.cos(distance) - Math.sin(latRad) * Math.sin(centerLatitudeRight)
        )

        LatLng(Math.toDegrees(centerLatitudeRight), Math.toDegrees(startLongitudeRight))
        LatLng(Math.toDegrees(centerLatitudeLeft), Math.toDegrees(startLongitudeLeft))

        // The camera is centred first so that scalePerPixel is read at the target location.
        val cameraUpdate =
            CameraUpdateFactory.newLatLng(LatLng(latitude, longitude))
        map?.moveCamera(cameraUpdate)

        //逐次缩放,直到屏幕半宽对应的距离接近scale
        var halfScreenWidth = ViewUtils.getScreenSize()[0] * 1f / 2

        // meter is how far half the screen's width in metres is from the target: positive means
        // the view is too wide. Example: width 1080 gives a half width of 540; at 5 m/px that is
        // 2700 m, so a scale of 1000 gives a meter of 1700. A null map throws here.
        var meter = halfScreenWidth * map!!.scalePerPixel - scale
        Log.e("sjdlkfjskljflsk", "wathc=" + meter + "," + map.scalePerPixel + "," + halfScreenWidth + " " + scale)
        var add =0
        // The tolerance uses integer division: a scale of 1000 gives 10 + 40 = 50 m, so the loop
        // stops once the view is within 50 m of the target.
        while (abs(meter) > scale * 10 / 1000 + 40) {
            var gt:Boolean = meter > 0;

            // The step shrinks as the error shrinks. With a meter of 1700, the step is 0.5 zoom
            // levels; a positive zoomBy zooms in, which lowers the metres per pixel.
            var z = if (abs(meter) > 20000) 1f else if (abs(meter) > 1000) 0.5f else if (abs(meter) > 100) 0.1f else 0.01f
            // When the view is too narrow, it zooms back out by only 0.01 levels per step,
            // whatever the size of the error.
            if(!gt){
                z = -0.01f
            }

            map.moveCamera(CameraUpdateFactory.zoomBy(z))

            meter = halfScreenWidth * map.scalePerPixel - scale
            Log.e("sjdlkfjskljflsk2", "wathc=" + meter + "," + map.scalePerPixel + "," + halfScreenWidth + " " + scale + " count=" + add++)
            // add is incremented in the log call, so the loop gives up after 51 steps even if it
            // has not converged.
            if(add>50){
                break
            }
        }

        // Returns the final camera zoom, or 15 when the camera position is null.
        return map.cameraPosition?.zoom ?: 15.0f
    }

    /**
     * Removes the highlighted marker from the map and forgets it; this is a no-op when there is
     * none.
     */
    fun removeCurrentMarker() {
        currentMarker?.remove()
        currentMarker = null
    }

    /**
     * Keeps only the given markers. Removing them from the tracked list first means the remove()
     * loop only takes the other markers off the map. Example: tracked [A, B, C] with argument [B]
     * removes A and C from the map and leaves markers as [B].
     */
    private fun replaceMarkers(marker: ArrayList<Marker>) {
        markers.removeAll(marker.toMutableList())
        for (it in markers) {
            it.remove()
        }
        markers.clear()
        markers.addAll(marker)
        Log.e(TAG, "markerList remove add after = " + markers.size)

    }

    /**
     * Takes every tracked marker off the map and empties the list; currentMarker is untouched.
     */
    fun removeAllMarkers() {
        for (it in markers) {
            it.remove()
        }
        markers.clear()
    }

    // 为地图添加Marker
    private fun addMarker(
        context: Context,
        map: HuaweiMap?,
        nextListenBean: NextListenBean
    ) {
        val latLng = LatLng(nextListenBean.lat, nextListenBean.lng)

        // A marker is the user's own when both ids are non-zero and equal. When either id is 0,
        // the bean's is_me flag equal to 1 decides instead.
        val currentUserId = UserInfoManager.getUserId(context)
        val isMe = if(nextListenBean.user_id != 0 && currentUserId != 0){
            (nextListenBean.user_id == currentUserId)
        } else {
            nextListenBean.is_me == 1
        }

        // 创建Marker图标
        val descriptor = BitmapDescriptorFactory.fromResource(
            if (isMe) R.mipmap.loc_me else R.mipmap.loc
        )

        // Size tiers by duration: 0–20 gives 0.4, 21–40 gives 0.7 and 41–60 gives 1. Longer
        // durations scale linearly, so 90 gives 1.5.
        var scale = if (nextListenBean.duration in 0..20) 0.4f else if (21 <= nextListenBean.duration && nextListenBean.duration < 41) 0.7f else if (41 <= nextListenBean.duration && nextListenBean.duration < 61) 1f else nextListenBean.duration / 60f

        Log.e("123123123", nextListenBean.duration.toString() + "")

        val option = MarkerOptions()
            .position(latLng)
            .anchorMarker(0.5f, 0.5f)
            .icon(descriptor)
        // The user's own markers are drawn at 70% opacity.
        if(isMe){
            option.alpha(0.7f)
        }

        val marker = map?.addMarker(option)

        //播放缩放动画
        marker?.setAnimation(createScaleAnimation(scale))
        marker?.startAnimation()

        // The !! throws when map is null or addMarker returns null, so this path needs a map.
        markers.add(marker!!)

    }

    // 根据屏幕坐标与录音时长计算Marker缩放比例
    fun createScreenMarker(map: HuaweiMap?, x: Int, y: Int, id: Int, recordTime: Int) {
        // Returns early when the map or its projection is null.
        map?.projection?.fromScreenLocation(Point(x, y)) ?: return
        var scale = 1f
        // A recordTime of 0, or one in 41–60, keeps a scale of 1. Values above 60 divide by 60, so
        // 120 gives 2.
        if (recordTime != 0) {
            if (recordTime in 0..20) {
                scale = 0.4f
            } else if (recordTime in 21..40) {
                scale = 0.7f
            } else if (recordTime !in 41..60) {
                scale = recordTime / 60f
            }
        }
        Log.e("createtime", "*****************recordtime=" + recordTime + " ,scake = " + scale)
        Bundle().putString("id", id.toString())
    }

    /**
     * Markers registered here are removed along with the rest by removeAllMarkers and
     * replaceMarkers.
     */
    fun addMarkerToList(marker: Marker) {
        markers.add(marker)
    }

    /**
     * Only hides the marker. It stays on the map and in currentMarker, so removeCurrentMarker
     * still takes it away.
     */
    fun hideCurrentMarker() {
        currentMarker?.isVisible = false
    }

    //播放脉动动画
    fun playCurrentMarkerAnimation() {
        // 播放缩放动画
        currentMarker?.setAnimation(createOverlayAnimation())
        currentMarker?.startAnimation()
    }

    // 渐变透明度动画
    private fun createOverlayAnimation(): Animation {

        // 在经纬度上的缩放动画
        val scaleAnimation = ScaleAnimation(0.5f, 3f, 0.5f, 3f)
        scaleAnimation.repeatMode = Animation.RESTART
        scaleAnimation.repeatCount = 48
        scaleAnimation.duration = 1250


        // 透明度动画
        val alphaAnimation = AlphaAnimation(1f, 0f)
        alphaAnimation.repeatCount = 48
        alphaAnimation.repeatMode = Animation.RESTART
        alphaAnimation.duration = 1250

        val set = AnimationSet(true)
        set.addAnimation(scaleAnimation)
        set.addAnimation(alphaAnimation)
        set.interpolator = DecelerateInterpolator()
        return set
    }

    fun showAlreadyListenMarker(
        context: Context,
        map: HuaweiMap?,
        listenBean: AlreadyListenBean?
    ) {
        Log.e("createtime2","showOverlayAnim")

        // 创建LatLng对象
        val latLng = LatLng(listenBean?.lat!!, listenBean.lng!!)
        val currentUserId = UserInfoManager.getUserId(context)
        val isMe = if(listenBean.user_id != 0 && currentUserId != 0){
            (listenBean.user_id == currentUserId)
        } else {
            listenBean.is_me == 1
        }

        val descriptor = BitmapDescriptorFactory.fromResource(
            if (isMe) R.mipmap.loc_me else R.mipmap.loc
        )

        val duration = listenBean.duration
        val scale = if (duration in 0..20) 0.4f else if (21 <= duration && duration < 41) 0.7f else if (41 <= duration && duration < 61) 1f else duration / 60f
        // The previous highlighted marker is removed before the new one is added, so at most one
        // exists.
        removeCurrentMarker()

        val option = MarkerOptions()
            .position(latLng)
            .icon(descriptor)  //要显示的Marker图标
            .anchorMarker(0.5f, 0.5f) //设置Marker锚点位置图标中心
        // This marker is not put into markers, so removeAllMarkers leaves it on the map; only
        // removeCurrentMarker takes it off.
        currentMarker = map?.addMarker(option)

        //播放缩放动画
        currentMarker?.setAnimation(createOverlayAnimation())
        currentMarker?.startAnimation()
    }

}
