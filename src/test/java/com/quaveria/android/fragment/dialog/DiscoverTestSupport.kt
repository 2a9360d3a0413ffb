package com.quaveria.android.fragment.dialog

import android.os.Looper
import android.view.View
import androidx.media3.exoplayer.ExoPlayer
import app.config.AppConstants
import com.google.gson.Gson
import com.quaveria.android.AppTestSupport.call
import com.quaveria.android.activity.NewMainActivity
import com.quaveria.android.bean.ResultForGetBgm
import com.quaveria.android.bean.ResultForHereNew
import com.quaveria.android.bean.MusicActionBean
import com.quaveria.android.bean.ResultForRecord
import com.quaveria.android.music.MusicService
import com.quaveria.android.util.BgmProvider
import com.quaveria.android.util.PreferenceHelper
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Voices on the stand-in server, the feed screen, and what the music service holds. */
object DiscoverTestSupport {
    private val net get() = AppConstants.netModule!!

    /** Seconds of silence as a 16-bit mono WAV file, which ExoPlayer plays under Robolectric. */
    fun wav(seconds: Int = 1): File {
        val size = 16000 * seconds
        val b = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN)
        b.put("RIFF".toByteArray()).putInt(36 + size).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
            .putInt(8000).putInt(16000).putShort(2).putShort(16).put("data".toByteArray()).putInt(size)
        return File.createTempFile("voice", ".wav").apply { writeBytes(b.array()) }
    }

    /** Publishes a voice at lat (lng 120) as the logged-in user. */
    fun publish(lat: Double, text: String, attach: String = "", seconds: Int = 1): ResultForRecord.DataBean =
        call<ResultForRecord> { net.uploadRecord(wav(seconds).path, "$lat", "120.0", seconds * 1000L, text, 0, attach, "", it) }.data

    fun reply(hereId: Int, text: String, seconds: Int = 1): ResultForRecord.DataBean =
        call<ResultForRecord> { net.uploadRecordInfo(wav(seconds).path, "", "", seconds * 1000L, text, hereId.toString(), it) }.data

    /** What WelcomeActivity leaves for the main screen: the nearby list and the BGM list. */
    fun cacheAsWelcome() {
        val list = call<ResultForHereNew> { net.getHereNewByLocation("30.0", "120.0", it) }
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication())!!.put("hereData", Gson().toJson(list))
        BgmProvider.saveBgmData(call<ResultForGetBgm> { net.getBgm(it) })
    }

    /** The voices the app asks the music service to play, in order (a voice may end before a check sees it play). */
    class Played {
        val urls = mutableListOf<String>()
        init { EventBus.getDefault().register(this) }
        @Subscribe fun on(e: MusicActionBean) { if (e.action == 0 && e.tag == "default") e.musicUrl?.let { urls += it } }
    }

    fun start(): NewMainActivity = Robolectric.buildActivity(NewMainActivity::class.java).setup().get()

    fun feed(activity: NewMainActivity) = activity.supportFragmentManager.fragments.filterIsInstance<FragmentDiscover>().first()

    fun item(activity: NewMainActivity, id: Int) =
        activity.supportFragmentManager.fragments.filterIsInstance<FragmentDiscoverItem>().first { it.data?.id == id }

    fun <T> field(owner: Any, name: String): T {
        var c: Class<*>? = owner.javaClass
        while (c!!.declaredFields.none { it.name == name }) c = c.superclass
        @Suppress("UNCHECKED_CAST")
        return c.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T
    }

    fun player(service: MusicService, tag: String = "default"): ExoPlayer? =
        field<Map<String, ExoPlayer>>(field(service, "playerFactory"), "players")[tag]

    fun bgm(service: MusicService): ExoPlayer = field<ExoPlayer>(field<Lazy<Any>>(service, "bgmPlayer\$delegate").value, "player")

    /** Runs the main looper [ms] ahead on the fake clock, giving the players' threads real time too. */
    fun idle(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        Thread.sleep(20)
    }

    /** A tap, after the app's 500 ms guard against fast clicks (on the wall clock). */
    fun click(view: View) {
        Thread.sleep(510)
        idle(600)
        view.performClick()
        idle(0)
    }

    /** Waits on the fake clock (100 ms steps) and real time until [done] holds. */
    fun until(what: String, done: () -> Boolean) {
        for (i in 0..600) {
            if (done()) return
            if (i % 50 == 0) println("until $what $i")
            idle(100)
        }
        throw AssertionError("timed out waiting for $what")
    }
}
