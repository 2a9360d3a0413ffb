package com.quaveria.android.music

import android.view.View
import com.quaveria.android.AppTestSupport
import com.quaveria.android.R
import com.quaveria.android.activity.WelcomeActivity
import com.quaveria.android.bean.BgmVolumeBean
import com.quaveria.android.bean.MusicActionBean
import com.quaveria.android.bean.MusicEnd
import com.quaveria.android.bean.MusicPause
import com.quaveria.android.bean.PlayInfoBean
import com.quaveria.android.bindMusicService
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.bgm
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.click
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.player
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.publish
import com.quaveria.android.fragment.dialog.DiscoverTestSupport.until
import com.quaveria.android.freshAppState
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

@RunWith(RobolectricTestRunner::class)
class MusicServiceTest {
    @Before
    fun setUp() {
        AppTestSupport.pointAppAtServer()
        freshAppState()
    }

    /** What the music helper reports back on the bus. */
    class Heard {
        val events = mutableListOf<Any>()
        @Subscribe fun info(e: PlayInfoBean) { events += e }
        @Subscribe fun pause(e: MusicPause) { events += e }
        @Subscribe fun end(e: MusicEnd) { events += e }
    }

    private fun post(action: Int, url: String? = null) = EventBus.getDefault().post(MusicActionBean(action, url, true))

    @Test
    fun boundAtStartThenPlaysPausesResumesEndsAndDrivesTheBgm() {
        AppTestSupport.login()
        val url = publish(30.0, "one", seconds = 3).url
        val service = bindMusicService()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        click(welcome.findViewById<View>(R.id.btn_agree))
        until("the service bound") { shadowOf(RuntimeEnvironment.getApplication()).boundServiceConnections.isNotEmpty() }
        val heard = Heard().also { EventBus.getDefault().register(it) }

        post(MusicServiceHelper.ACTION_REGISTER_CLIENT)
        until("in the foreground") { shadowOf(service).lastForegroundNotification != null }
        post(MusicServiceHelper.ACTION_PLAY_DELAY, url)
        until("progress of the voice") { heard.events.any { it is PlayInfoBean && it.currentPlayUrl == url && it.current > 0 } }
        post(MusicServiceHelper.ACTION_PAUSE)
        until("paused") { heard.events.any { it is MusicPause && it.tag == "default" } }
        assertTrue(!player(service)!!.playWhenReady)
        post(MusicServiceHelper.ACTION_RESUME)
        until("the end") { heard.events.any { it is MusicEnd && it.tag == "default" } }
        assertEquals(3000.0, player(service)!!.currentPosition.toDouble(), 50.0)

        val bgmUrls = arrayListOf(AppTestSupport.server.baseUrl() + "/bgm/1.wav")
        EventBus.getDefault().post(MusicActionBean(MusicServiceHelper.ACTION_BGM_URLS, "bgm", null).apply { musicUrlList = bgmUrls })
        until("the BGM list playing") { bgm(service).mediaItemCount == 1 && bgm(service).isPlaying }
        post(MusicServiceHelper.ACTION_PLAY_NEXT)
        until("the BGM paused") { !bgm(service).playWhenReady }
        post(MusicServiceHelper.ACTION_STOP_ALL)
        until("the BGM on again") { bgm(service).playWhenReady }
        EventBus.getDefault().post(BgmVolumeBean(0.25f))
        until("the volumes") { bgm(service).volume == 0.25f && player(service)!!.volume == 0.75f }

        post(MusicServiceHelper.ACTION_UNREGISTER_CLIENT)
        until("out of the foreground") { shadowOf(service).isForegroundStopped }
    }
}
