/*
 * Shows a Huawei map built in code inside the layout's FrameLayout. onCreate sets the API key,
 * creates the MapView, hands it the saved state and asks for the map asynchronously. onMapReady
 * then hides one internal child view, applies a style, turns on the my-location layer, wires the
 * button to zoom to a fixed point and drops a marker there. Every lifecycle callback forwards to
 * the MapView after the superclass call, and the safe calls do nothing while mapView is still
 * null.
 */
package com.quaveria.android.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.HuaweiMapOptions
import com.huawei.hms.maps.MapView
import com.huawei.hms.maps.MapsInitializer
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.UiSettings
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.MarkerOptions
import com.quaveria.android.R
import com.quaveria.android.util.MapMarkerHelper

class HwMapActivity : AppCompatActivity(), OnMapReadyCallback {
    private var mapView: MapView? = null
    private var huaweiMap: HuaweiMap? = null
    private var clickButton: Button? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key is set before the MapView is created, so it is in place when the map starts.
        MapsInitializer.setApiKey("YOUR_HMS_API_KEY")
        setContentView(R.layout.activity_hw_map)
        val hMapOptions = HuaweiMapOptions()
        // The MapView gets the saved state, and getMapAsync registers this activity, so onMapReady
        // later receives the map.
        mapView = MapView(this, hMapOptions)
        mapView?.onCreate(savedInstanceState)
        mapView?.getMapAsync(this)
        mapView?.getChildAt(1);
        // MATCH_PARENT in both directions makes the map fill the mapbox container it is added to
        // below.
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)

        mapView?.setLayoutParams(layoutParams)
        clickButton = findViewById(R.id.btn_click);
        findViewById<FrameLayout>(R.id.mapbox).addView(mapView)
        Log.e("hwmapstatus", "init")
    }

    override fun onMapReady(hMap: HuaweiMap?) {
        Log.e("hwmapstatus", "onMapReady")
        huaweiMap = hMap

        Log.e("hsljdfsjkldfkjlsdf", "child count = ${mapView?.childCount}")
        // This walks the children of the MapView's first child, which must be a ViewGroup for the
        // cast to work, and makes only the child at index 1 invisible.
        for (i in 0  until (mapView?.getChildAt(0) as ViewGroup).childCount){
            if (i==1){
                (mapView?.getChildAt(0) as ViewGroup).getChildAt(i).visibility = View.INVISIBLE
            }
            Log.e("hsljdfsjkldfkjlsdf", "$i,child=${(mapView?.getChildAt(0) as ViewGroup).getChildAt(i) } }")
        }

        // Applies a map style by its id string.
        huaweiMap?.setStyleId("1163623336140587520")


        // Turns on the my-location layer and its button on the map.
        huaweiMap?.setMyLocationEnabled(true)
        val settings: UiSettings? = huaweiMap?.getUiSettings()
        settings?.isMyLocationButtonEnabled = true


        val helper = MapMarkerHelper()


        // The listener is set only once the map is ready, so before that the button has no
        // listener.
        clickButton?.setOnClickListener{
            val lat = 30.61972487219888;
            val lng = 104.0908553137682;


            // Passes the map, a scale of 2000, the fixed point and 0 to the helper's zoomToMeters.
            helper.zoomToMeters(
                huaweiMap,
                scale = 2000,
                latitude = lat,
                longitude = lng,
                0
            )
        }


        // The marker sits at the same fixed point the button zooms to.
        val options: MarkerOptions = MarkerOptions()
            .position(LatLng(30.61972487219888, 104.0908553137682))
        huaweiMap?.addMarker(options)

    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView?.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        mapView?.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }
}
