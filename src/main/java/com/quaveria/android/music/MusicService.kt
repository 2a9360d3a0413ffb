/*
 * Runs audio playback in a bound service that clients drive with Messenger messages. Each incoming
 * what code picks an action on a per-tag player from PlayerFactory or on the single BgmPlayer. The
 * service answers through the client's replyTo Messenger with codes 6, 7, 8, 9 and 12. onCreate
 * must run first, because it builds the Messenger, the disk cache that feeds every data source,
 * and the PlayerFactory whose callbacks come back here. Player state callbacks duck the background
 * music while a tagged player is ready, and restore it when that player ends or stays paused for
 * 100 ms.
 */
package com.quaveria.android.music

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache

import com.quaveria.android.R
import com.quaveria.android.util.LogWriter
import com.quaveria.android.util.ToastHelper

import java.io.File

import com.orhanobut.logger.Logger

/**
 * Receives player callbacks because onCreate registers it as the PlayerFactory listener.
 */
class MusicService : Service(), PlayerFactory.PlayerListener {
    /**
     * Logs the failure, passes a message to ToastHelper and reports code 9 with the tag; the
     * report is dropped if no client has supplied a replyTo yet.
     */
    override fun onPlayerError2(tag: String, error: PlaybackException) {
        Logger.e("MusicService:错误+${error}")
        ToastHelper.showToast(applicationContext, "播放错误")
        sendToClient(9, tag)//播放错误
    }

    /**
     * Wraps ClientMessageHandler; its binder is what onBind hands out, and it is null before
     * onCreate and after onDestroy.
     */
    private var serviceMessenger: Messenger? = null
    /**
     * Only codes 0 and 4 set this from msg.replyTo, so every sendToClient call before one of them
     * arrives is dropped.
     */
    private var clientMessenger: Messenger? = null

    /**
     * Passed to both PlayerFactory and BgmPlayer, so main and background tracks read through the
     * same disk cache.
     */
    private var cacheDataSourceFactory: CacheDataSource.Factory? = null
    /**
     * Kept for onDestroy, because a SimpleCache locks its folder and no second instance for that
     * folder can be built until this one is released.
     */
    private var simpleCache: SimpleCache? = null

    /**
     * Both startForeground branches use this id, so a repeated code 18 replaces the notification
     * instead of adding one.
     */
    private val notificationId = 333
    /**
     * Shared by the channel registered on API 26+ and the NotificationCompat builder, so the
     * notification is posted on that channel.
     */
    private val channelId = "MUSIC_ID"
    private val logTag = "MusicService"

    /**
     * Clients reach the service only through this binder; the result is null if serviceMessenger
     * is not set.
     */
    override fun onBind(intent: Intent?): IBinder? {
        Logger.e("MusicService:onBind")
        return serviceMessenger?.binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Logger.e("MusicService:onUnbind")
        return super.onUnbind(intent)
    }

    override fun onCreate() {
        super.onCreate()
        Log.e(logTag, "MusicService:onCreate")
        // Handler() takes the looper of the calling thread, here the main thread, so client
        // messages are processed there one at a time in arrival order.
        serviceMessenger = Messenger(ClientMessageHandler())
        // Each request yields a fresh DefaultDataSource, which the cache falls back to for bytes
        // it does not hold.
        val upstreamFactory = DataSource.Factory {
            createDataSource()
        }
        //最多缓存 512M
        simpleCache = SimpleCache(
            File(getExternalFilesDir(Environment.DIRECTORY_RINGTONES)?.toString() + "/here"),
            LeastRecentlyUsedCacheEvictor(512L * 1024 * 1024),
            StandaloneDatabaseProvider(this)
        )
        // Reads try the cache first and go upstream on a miss; the limit is 512 × 1024 × 1024 =
        // 536,870,912 bytes, and least recently used data is evicted past it.
        cacheDataSourceFactory = CacheDataSource.Factory().setCache(simpleCache!!)
            .setUpstreamDataSourceFactory(upstreamFactory)
        // Routes error and state callbacks for every tagged player to onPlayerError2 and
        // onPlayerStateChanged2.
        playerFactory = PlayerFactory().also {
            it.setPlayerListener(this@MusicService)
        }
    }

    private fun createDataSource(): DataSource {
        // The string is sent as the user agent, and true allows redirects that switch between HTTP
        // and HTTPS.
        return DefaultDataSource(this@MusicService, "com.example.android", true)
    }

    /**
     * Null before onCreate and after onDestroy, which is why every use goes through ?.
     */
    private var playerFactory: PlayerFactory? = null

    /**
     * The pending BGM restore is cancelled before bgmPlayer is released, so resumeBgm cannot fade
     * a released player, and the cache is released only after the players that read from it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (foregroundStarted) {
            foregroundStarted = false
            stopForeground(true)
        }
        handler?.removeCallbacks(resumeBgmRunnable)
        bgmPlayer?.release()
        playerFactory?.releaseAll()
        playerFactory = null
        clientMessenger = null
        serviceMessenger = null
        // Releasing unlocks the cache folder for the SimpleCache that a later onCreate builds.
        simpleCache?.release()
        simpleCache = null
        cacheDataSourceFactory = null
        Logger.e("MusicService:onDestroy")
    }

    /**
     * Each what code below is one command of the client protocol; a missing Bundle key becomes an
     * empty tag or URL, not an error.
     */
    @SuppressLint("HandlerLeak")
    inner class ClientMessageHandler : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                //播放新的歌曲
                0 -> {
                    // Code 0 also records replyTo so that later status codes reach this client.
                    Log.e(logTag, "来自客户端的消息:播放新的歌曲")
                    LogWriter.writeLog(logTag, "receive MSG_FROM_CLIENT_TO_PLAYNEW")
                    this@MusicService.clientMessenger = msg.replyTo
                    val bundle = msg.data
                    val tag = bundle?.getString("tag") ?: ""
                    val musicUrl = bundle?.getString("musicUrl") ?: ""
                    playerFactory?.playMediaUrl(
                        this@MusicService,
                        tag,
                        musicUrl,
                        cacheDataSourceFactory
                    )
                }

                //继续播放
                1 -> {
                    Logger.e("MusicService来自客户端的消息:继续播放歌曲")
                    // Codes 1 and 2 only toggle playWhenReady; onPlayerStateChanged2 then reports
                    // 8 or schedules the 100 ms pause handling.
                    val tag = msg.data?.getString("tag") ?: ""
                    playerFactory?.getOrCreatePlayer(tag, this@MusicService)
                        ?.setPlayWhenReady(true)
                }

                //暂停播放
                2 -> {
                    Logger.e("MusicService来自客户端的消息:暂停歌曲")
                    val tag = msg.data?.getString("tag") ?: ""
                    playerFactory?.getOrCreatePlayer(tag, this@MusicService)
                        ?.setPlayWhenReady(false)
                }

                //释放播放器
                3 -> {
                    // Code 3 hands the tag to release2 and sends no reply.
                    val tag = msg.data?.getString("tag") ?: ""
                    Log.e("fmactivity2", "MusicService来自客户端的消息:release player->" + tag)
                    playerFactory?.release2(tag)
                }
                //获取播放时间
                4 -> {
                    Logger.e("MusicService来自客户端的消息:获取播放时间")
                    val tag = msg.data?.getString("tag") ?: ""
                    // Reply 7 goes out when the player is null or playing; with a null player the
                    // bundle carries the string "null" as currentPlayUrl and 0 for both total and
                    // current.
                    val player = playerFactory?.getOrCreatePlayer(tag, this@MusicService)
                    // Replies unless an existing player is not playing
                    if (player?.isPlaying != false) {
                        this@MusicService.clientMessenger = msg.replyTo
                        val msg = Message.obtain(null, 7)
                        val bundle = Bundle()
                        bundle.putString(
                            "currentPlayUrl",
                            player?.currentMediaItem?.playbackProperties?.tag.toString()
                        )
                        // Taken straight from the player, so while the length is unknown this is
                        // media3's unset-time constant rather than 0.
                        bundle.putLong("total", player?.duration ?: 0L)
                        bundle.putLong("current", player?.currentPosition ?: 0L)
                        bundle.putString("tag", tag)
                        msg.data = bundle
                        clientMessenger?.send(msg)
                    }
                }
                //播放背景音乐
                13 -> {
                    // The list may be null when the key is absent, and it is passed on with the
                    // shared cache factory.
                    Logger.e("MusicService来自客户端的消息:播放背景音乐")
                    val bundle = msg.data
                    val list = bundle?.getStringArrayList("bgmUrlList")
                    bgmPlayer?.playBgmUrls(list, cacheDataSourceFactory)
                }

                //暂停所有
                14 -> {
                    // Codes 14 and 15 act on the BGM and the tagged player together, while 16 and
                    // 17 touch only the BGM.
                    Logger.e("MusicService来自客户端的消息:暂停所有")
                    bgmPlayer?.pause()
                    val tag = msg.data?.getString("tag") ?: ""
                    playerFactory?.getOrCreatePlayer(tag, this@MusicService)
                        ?.setPlayWhenReady(false)
                }
                //继续播放音乐和背景音乐
                15 -> {
                    Logger.e("MusicService来自客户端的消息:继续播放音乐和背景音乐")
                    bgmPlayer?.play()
                    val tag = msg.data?.getString("tag") ?: ""
                    playerFactory?.getOrCreatePlayer(tag, this@MusicService)
                        ?.setPlayWhenReady(true)
                }
                //暂停BGM
                16 -> {
                    Logger.e("MusicService来自客户端的消息:暂停BGM")
                    bgmPlayer?.setPlaying(false)
                }
                //恢复BGM
                17 -> {
                    Logger.e("MusicService来自客户端的消息:恢复BGM")
                    bgmPlayer?.setPlaying(true)
                }
                //open前台服务
                18 -> {
                    Log.e("fmactivity2", "MusicService来自客户端的消息:open前台服务")
                    // Code 18 declares the media playback foreground type on API 29+, and earlier
                    // versions take the two-argument form.
                    if (Build.VERSION.SDK_INT >= 29) {
                        startForeground(
                            notificationId,
                            createNotification("黑耳运行中")!!,
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                        )
                    } else {
                        startForeground(notificationId, createNotification("黑耳运行中"))
                    }
                    foregroundStarted = true
                }
                //close前台服务
                19 -> {
                    Log.e("fmactivity2", "MusicService来自客户端的消息:close前台服务")
                    // Code 19 also removes the notification.
                    stopForeground(true)
                    foregroundStarted = false
                }

                20 -> {
                    // Defaults to 0.3 when the key or the Bundle is missing; with 0.3, the
                    // "default" player gets 1 - 0.3 = 0.7, and players with other tags are not
                    // adjusted.
                    var bgm = msg.data?.getFloat("bgm", 0.3f) ?: 0.3f
                    Log.e("jslkdjklsff", "set bgm->" + bgm)
                    // Stored as the full BGM level that later ducking and restores scale from.
                    bgmVolume = bgm
                    bgmPlayer?.setVolume(bgm)
                    try {
                        Log.e("sssssssssssssssssss", "11111111111")
                        var player = playerFactory?.getOrCreatePlayer("default", this@MusicService)
                        Log.e("sssssssssssssssssss", "22222222222+" + player)
                        player?.setVolume(1 - bgm)
                        Log.e("sssssssssssssssssss", "set =" + (1 - bgm))
                    } catch (e: Error) {
                        Log.e("sssssssssssssssssss", e.toString())
                    }
                }
                // Code 21 builds music attributes from STREAM_MUSIC for the tagged player and the
                // BGM player; false means neither player handles audio focus for them.
                21 -> {
                    var tag = msg.data?.getString("tag", "") ?: ""
                    Log.e("fmactivity2", "MusicService来自客户端的消息:release player->" + tag)
                    val player = playerFactory?.getOrCreatePlayer(tag, this@MusicService)
                    player?.let { playerB ->
                        val mediaUsage = Util.getAudioUsageForStreamType(AudioManager.STREAM_MUSIC)
                        val mediaContentType =
                            Util.getAudioContentTypeForStreamType(AudioManager.STREAM_MUSIC)
                        val mediaAudioAttributes: AudioAttributes = AudioAttributes.Builder()
                            .setUsage(mediaUsage)
                            .setContentType(mediaContentType)
                            .build()

                        playerB.setAudioAttributes(mediaAudioAttributes, false)
                        bgmPlayer?.player?.setAudioAttributes(mediaAudioAttributes, false)
                    }
                }
                // Same as code 21 but built from STREAM_VOICE_CALL, which gives
                // voice-communication usage.
                22 -> {
                    var tag = msg.data?.getString("tag", "") ?: ""
                    Log.e("fmactivity2", "MusicService来自客户端的消息:release player->" + tag)
                    val player = playerFactory?.getOrCreatePlayer(tag, this@MusicService)
                    player?.let { playerB ->
                        val usage = Util.getAudioUsageForStreamType(AudioManager.STREAM_VOICE_CALL)
                        val contentType =
                            Util.getAudioContentTypeForStreamType(AudioManager.STREAM_VOICE_CALL)
                        val audioAttributes: AudioAttributes = AudioAttributes.Builder()
                            .setUsage(usage)
                            .setContentType(contentType)
                            .build()

                        playerB.setAudioAttributes(audioAttributes, false)
                        bgmPlayer?.player?.setAudioAttributes(audioAttributes, false)
                    }
                }
            }
        }
    }

    /**
     * Built on first access, so any message or callback that touches bgmPlayer instantiates it.
     */
    private val bgmPlayer by lazy { BgmPlayer(this) }
    /**
     * The ducked level is 35% of this, for example 0.3 becomes 0.105.
     */
    private var bgmVolume =0.3f

    /**
     * Drives BGM ducking and client status: READY ducks and reports 8, ENDED restores and reports
     * 6, and a pause waits 100 ms before restoring and reporting 12.
     */
    override fun onPlayerStateChanged2(tag: String, playWhenReady: Boolean, playbackState: Int) {
        if (playWhenReady) {
            // A play for the tag whose pause is still waiting cancels the delayed restore, so a
            // pause and resume within 100 ms leaves BGM ducked and sends no code 12.
            if (pendingTag == tag) {
                handler?.removeCallbacks(resumeBgmRunnable)
                pendingTag = ""
            }
            Log.e("jslkdjflksjdflksjdf", "current = " + bgmVolume)
            when (playbackState) {
                // IDLE and BUFFERING only log, leaving the BGM level and the client untouched.
                Player.STATE_IDLE -> {
                    Logger.e("MusicService-2:", "STATE_IDLE")
                }
                Player.STATE_BUFFERING -> {
                    Logger.e("MusicService-2:缓冲中,playbackState=$playbackState")
                }
                Player.STATE_READY -> {
                    // fadeVolume gets the full level, then 35% of it: 0.3 and 0.105 with the
                    // default level.
                    bgmPlayer?.fadeVolume(bgmVolume, bgmVolume * 0.35f)
                    Log.e("sjkldfskldf", "3")
                    sendToClient(8, tag)//播放中
                    Logger.e("MusicService-2:正在播放中")
                }
                Player.STATE_ENDED -> {
                    // The same two levels in reverse order, undoing the READY ducking.
                    bgmPlayer?.fadeVolume(bgmVolume * 0.35f, bgmVolume)
                    Log.e("sjkldfskldf", "2")
                    Logger.e("MusicService-2:播放结束")
                    sendToClient(6, tag)//播放结束
                }
            }
        } else {
            Logger.e("MusicService-2:暂停中")
            Log.e("sjkldfskldf", "1")
            // Removing before reposting keeps at most one restore pending.
            handler?.removeCallbacks(resumeBgmRunnable)
            if (pendingTag.isNotEmpty() && pendingTag != tag) {
                sendToClient(12, pendingTag)
            }
            pendingTag = tag
            // Only one pause can be pending, and pendingTag holds its tag. A second pause before
            // the timer fires reports any earlier different tag, replaces the tag and restarts
            // the timer.
            handler?.postDelayed(resumeBgmRunnable, 100)
        }
    }

    /**
     * Created with the service on the main thread, so resumeBgmRunnable runs there too.
     */
    private var handler: Handler? = Handler()
    private val resumeBgmRunnable = Runnable {
        resumeBgm()
    }

    /**
     * Runs 100 ms after the latest pause. It reports code 12 for pendingTag and clears the tag, so
     * a later play cancels nothing. It then passes the ducked level and the full level to
     * fadeVolume.
     */
    private fun resumeBgm() {
        sendToClient(12, pendingTag)
        pendingTag = ""
        bgmPlayer?.fadeVolume(bgmVolume * 0.35f, bgmVolume)
    }

    /**
     * True from code 18 until code 19 or onDestroy.
     */
    private var foregroundStarted = false

    /**
     * On API 26+ the channel is registered again on every call. The caller's text becomes the
     * title, with default sound, vibration and lights, alerting only once.
     */
    fun createNotification(text: String?): Notification? {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//Android O上对Notification进行了修改
            val importance = NotificationManager.IMPORTANCE_HIGH    //重要级别
            val notificationChannel =
                NotificationChannel(channelId, "通知", importance)
            notificationChannel.enableLights(false)
            notificationChannel.lightColor = ContextCompat.getColor(
                this@MusicService,
                R.color.blue_light_d
            )
            //通知显示的小红点
            notificationChannel.setShowBadge(true)
            notificationChannel.description = "黑耳运行中"
            notificationManager.createNotificationChannel(notificationChannel)
        }
        //Notification 的Builder构造器
        val mBuilder = NotificationCompat.Builder(
            this, channelId
        )
        //消息通知栏
        //定义通知栏展现的内容信息
        val mNotification = mBuilder.setContentTitle(text)
            .setOnlyAlertOnce(true)
            .setDefaults(Notification.DEFAULT_ALL)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.mipmap.ic_logo2)
            .setAutoCancel(true)
        // A built notification is returned in every case, even though the type is nullable; code
        // 18 therefore uses !! on API 29+.
        return mNotification.build()
    }

    /**
     * Wraps the tag in a Bundle under "tag" and does nothing while no client has supplied replyTo.
     */
    private fun sendToClient(what: Int, tag: String) {
        val msg = Message.obtain(null, what)
        val bundle = Bundle()
        bundle.putString("tag", tag)
        msg.data = bundle
        clientMessenger?.send(msg)
    }

    /**
     * Empty means no pause is waiting; otherwise it holds the tag whose code 12 and BGM restore
     * are scheduled.
     */
    private var pendingTag: String = ""
}
