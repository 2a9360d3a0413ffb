/*
 * Requests and gives up system audio focus for music playback through one process-wide
 * AudioManager, and turns focus changes into app events. The manager is fetched lazily from the
 * application context on first use. requestAudioFocus registers this object as the focus listener,
 * and the system then calls onAudioFocusChange, which posts pause events on the default EventBus
 * for every kind of focus loss.
 */
package com.quaveria.android.music

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.util.Log
import com.quaveria.android.MyApplication
import com.quaveria.android.bean.MusicActionBean
import com.quaveria.android.bean.PauseMain
import org.greenrobot.eventbus.EventBus

@SuppressLint("StaticFieldLeak")
object AudioFocusHelper : AudioManager.OnAudioFocusChangeListener {
    private const val tag = "AudioHelper"
    /**
     * Filled once by getAudioManager and reused by every later focus call.
     */
    private var audioManager: AudioManager? = null

    fun getAudioManager(): AudioManager? {
        if (audioManager == null) {
            synchronized(this) {
                // Checked again inside the lock so a thread that waited on it does not fetch and
                // assign the service a second time.
                if (audioManager == null) {
                    audioManager = MyApplication.getAppContext()?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    Log.e(tag, "init AudioManager")
                }
            }
        }
        return audioManager
    }

    /**
     * 获取音频焦点
     */
    fun requestAudioFocus() {
        // API 26 and above need an AudioFocusRequest, while older versions take the listener,
        // stream type and gain kind directly. In both cases the result is compared with
        // AUDIOFOCUS_REQUEST_GRANTED only for the log.
        val requestAudioSuccess: Int? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val playbackAttributes: AudioAttributes =
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            // Delayed gain is accepted, so the request may be answered as delayed rather than
            // granted, with focus arriving later through onAudioFocusChange.
            val focusRequest: AudioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(playbackAttributes).setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(this).build()
            getAudioManager()?.requestAudioFocus(focusRequest)
        } else {
            getAudioManager()?.requestAudioFocus(
                this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN
            ) as Int
        }
        Log.e(tag, "requestAudioFocus = " + (requestAudioSuccess == AudioManager.AUDIOFOCUS_REQUEST_GRANTED))
    }

    /**
     * 释放音频焦点
     */
    fun abandonAudioFocus() {
        getAudioManager()?.abandonAudioFocus(this)
    }

    fun init() {

    }

    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // Regaining focus only logs; playback is not resumed here.
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, AudioManager.AUDIOFOCUS_GAIN -> {
                Log.e(tag, "AUDIOFOCUS_GAIN")
            }

            // Permanent, transient and duckable losses all post the same PauseMain and
            // MusicActionBean events, so subscribers cannot tell them apart.
            AudioManager.AUDIOFOCUS_LOSS -> {
                Log.e(tag, "AUDIOFOCUS_LOSS")
                EventBus.getDefault().post(PauseMain())
                EventBus.getDefault().post(MusicActionBean(6, null))
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                Log.e(tag, "AUDIOFOCUS_LOSS_TRANSIENT")
                EventBus.getDefault().post(PauseMain())
                EventBus.getDefault().post(MusicActionBean(6, null))
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                Log.e(tag, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
                EventBus.getDefault().post(PauseMain())
                EventBus.getDefault().post(MusicActionBean(6, null))
            }

            else -> Log.e(tag, "ELSE->$focusChange")
        }
    }
}
