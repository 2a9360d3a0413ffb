/*
 * Tests the discover feed on the main screen. It covers playing nearby voices and their replies in
 * order, moving the map camera and markers, fetching more voices near the end of the list, and
 * starting empty with no cache. It also covers the play, picture, volume and sleep-timer controls.
 * Each test publishes voices on the server, caches the lists as the welcome screen does, binds the
 * music service and starts NewMainActivity. Played records each voice the app asks the service to
 * play. State inside the feed and service is read by reflection through field, player and bgm, and
 * checks wait with until because playback runs on the players' own threads.
 */
package com.quaveria.android.fragment.dialog

import android.graphics.Rect
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.media3.common.Player
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.LatLng
import com.quaveria.android.AppTestSupport
import com.quaveria.android.R
import com.quaveria.android.activity.NewMainActivity
import com.quaveria.android.bindMusicService
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.bgm
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.cacheAsWelcome
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.click
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.feed
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.field
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.idle
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.item
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.player
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.Played
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.publish
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.reply
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.start
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.until
import com.quaveria.android.fragment.dialog.base.CommonNoAnimDialog
import com.quaveria.android.fragment.dialog.view.HomePicWatchView
import com.quaveria.android.freshAppState
import com.quaveria.android.util.MapMarkHelper
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FragmentDiscoverTest {
    @Before
    fun setUp() {
        // Prints Android log output to the console alongside until's progress lines.
        ShadowLog.stream = System.out
        AppTestSupport.pointAppAtServer()
        freshAppState()
    }

    /**
     * Reads the feed's private huaweiMap and returns its camera target as a latitude and longitude
     * pair.
     */
    private fun camera(feed: FragmentDiscover) = field<HuaweiMap>(feed, "huaweiMap").cameraPosition.target.let { at(it) }

    private fun at(p: LatLng) = p.latitude to p.longitude

    @Test
    fun feedPlaysNearbyVoicesWithRepliesAndMovesOn() {
        AppTestSupport.login()
        // The two voices are 0.001 degrees of latitude apart at longitude 120, and the first has
        // one reply.
        val one = publish(30.0, "one")
        val two = publish(30.001, "two")
        val answer = reply(one.id, "reply one")
        cacheAsWelcome()
        val service = bindMusicService()
        // Registered before start, so the first play request is recorded.
        val played = Played()
        val feed = feed(start())

        // The first play and a camera centred on (30.0, 120.0) must both hold in the same check.
        until("the first voice played, the camera on it") { played.urls.firstOrNull() == one.url && camera(feed) == (30.0 to 120.0) }
        // Without location the hint to turn it on shows, clear of the voice card's action row.
        val main = feed.requireActivity() as NewMainActivity
        val hint = main.findViewById<View>(R.id.tvOpenLoc)
        assertEquals(View.VISIBLE, hint.visibility)
        // The hint's on-screen rectangle must not overlap the voice card's bottom row.
        assertFalse(Rect.intersects(AppTestSupport.onScreen(hint), AppTestSupport.onScreen(item(main, one.id).requireView().findViewById(R.id.linbottom))))
        val marks = field<MapMarkHelper>(feed, "mapController")
        // Exactly one marker is fully opaque: the current voice's, at (30.0, 120.0).
        assertEquals(listOf(30.0 to 120.0), marks.markers.filter { it.alpha == 1f }.map { at(it.position) })
        until("the voice marked read") { ShadowLog.getLogsForTag("setHereRead").any { it.msg == "result=ok" } }
        // The background music player holds the server's first BGM file.
        assertEquals(bgm(service).currentMediaItem?.localConfiguration?.uri?.toString(),
            AppTestSupport.server.baseUrl() + "/bgm/1.wav")

        until("its reply played") { answer.url in played.urls }
        assertEquals("reply one", feed.binding.replyVoiceText.text.toString())

        // Within two of the end a later voice was fetched; the pager goes on to the next voice and then to it.
        val three = publish(30.002, "three")
        until("the second voice played") { two.url in played.urls && camera(feed) == (30.001 to 120.0) }
        assertEquals(1, feed.binding.viewpager2.currentItem)
        until("the fetched voice played") { three.url in played.urls }
        assertEquals(2, feed.binding.viewpager2.currentItem)
        // The full play order is the first voice, its reply, the second voice, then the fetched
        // voice.
        assertEquals(listOf(one.url, answer.url, two.url, three.url), played.urls)
    }

    @Test
    fun mainOpenedBeforeAnyListWasCachedStartsWithAnEmptyFeed() {
        // as from a push click after a launch whose first load failed: no "hereData" yet
        val feed = feed(start())
        idle(1000)
        assertEquals(0, feed.binding.viewpager2.adapter?.itemCount ?: 0)
    }

    @Test
    fun controlsRepliesPlayPausePicturesVolumeAndSleepTimer() {
        AppTestSupport.login()
        val pics = listOf(AppTestSupport.server.baseUrl() + "/a.png", AppTestSupport.server.baseUrl() + "/b.png")
        // The attach argument is a JSON array of the two picture URLs on the server.
        val one = publish(30.0, "one", "[\"${pics[0]}\",\"${pics[1]}\"]", seconds = 3)
        val answer = reply(one.id, "reply one", seconds = 3)
        cacheAsWelcome()
        val service = bindMusicService()
        val played = Played()
        val activity = start()
        val feed = feed(activity)
        // Waits for exactly the voice, then its reply, and for the reply area to be visible.
        until("the voice and its reply played") { played.urls == listOf(one.url, answer.url) && feed.binding.framReply.visibility == View.VISIBLE }
        assertEquals("reply one", feed.binding.replyVoiceText.text.toString())
        // The shadow audio output takes a voice in no time, so the button is tried once all has played.
        until("the reply over") { player(service)!!.playbackState == Player.STATE_ENDED && !field<Boolean>(feed, "replyPlaying") }

        // After playback has ended, the first tap resumes both the voice and BGM players, the
        // second pauses both, and the third resumes them.
        click(feed.binding.imgPlayStatus)
        until("resumed") { field<Boolean>(feed, "playing") && player(service)!!.playWhenReady && bgm(service).playWhenReady }
        click(feed.binding.imgPlayStatus)
        until("paused") { !player(service)!!.playWhenReady && !bgm(service).playWhenReady }
        click(feed.binding.imgPlayStatus)
        until("resumed again") { player(service)!!.playWhenReady && bgm(service).playWhenReady }

        // Opens the picture viewer with both URLs, positioned at index 1.
        click(feed.binding.iv2)
        val watch = activity.supportFragmentManager.findFragmentByTag("updateView") as CommonNoAnimDialog
        val view = watch.contentView as HomePicWatchView
        assertEquals(pics, view.files)
        assertEquals(1, view.indexs)

        idle(1000)
        // Progress 200 gives a BGM volume of 0.2 and a voice volume of 0.8, the two summing to 1.
        feed.binding.voiceControlView.findViewById<SeekBar>(R.id.seekbar_voice_control).progress = 200
        until("the BGM volume") { bgm(service).volume == 0.2f && player(service)!!.volume == 0.8f }

        val timer = feed.binding.timeControlView
        // A 30-minute sleep timer: after 29 minutes of fake time the activity is still open, and
        // after the 30th it is finishing.
        click(timer.findViewById(R.id.tv30))
        assertEquals("30", timer.findViewById<TextView>(R.id.tvTime).text.toString())
        ShadowLooper.idleMainLooper(29, TimeUnit.MINUTES)
        assertFalse(activity.isFinishing)
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES)
        assertTrue(activity.isFinishing)
    }
}
