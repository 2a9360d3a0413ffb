/*
 * Keeps ExoPlayer instances keyed by a caller-chosen tag, so several streams can play side by side
 * and be released singly or together. playMediaUrl turns the URL into a URI, wraps it in a cached
 * progressive source and hands it to the tag's player, creating that player on first use. Each
 * player's state and error callbacks are forwarded with its tag to the one PlayerListener.
 */
package com.quaveria.android.music

import android.content.Context
import android.net.Uri
import android.util.ArrayMap
import android.util.Log
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.quaveria.android.util.PreferenceHelper
import java.io.File

class PlayerFactory {
    private val logTag = "PlayerFactory"

    /**
     * Entries are added only by getOrCreatePlayer and removed by release2 or releaseAll.
     */
    private val players = ArrayMap<String, ExoPlayer>()

    /**
     * Read each time a callback fires, so a listener set after players exist still gets their
     * events, and null silences them.
     */
    private var listener: PlayerListener? = null

    fun getOrCreatePlayer(tag: String, context: Context): ExoPlayer? {
        if (players[tag] != null) {
            Log.e(logTag, "find simpleExoPlayer with tag=$tag")
            return players[tag]
        }
        Log.e(logTag, "create new SimpleExoPlayer with tag=$tag >>>>>>>>>>>>>>>>>")
        val player = ExoPlayer.Builder(context).build()
        val helper = PreferenceHelper.getInstance(context)
        // Shares the bgmVolume2 preference with VolumeHelper but defaults to 0.3 and inverts it: a
        // stored 0.3 gives a player volume of 0.7.
        val volume = helper?.get("bgmVolume2", 0.3f) as Float
        player.volume = 1 - volume
        player.addListener(object : Player.Listener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                listener?.onPlayerStateChanged2(tag, playWhenReady, playbackState)
            }

            override fun onPlayerError(error: PlaybackException) {
                listener?.onPlayerError2(tag, error)
            }
        })
        Log.e(logTag, "before add new,current player_count is ${players.size}")
        players[tag] = player
        return players[tag]
    }

    fun playMusic(context: Context, musicUrl: String, cacheDataSourceFactory: CacheDataSource.Factory?) {
        playMediaUrl(context, "default", musicUrl, cacheDataSourceFactory)
    }

    fun playMediaUrl(context: Context, tag: String, musicUrl: String, cacheDataSourceFactory: CacheDataSource.Factory?) {
        Log.e(logTag, "startWithMediaUrl_$musicUrl")
        // Any string containing http, such as an https address, is parsed as a URI. Anything else,
        // e.g. /sdcard/a.mp3, is treated as a local file path.
        val uri = if (musicUrl.contains("http")) {
            Uri.parse(musicUrl)
        } else {
            Uri.fromFile(File(musicUrl))
        }
        // The cache factory must be non-null; the assertion throws before any player is created or
        // touched.
        val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory!!).createMediaSource(
            MediaItem.Builder().setUri(uri).setTag(uri).build()
        )
        val player = getOrCreatePlayer(tag, context)
        // On a reused tag this replaces what that player was playing, and playWhenReady starts
        // playback once prepare has buffered enough.
        player?.setMediaSource(mediaSource)
        player?.playWhenReady = true
        player?.prepare()
    }

    fun releaseAll() {
        if (players.isEmpty()) {
            return
        }
        for (i in 0..<players.size) {
            val tag = players.keyAt(i)
            val player = players.valueAt(i)
            player.release()
            Log.e(logTag, "release Player_$tag")
        }
        // Cleared only after every player is released by index, so the map is not changed during
        // the loop.
        players.clear()
    }

    /**
     * Unknown tags return quietly. A known player is paused, released and removed, so the next
     * request for that tag builds a fresh one.
     */
    fun release2(tag: String) {
        if (players.isEmpty()) {
            return
        }
        if (!players.containsKey(tag)) {
            return
        }
        val player = players[tag]
        Log.e(logTag, "***************before release Player is null->${null == player}")
        player?.pause()
        player?.release()
        players.remove(tag)
        Log.e(logTag, "***************release Player_$tag")
    }

    fun setPlayerListener(listener: PlayerListener?) {
        this.listener = listener
    }

    interface PlayerListener {
        fun onPlayerStateChanged2(tag: String, playWhenReady: Boolean, playbackState: Int)
        fun onPlayerError2(tag: String, error: PlaybackException)
    }
}
