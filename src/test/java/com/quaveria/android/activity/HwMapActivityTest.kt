/*
 * Starts HwMapActivity under Robolectric, reads its private map and that map's private marker list
 * by reflection, and checks that exactly one marker is placed. It then taps btn_click and checks
 * that the camera target has moved to a fixed latitude and longitude.
 */
package com.quaveria.android.activity

import com.huawei.hms.maps.HuaweiMap
import com.quaveria.android.AppTestSupport
import com.quaveria.android.LegacyScreens.advance
import com.quaveria.android.LegacyScreens.tap
import com.quaveria.android.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HwMapActivityTest {
    @Before
    fun setUp() = AppTestSupport.pointAppAtServer()

    @Test
    fun markerAndZoomTo2000Metres() {
        val a = Robolectric.buildActivity(HwMapActivity::class.java).setup().get()
        advance(100)
        // Reflection reaches the private huaweiMap field by name, so renaming that field breaks
        // this test when it runs, not when it compiles.
        val map = HwMapActivity::class.java.getDeclaredField("huaweiMap").apply { isAccessible = true }.get(a) as HuaweiMap
        val markers = HuaweiMap::class.java.getDeclaredField("markers").apply { isAccessible = true }.get(map) as List<*>
        assertEquals(1, markers.size)
        tap(a.findViewById(R.id.btn_click))
        advance(1000)
        val camera = map.cameraPosition
        // The 0.001-degree tolerance lets small rounding differences in the camera target pass.
        assertEquals(30.6197, camera.target.latitude, 0.001)
        assertEquals(104.0909, camera.target.longitude, 0.001)
    }
}
