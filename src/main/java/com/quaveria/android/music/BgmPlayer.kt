/*
 * Plays a looping background-music playlist on one ExoPlayer, built on construction with the
 * volume stored under bgmVolume2. playBgmUrls loads every URL into one concatenated source that
 * repeats the whole list. play, pause and setPlaying toggle playWhenReady, and fadeVolume ramps
 * the volume over 400 ms. After release the player is null, so the other methods do nothing until
 * initPlayer builds a new one.
 */
package com.quaveria.android.music

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.animation.DecelerateInterpolator
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ConcatenatingMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import com.quaveria.android.MyApplication
import com.quaveria.android.util.PreferenceHelper
import com.quaveria.android.util.ToastHelper
import com.orhanobut.logger.Logger
import kotlin.math.abs

class BgmPlayer(context: Context) {
    private val tag = "BgmPlayer"
    var player: ExoPlayer? = null
        private set

    init { initPlayer(context) }

    @SuppressLint("UnsafeOptInUsageError")
    fun initPlayer(context: Context) {
        player = ExoPlayer.Builder(context).build()
        // Reads the bgmVolume2 preference with 0.3f passed as the default, and casts the result
        // straight to Float.
        val bgmVolume = PreferenceHelper.getInstance(context)?.get("bgmVolume2",
            0.3f) as Float
        player?.volume = bgmVolume
        player?.addListener(object : Player.Listener {
            @SuppressLint("UnsafeOptInUsageError")
            override fun onPlayerError(error: PlaybackException) {
                // Playback errors are only shown as a toast on the current activity, and playback
                // is not retried here.
                ToastHelper.showToast(MyApplication.getCurrentActivity(), "bgm error:$error")
            }
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                if (playWhenReady) {
                    when (playbackState) {
                        Player.STATE_READY -> {
                            Log.e(tag, "STATE_READY")
                        }
                        Player.STATE_IDLE -> {
                            Log.e(tag, "STATE_IDLE")
                        }
                        Player.STATE_BUFFERING -> {
                            Log.e(tag, "STATE_BUFFERING")
                        }
                        Player.STATE_ENDED -> {
                            Log.e(tag, "STATE_ENDED")
                        }
                        else -> {}
                    }
                } else {
                    Log.e(tag, "暂停中")
                }
            }
        })
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun playBgmUrls(musicUrls: ArrayList<String>?, cacheDataSourceFactory: CacheDataSource.Factory?) {
        // A null list returns before anything changes.
        musicUrls?:return
        Logger.e("MusicService:startBgmWithUrl${musicUrls.size}")
        val mediaSources = arrayOf<MediaSource>()
        val concatenatedSource = ConcatenatingMediaSource(*mediaSources)
            for (url in musicUrls) {
                // The factory is force-unwrapped, so a null factory with a non-empty list throws.
                // With an empty list the loop is skipped and the player gets an empty source.
                val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory!!).createMediaSource(
                    androidx.media3.common.MediaItem.Builder().setUri(Uri.parse(url)).setTag(url).build()
                )

                concatenatedSource.addMediaSource(mediaSource)
            }
        // REPEAT_MODE_ALL returns to the first URL after the last, so the playlist never ends on
        // its own.
        player?.repeatMode = Player.REPEAT_MODE_ALL
        player?.setMediaSource(concatenatedSource)
        player?.playWhenReady = true
        player?.prepare()
    }

    fun pause(){
        player?.playWhenReady = false
    }


    fun play() {
        player?.playWhenReady = true
    }


    fun release() {
        player?.release()
        player = null
    }

    fun setVolume(bgmVolume: Float) {
        player?.volume = bgmVolume
    }

    // 获取当前音量
    fun getPlayerVolume(): Float {
        return player?.volume?: 0.6f
    }

    fun fadeVolume(from: Float, to: Float) {
        // This compares the player's current volume, not from, with the target. At 0.35 fading to
        // 0.3 the gap is 0.05, which is under 0.1, so no animation runs. With no player the
        // current volume counts as 0.
        if (abs((player?.volume ?: 0f) - to) < 0.1f) return // 已接近，不动画
        val animator = ValueAnimator.ofFloat(from, to).apply {
            duration = 400
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                player?.volume = value
                Log.e("jskldjfklsfjsdf", value.toString())
            }
        }
        animator.start()
    }

    fun setPlaying(playing: Boolean) {
        // Writes only on a change, so a repeated call with the same state leaves the player and
        // the log untouched.
        if (player?.playWhenReady != playing) {
            player?.playWhenReady = playing
            Log.e("jsdlkfjskldfjs", "set bgm-----playWhenReady------$playing")
        }
    }
}
