/*
 * Robolectric tests run the My tab against the test server on a fixed screen size. publish uploads
 * a voice and reads it back from getHereNew. openMyTab caches the nearby voices in preferences as
 * hereData, builds NewMainActivity and switches to the tab. map() then obtains the HuaweiMap from
 * the tab's MapView. The tests cover marker kinds on either side of zoom 10, tapping markers to
 * zoom or play, deleting a voice, the empty text opening the recorder, changing the avatar through
 * picker and crop, and editing the nickname within its limits. settle advances the main looper in
 * 50 ms steps with short real sleeps so network threads progress; visibleMarkers reads HuaweiMap's
 * private markers list by reflection.
 */
package com.quaveria.android.fragment.dialog

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.config.AppConstants
import com.google.gson.Gson
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapView
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.Marker
import com.quaveria.android.AppTestSupport
import com.quaveria.android.AppTestSupport.await
import com.quaveria.android.AppTestSupport.call
import com.quaveria.android.R
import com.quaveria.android.activity.NewMainActivity
import com.quaveria.android.adapter.HomeDiscoverAdapter
import com.quaveria.android.bean.MusicActionBean
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.bean.ResultForHereNew
import com.quaveria.android.bean.ResultForRecord
import com.quaveria.android.bean.ResultForUserInfo
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.UserInfoManager
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.net.URL
import java.time.Duration

/** The My tab (NewMainActivity's fourth tab): my voices on the map, avatar and nickname. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w393dp-h851dp-xxhdpi")
class FragmentMyTest {
    private val net get() = AppConstants.netModule!!
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppTestSupport.pointAppAtServer()
    }

    @Test
    fun myVoicesOnMapCityThenDetailMarkerPlaysAndDeleteRemovesOnServer() {
        // Each test logs in with its own number, so the voices it publishes are the only ones it
        // owns.
        AppTestSupport.login("13800000021")
        val a = publish(31.15, 121.40) // a and b: two districts of the city "31,121"
        val b = publish(31.24, 121.48)
        // c stands alone in "city_39,116". The city key is the whole-degree parts of lat and lng,
        // since 39.90 gives 39 and not 40, as the titles asserted below show.
        val c = publish(39.90, 116.40)
        val (activity, my) = openMyTab()
        val pager = my.requireView().findViewById<ViewPager2>(R.id.viewpager2)
        await(what = "my voices") { pager.adapter!!.itemCount == 3 }
        val played = ArrayList<String?>()
        // Records the URL of each action-0 event; the first tap below must add none and the second
        // only b's.
        val player = object { @Subscribe fun on(m: MusicActionBean) { if (m.action == 0) played.add(m.musicUrl) } }
        EventBus.getDefault().register(player)
        val map = map(my)
        settle(1000)

        // Below zoom 10 a city marker, titled by the city key, stands for each city.
        assertEquals(listOf("city_39,116", "city_31,121"), visibleMarkers(map).map { it.title })
        // The tap lands on the city marker: the camera closes in on both of its voices, nothing plays.
        tap(my, map, b.lat, b.lng)
        // Two seconds of app time let the camera animation finish before the zoom is read.
        settle(2000)
        assertTrue(map.cameraPosition.zoom >= 10f)
        val box = my.requireView().findViewById<View>(R.id.cons_map)
        // Projects a and b onto the screen and requires both inside the cons_map box.
        for (v in listOf(a, b)) map.projection.toScreenLocation(LatLng(v.lat, v.lng))
            .let { assertTrue("${v.position} in view", it.x in 0..box.width && it.y in 0..box.height) }
        assertEquals(listOf<String?>(), played)
        // From zoom 10 the same spot is b's own marker, which plays b.
        tap(my, map, b.lat, b.lng)
        settle(2000)
        assertEquals(listOf<String?>(b.url), played)

        // The item page of my own voice offers delete; confirming removes it on the server.
        val item = activity.supportFragmentManager.fragments.filterIsInstance<FragmentDiscoverItem>()
            .first { !it.reportMode && it.data?.id == (pager.adapter as HomeDiscoverAdapter).items[pager.currentItem].id }
        assertEquals(b.id, item.data?.id)
        AppTestSupport.tap(item.requireView().findViewById<View>(R.id.imgReport))
        settle(500)
        // Confirming in the child fragment tagged warmView performs the delete.
        AppTestSupport.tap(item.childFragmentManager.findFragmentByTag("warmView")!!.requireView().findViewById<View>(R.id.btn_know))
        await(what = "the voice removed") { pager.adapter!!.itemCount == 2 }
        // The server now lists only c and a, in that order.
        assertEquals(listOf(c.id, a.id), call<ResultForHereNew> { net.getHereNew(it) }.data!!.map { d -> d.id })
        // Back out below zoom 10: one city marker for each city still holding a voice.
        map.moveCamera(CameraUpdateFactory.zoomTo(4.5f))
        settle(500)
        assertEquals(setOf("city_39,116", "city_31,121"), visibleMarkers(map).map { it.title }.toSet())
    }

    @Test
    fun markerKindFollowsTheZoomThresholdOfTen() {
        AppTestSupport.login("13800000022")
        val a = publish(22.54, 114.05)
        val b = publish(22.55, 114.06)
        val (_, my) = openMyTab()
        await(what = "my voices") { my.requireView().findViewById<ViewPager2>(R.id.viewpager2).adapter!!.itemCount == 2 }
        val map = map(my)
        settle(1000)
        // Zoom 9.9 shows a single city marker for the two nearby voices, keyed "22,114".
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(a.lat, a.lng), 9.9f))
        assertEquals(listOf("city_22,114"), visibleMarkers(map).map { it.title })
        // At exactly 10 each voice has its own marker titled by its id, so the threshold is
        // inclusive.
        map.moveCamera(CameraUpdateFactory.zoomTo(10f))
        assertEquals(setOf("${a.id}", "${b.id}"), visibleMarkers(map).map { it.title }.toSet())
        // 9.99 is below 10 again, so the city marker returns; no settle is needed, as the markers
        // change as the camera moves.
        map.moveCamera(CameraUpdateFactory.zoomTo(9.99f))
        assertEquals(listOf("city_22,114"), visibleMarkers(map).map { it.title })
    }

    @Test
    fun withNoVoicesTheEmptyTextOpensTheRecorder() {
        AppTestSupport.login("13800000023")
        // A first account publishes so the nearby cache used by openMyTab is not empty.
        publish(30.0, 120.0) // something near for the first tab
        // The second account has no voices, which makes the My tab show tvNullVoice.
        AppTestSupport.login("13800000024")
        // The recorder is opened here with location permissions granted and the GPS provider on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val (activity, my) = openMyTab()
        val empty = my.requireView().findViewById<View>(R.id.tvNullVoice)
        await(what = "the empty text") { empty.visibility == View.VISIBLE }
        AppTestSupport.tap(empty)
        settle(500)
        // The tap on the empty text opens the recorder as a CommonNoAnimDialog tagged
        // watchMoreView.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("watchMoreView") is CommonNoAnimDialog)
    }

    @Test
    fun changeAvatarPickCropUploadSetOnServerAndShown() {
        AppTestSupport.login("13800000025")
        publish(30.0, 120.0)
        val (activity, my) = openMyTab()
        AppTestSupport.tap(my.requireView().findViewById<View>(R.id.cardUser))
        // API 34+: the system photo picker; it hands back a picture.
        val picker = shadowOf(activity).nextStartedActivityForResult
        val picked = png(File(app.cacheDir, "picked.png"), 400)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // UCrop is started for a square crop; it writes the crop where asked and answers RESULT_OK.
        val crop = shadowOf(activity).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, crop.intent.component?.className)
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode)
        // The crop output URI comes from the intent UCrop was started with, and the test writes a
        // 200-pixel PNG there as the crop.
        val out = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        val cropped = png(File(out.path!!), 200)
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out))
        // tvShenhe becomes visible once the avatar upload has gone through.
        await(what = "the avatar set") { my.requireView().findViewById<View>(R.id.tvShenhe).visibility == View.VISIBLE }

        val avatar = call<ResultForUserInfo> { net.getUserInfo(it) }.data.avatar
        assertEquals(avatar, UserInfoManager.getUserInfo(app)!!.data!!.avatar)
        // The file at the server's avatar URL matches the cropped PNG byte for byte, so the crop
        // is uploaded and not the picked image.
        assertTrue(URL(avatar.toString()).readBytes().contentEquals(cropped.readBytes()))
    }

    @Test
    fun editNicknameSentToServerAndShownPendingReview() {
        val (my, dialog) = openNicknameDialog("13800000026")
        val name = my.requireView().findViewById<TextView>(R.id.tvUserName)
        dialog.findViewById<EditText>(R.id.etInputContent).setText("Night owl")
        AppTestSupport.tap(dialog.findViewById<View>(R.id.btnSendReport))
        // The label shows the new name with a review suffix while the server holds nickname_status
        // 1.
        await(what = "the new nickname") { name.text.toString() == "Night owl(新昵称审核中)" }
        val server = call<ResultForUserInfo> { net.getUserInfo(it) }.data
        assertEquals("Night owl", server.nickname)
        assertEquals(1, server.nickname_status)
    }

    @Test
    fun nicknameKeepsTwentyFourCharactersAndMustNotBeBlank() {
        val (_, dialog) = openNicknameDialog("13800000027")
        val input = dialog.findViewById<EditText>(R.id.etInputContent)
        input.setText("a".repeat(30))
        // Input is cut to 24 units: thirty 'a's keep 24.
        assertEquals("a".repeat(24), input.text.toString())
        input.setText("夜".repeat(15)) // a full-width character counts two
        // Full-width characters count two, so 15 keep 12, which is 24 units.
        assertEquals("夜".repeat(12), input.text.toString())
        // Whitespace only counts as blank: a toast appears and the server nickname stays null.
        input.setText("   ")
        AppTestSupport.tap(dialog.findViewById<View>(R.id.btnSendReport))
        settle(500)
        assertEquals("昵称不能为空", AppTestSupport.toastText())
        assertEquals(null, call<ResultForUserInfo> { net.getUserInfo(it) }.data.nickname)
    }

    /** Logs [phone] in (with a voice, so the My tab shows) and opens the nickname dialog from the name on the My tab. */
    private fun openNicknameDialog(phone: String): Pair<FragmentMy, View> {
        AppTestSupport.login(phone)
        publish(30.0, 120.0)
        val (_, my) = openMyTab()
        AppTestSupport.tap(my.requireView().findViewById<View>(R.id.tvUserName))
        settle(500)
        // The nickname dialog lives in FragmentMy's child manager under the tag reportView.
        return my to my.childFragmentManager.findFragmentByTag("reportView")!!.requireView()
    }

    /** Publishes a voice at (lat, lng) through the recorder's upload call; the server's item. */
    private fun publish(lat: Double, lng: Double): ResultForHereNew.Data {
        // A temp file of 64 zero bytes is the voice payload.
        val f = File.createTempFile("voice", ".mp3").apply { writeBytes(ByteArray(64)) }
        val id = call<ResultForRecord> { net.uploadRecord(f.path, "$lat", "$lng", 3000, "", 0, "", "", it) }.data!!.id
        // Reads the voice back by its id from getHereNew; first() fails if the server does not
        // list it.
        return call<ResultForHereNew> { net.getHereNew(it) }.data!!.first { it.id == id }
    }

    /** The main screen as WelcomeActivity leaves it (the voices near by cached), on the My tab. */
    private fun openMyTab(): Pair<NewMainActivity, FragmentMy> {
        val near = call<ResultForHereNew> { net.getHereNewByLocation("", "", it) }
        // Stores the nearby voices as JSON under hereData before the activity is built, which is
        // where the main screen reads them at start.
        PreferenceHelper.getInstance(app)!!.put("hereData", Gson().toJson(near))
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()
        AppTestSupport.tap(activity.findViewById<View>(R.id.linUserCenter))
        // Waits until the fragment has a view, since requireView would throw before that.
        await(what = "the My tab") { activity.supportFragmentManager.fragments.any { it is FragmentMy && it.view != null } }
        return activity to activity.supportFragmentManager.fragments.first { it is FragmentMy } as FragmentMy
    }

    private fun map(my: FragmentMy): HuaweiMap {
        settle(700) // the map view joins the layout 600 ms after it is ready
        val cons = my.requireView().findViewById<ViewGroup>(R.id.cons_map)
        // The first MapView child of cons_map; the cast fails if it is absent.
        val view = (0 until cons.childCount).map { cons.getChildAt(it) }.first { it is MapView } as MapView
        var map: HuaweiMap? = null
        view.getMapAsync { map = it }
        // The callback runs on the main looper, so 50 ms of settle lets it deliver the map; the !!
        // fails if it did not.
        settle(50)
        return map!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun visibleMarkers(map: HuaweiMap): List<Marker> =
        (HuaweiMap::class.java.getDeclaredField("markers").apply { isAccessible = true }.get(map) as List<Marker>)
            .filter { it.isVisible && it.alpha > 0f }

    private fun tap(my: FragmentMy, map: HuaweiMap, lat: Double, lng: Double) {
        val view = my.requireView().findViewById<ViewGroup>(R.id.cons_map).let { c -> (0 until c.childCount).map { c.getChildAt(it) }.first { it is MapView } }
        val p = map.projection.toScreenLocation(LatLng(lat, lng))
        val t = SystemClock.uptimeMillis()
        // DOWN and UP at the same projected point, 50 ms apart, make a tap and not a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x.toFloat(), p.y.toFloat(), 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x.toFloat(), p.y.toFloat(), 0))
    }


    /** Lets ms of app time pass (animations, delayed posts), with real time for the network. */
    private fun settle(ms: Long) = repeat((ms / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }

    private fun png(file: File, size: Int): File = file.apply {
        // Parent dirs are created first, since the crop output path may not exist yet.
        parentFile?.mkdirs()
        // Writes a blank size-by-size ARGB bitmap as PNG.
        outputStream().use { Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
