/*
 * Places and switches two layers of Huawei map markers built from ResultForHereNew.Data items,
 * plus one separate pulsing marker. addCityMarkers groups items by the text before "·" in position
 * and puts one bitmap with the group's count and name at its most central item. addDetailMarkers
 * puts one hidden date bitmap on each item, and both methods append to the shared markers list.
 * enterCityMode and enterDetailMode then set alpha, zIndex and visibility across that list by
 * title, while the detailMode and cityMode flags stop a repeated switch. Each marker bitmap is
 * made by inflating a layout, measuring it unbounded and drawing it onto a bitmap, and
 * moveCameraToCity frames all items that share one city key.
 */
package com.quaveria.android.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.MarkerOptions
import com.huawei.hms.maps.model.animation.AlphaAnimation
import com.huawei.hms.maps.model.animation.Animation
import com.huawei.hms.maps.model.animation.AnimationSet
import com.huawei.hms.maps.model.animation.ScaleAnimation
import com.quaveria.android.R
import com.quaveria.android.bean.ResultForHereNew

/**
 * Keeps two kinds of marker in one list: city markers titled "city_" plus the city key of
 * groupByCity, and detail markers titled with the item id. The pulsing currentMarker is held
 * apart and is never in the list.
 */
class MapMarkHelper3 {
    private val logTag = "MapMarkHelper"
    /**
     * Holds each marker made by addCityMarkers and addDetailMarkers; the mode, highlight and
     * remove methods act only on what is in it, and clearMarkers empties it.
     */
    private val markers = ArrayList<com.huawei.hms.maps.model.Marker>()
    /**
     * Set by showOverlayAnimation and nulled by removeCurrentMarker, so hideCurrentMarker and
     * showCurrentMarker do nothing while it is null.
     */
    var currentMarker: com.huawei.hms.maps.model.Marker? = null

    /**
     * enterDetailMode and enterCityMode change both flags together and leave exactly one of them
     * true, while setDetailMode and setCityMode change each flag alone.
     */
    private var detailMode = false
    private var cityMode = false

    /**
     * 添加城市标注点
     */
    fun addCityMarkers(
        context: Context,
        mBaiduMap: HuaweiMap,
        data: List<ResultForHereNew.Data>,
        isShow: Boolean = true
    ) {
        // With no groups nothing is added; every group list holds at least one item, so
        // findCenterIndex never returns -1 here.
        val cityGroups = groupByCity(data)
        if (cityGroups.isEmpty()) {
            return
        }
        cityGroups.forEach { (cityName, cityData) ->
            val centerIndex = findCenterIndex(cityData)
            // The marker sits on a real item of the city, not on the averaged point.
            val cityPosition = LatLng(cityData[centerIndex].lat, cityData[centerIndex].lng)
            val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                createCityBitmap(context, cityData.size, cityName)
            )

            val markerOptions = MarkerOptions()
                .position(cityPosition)
                .anchorMarker(0.5f, 0.5f)
                .icon(bitmapDescriptor)

            val marker = mBaiduMap?.addMarker(markerOptions)
            // The title uses the city key, which moveCameraToCity matches against.
            marker?.title = "city_" + cityName
            // With isShow false the city markers start transparent and hidden until enterCityMode
            // shows them.
            if (!isShow) {
                marker?.alpha = 0f
                marker?.isVisible = false
            }
            markers.add(marker!!)
        }
    }

    /**
     * 用最简单的方法，计算列表中最接近平均值的元素
     */
    fun findCenterIndex(list: List<ResultForHereNew.Data>): Int {
        if (list.isNotEmpty()) {
            // With two items the mean is their midpoint, so both are equally far from it and the
            // loop below would also keep index 0.
            if (list.size <= 2) return 0
            var sumLat = 0.0
            var sumLng = 0.0
            for (item in list) {
                sumLat += item.lat
                sumLng += item.lng
            }
            val avgLat = sumLat / list.size
            val avgLng = sumLng / list.size
            var minDistance = Double.MAX_VALUE
            var centerIndex = 0


            for (i in list.indices) {
                // 使用简单的欧几里得距离（不考虑经纬度球面特性）
                val latDiff = list[i].lat - avgLat
                val lngDiff = list[i].lng - avgLng
                // Squared distance is enough to rank the items, so no square root is taken; e.g.
                // latitudes 0, 0 and 3 with equal longitudes give a mean of 1 and squared
                // distances 1, 1 and 4, and index 0 wins because the strict comparison keeps the
                // first tie.
                val distance = latDiff * latDiff + lngDiff * lngDiff
                if (distance < minDistance) {
                    minDistance = distance
                    centerIndex = i
                }
            }
            return centerIndex
        }
        // An empty list yields -1, which is not a valid index.
        return -1
    }

    /**
     * 根据ID删除标注点
     */
    fun removeMarkerById(position: Int) {
        var removeIndex = -1
        for (i in markers.indices) {
            val marker = markers[i]
            // Only detail markers carry a plain number as their title, so city markers never
            // match, and only the first match is removed.
            if (marker.title == position.toString()) {
                marker.remove()
                removeIndex = i
                break
            }
        }
        if (removeIndex != -1) {
            markers.removeAt(removeIndex)
        }
    }

    /**
     * 显示带呼吸动画的当前标注点
     */
    fun showOverlayAnimation(context: Context, map: HuaweiMap?, temp: ResultForHereNew.Data?) {
        Log.e("createtime2", "showOverlayAnim")
        // A null temp throws here instead of being skipped.
        val location = LatLng(temp?.lat!!, temp.lng)

        val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
            createMarkerBitmap(context)
        )

        val markerOptions = MarkerOptions()
            .position(location)
            .anchorMarker(0.5f, 0.5f)
            .icon(bitmapDescriptor)
        // Removing the old marker first keeps at most one pulsing marker on the map.
        removeCurrentMarker()
        // With a null map, currentMarker stays null and the animation calls below do nothing.
        currentMarker = map?.addMarker(markerOptions)
        currentMarker?.setAnimation(createPulseAnimation())
        currentMarker?.startAnimation()
    }

    fun createPulseAnimation(): Animation {
        // Each cycle grows the marker from 0.8 to 1.2 times its size while fading it from opaque
        // to clear over 2500 ms, and the cycle repeats 100 times.
        val scaleAnimation = ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f)
        scaleAnimation.repeatMode = 1
        scaleAnimation.repeatCount = 100
        scaleAnimation.duration = 2500

        val alphaAnimation = AlphaAnimation(1f, 0f)
        alphaAnimation.repeatCount = 100
        alphaAnimation.repeatMode = 1
        alphaAnimation.duration = 2500

        // 创建动画集合
        val set = AnimationSet(true)
        set.addAnimation(scaleAnimation)
        set.addAnimation(alphaAnimation)
        set.interpolator = DecelerateInterpolator()
        return set
    }

    fun createMarkerBitmap(context: Context): Bitmap {
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.layout_here_tag2, null, false)

        // Measuring with UNSPECIFIED lets the view take its natural size, and layout then gives it
        // bounds; without them width and height stay 0 and createBitmap throws.
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
        val bitmap = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
        layout.draw(Canvas(bitmap))
        return bitmap
    }

    fun createCityBitmap(context: Context, cityCount: Int, cityName: String): Bitmap {
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.layout_herecity_tag, null, false)
        val tvNum = layout.findViewById<TextView>(R.id.tvNum)
        val tvPosition = layout.findViewById<TextView>(R.id.tvPosition)
        // Counts up to 99 get 18sp and larger counts get 15sp, e.g. 42 gives 18sp and 150 gives
        // 15sp.
        if (cityCount < 100) {
            tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        } else {
            tvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        }
        tvNum.text = cityCount.toString()
        tvPosition.text = cityName
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
        val bitmap = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
        layout.draw(Canvas(bitmap))
        return bitmap
    }

    fun createTimeBitmap(context: Context, time: String): Bitmap {
        val layout = LayoutInflater.from(context)
            .inflate(R.layout.layout_here_tag, null, false)

        val tvTime = layout.findViewById<TextView>(R.id.tvTime)
        // The text is set before measuring, so the bitmap width follows the text.
        tvTime.text = time
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
        val bitmap = Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888)
        layout.draw(Canvas(bitmap))
        return bitmap
    }

    fun isDetailMode(): Boolean {
        return detailMode
    }

    fun isCityMode(): Boolean {
        return cityMode
    }

    /**
     * 高亮指定标注，其余标注设为透明
     */
    fun highlightMarker(temp: ResultForHereNew.Data) {
        markers.forEach { marker ->
            val markerLoc = marker.position
            // Positions are compared with exact equality, and city markers are in this list too,
            // sitting on their city's central item; markers that do not match become fully
            // transparent but keep their isVisible value.
            if (markerLoc.latitude == temp.lat && markerLoc.longitude == temp.lng) {
                marker.alpha = 1.0f
                marker.zIndex = 1.0f
            } else {
                marker.alpha = 0f
                marker.zIndex = 0f
            }
        }
    }

    /**
     * 隐藏其他标注（淡化显示）
     */
    fun dimOtherMarkers(temp: ResultForHereNew.Data) {
        markers.forEach { marker ->
            if (marker.title.contains("city_")) {
                return@forEach
            }
            val markerLoc = marker.position
            if (markerLoc.latitude == temp.lat && markerLoc.longitude == temp.lng) {
                marker.alpha = 1.0f
                marker.zIndex = 1.0f
            } else {
                marker.alpha = 0.5f
                marker.zIndex = 0f
            }
        }
    }

    fun setDetailMode(isShow: Boolean) {
        detailMode = isShow
    }

    fun setCityMode(isShow: Boolean) {
        cityMode = isShow
    }

    /**
     * 进入详细模式
     */
    fun enterDetailMode() {
        // The flag can also be set by setDetailMode, and in that case this call changes no marker.
        if (detailMode) return//如果已经是详细模式

        markers.forEach {
            val title = it.title
            // Detail titles are item ids and never contain "city_", so the title alone tells the
            // two layers apart.
            if (!title.contains("city_")) {
                it.alpha = 1f
                it.zIndex = 1f
                it.isVisible = true
            } else {
                it.alpha = 0f
                it.zIndex = 0f
                it.isVisible = false
            }
        }
        detailMode = true
        cityMode = false
    }

    /**
     * 进入城市模式
     */
    fun enterCityMode() {
        // Works like enterDetailMode with the layers swapped; calling setCityMode(true) first
        // makes this call change nothing.
        if (cityMode) return //如果已经是城市模式
        markers.forEach {
            val title = it.title
            if (title.contains("city_")) {
                it.alpha = 1f
                it.zIndex = 1f
                it.isVisible = true
            } else {
                it.alpha = 0f
                it.zIndex = 0f
                it.isVisible = false
            }
        }
        detailMode = false
        cityMode = true
    }

    /**
     * 添加详细标注点（可切换显示）
     */
    fun addDetailMarkers(context: Context, mBaiduMap: HuaweiMap, data: List<ResultForHereNew.Data>) {
        if (data.isEmpty()) {
            return
        }
        for (item in data) {
            val position = LatLng(item.lat, item.lng)
            // Only the text before the first space is drawn; a value with no space is drawn whole.
            val time = item.created_at.split(" ")[0]
            val bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(
                createTimeBitmap(context, time)
            )

            val markerOptions = MarkerOptions()
                .position(position)
                .anchorMarker(0.5f, 0.5f)
                .icon(bitmapDescriptor)
            val marker = mBaiduMap?.addMarker(markerOptions)
            // Detail markers start transparent and hidden, and enterDetailMode shows them.
            marker?.alpha = 0f
            marker?.isVisible = false
            // removeMarkerById finds the marker by this id text.
            marker?.title = item.id.toString()
            markers.add(marker!!)
        }
    }

    fun moveCameraToCity(mapController: HuaweiMap, cityInfo: String, data: List<ResultForHereNew.Data>) {
        // Each bound starts at its opposite extreme, so the first matching item sets all four.
        var minLat = 90.0
        var maxLat = -90.0
        var minLng = 180.0
        var maxLng = -180.0
        var count = 0
        var cityData: ResultForHereNew.Data? = null

        data.forEach {
            // The key is built the same way as in groupByCity, so it matches the city marker
            // titles.
            val position = (it.position ?: "无城市信息").split("·").firstOrNull() ?: "未知"
            Log.e("sjdfskldfjsldf", "city_" + position + "_12" + cityInfo)
            // cityInfo is expected in the city marker title form, "city_" plus the city key of
            // groupByCity, so every item of that city is framed.
            if ("city_" + position != cityInfo) {
                return@forEach
            }
            count++
            minLat = minLat.coerceAtMost(it.lat)
            maxLat = maxLat.coerceAtLeast(it.lat)
            minLng = minLng.coerceAtMost(it.lng)
            maxLng = maxLng.coerceAtLeast(it.lng)

            cityData = it
        }
        Log.e("sjdfskldfjsldf", "count=" + count)

        // With no match the camera stays put; with one match the camera zooms to level 12 on that
        // item over 800 ms, since a single point has no span to fit.
        if (count == 0) {
            return
        } else if (count == 1 && cityData != null) {
            mapController.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(cityData!!.lat, cityData!!.lng), 12f), 800, null)
        } else {
            // e.g. latitudes 30.000 and 30.004 span 0.004, so the bounds widen to 29.995 and
            // 30.009.
            if (maxLat - minLat < 0.01) {
                // 如果纬度范围过小，扩大边界为当前点上下0.005度
                val center = 0.01 / 2 // 0.01 是最小扩展范围，可根据需要调整
                maxLat += center
                minLat -= center
            }
            if (maxLng - minLng < 0.01) {
                // 如果经度范围过小，扩大边界为当前点左右0.005度
                val center = 0.01 / 2 // 0.01 是最小扩展范围，可根据需要调整
                maxLng += center
                minLng -= center

            }
            val bounds =
                LatLngBounds(com.huawei.hms.maps.model.LatLng(minLat, minLng), com.huawei.hms.maps.model.LatLng(maxLat, maxLng))
            val screenSize = ViewUtils.getScreenSize()

            Log.e("sjdfskldfjsldf", "bounds=" + bounds.northeast + " " + bounds.southwest)
            // The width and height passed are the screen size less 600 and 1400 pixels, with no
            // padding, so the bounds are fitted into that smaller area.
            val cu = CameraUpdateFactory.newLatLngBounds(
                bounds,
                screenSize[0] - 600, screenSize[1] - 1400, 0
            )
            Log.e("sjdfskldfjsldf", "animateCamera")
            mapController.animateCamera(cu, 800, null)
        }
    }

    fun groupByCity(data: List<ResultForHereNew.Data>): Map<String, MutableList<ResultForHereNew.Data>> {
        // LinkedHashMap keeps keys in first-seen order, so city markers are added in the order
        // their cities first appear in data.
        val groups = LinkedHashMap<String, MutableList<ResultForHereNew.Data>>()
        for (location in data) {
            try {
                // A null position is grouped under the fallback text, and a position with no "·"
                // is used whole as the key.
                val position = location.position ?: "无城市信息"
                // 提取城市：假设字段值格式为 "北京市·朝阳区"，提取第一部分 "北京市"
                val city = position.split("·").firstOrNull() ?: "未知"
                if (!groups.containsKey(city)) {
                    groups[city] = mutableListOf()
                }
                groups[city]?.add(location)
            } catch (e: Exception) {
                println("sjlkdfjskljdf $e $location")
            }
        }
        return groups
    }

    /**
     * 隐藏当前标注点
     */
    fun hideCurrentMarker() {
        currentMarker?.isVisible = false
    }

    /**
     * 显示之前隐藏的标注点
     */
    fun showCurrentMarker() {
        currentMarker?.isVisible = true
        // A fresh pulse is attached each time, which restarts the cycle.
        currentMarker?.setAnimation(createPulseAnimation())
        currentMarker?.startAnimation()
    }

    /**
     * 清除所有标注
     */
    fun clearMarkers() {
        // Only markers in the list are removed; currentMarker stays on the map.
        markers.forEach { it.remove() }
        markers.clear()
    }

    /**
     * 移除城市标注点
     */
    fun removeCityMarker() {
        val removeIndexArrays = ArrayList<Int>()
        // Every city marker goes; the indices are removed from the highest down so none shifts.
        for (i in markers.indices) {
            val marker = markers[i]
            // Detail titles are numeric ids, so only city markers match this test.
            if (marker.title.contains("city_")) {
                marker.remove()
                removeIndexArrays.add(i)

            }
        }
        removeIndexArrays.sortDescending()

        removeIndexArrays.forEach {
            markers.removeAt(it)
        }
    }

    /**
     * 移除当前标注点
     */
    fun removeCurrentMarker() {
        currentMarker?.isVisible = false
        currentMarker?.remove()
        // Setting this to null makes later hide and show calls do nothing until
        // showOverlayAnimation sets a new marker.
        currentMarker = null
    }
}
