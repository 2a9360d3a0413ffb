/*
 * Reads and writes the background-music volume preference bgmVolume2, clamping writes to the range
 * 0 to 100 and reading 60 when nothing is stored.
 */
package com.quaveria.android.music

import android.content.Context
import com.quaveria.android.util.PreferenceHelper

object VolumeHelper {
    const val defaultVolume = 60
    fun getBgmVolume(context: Context): Float {
        val helper = PreferenceHelper.getInstance(context)
        return helper?.get("bgmVolume2", defaultVolume.toFloat()) as Float
    }

    fun setBgmVolume(context: Context, volume: Float) {
        var volume = volume
        // Out-of-range input is clamped, e.g. -5 becomes 0 and 150 becomes 100. Nothing is stored
        // if the preference helper is unavailable.
        if (volume < 0) {
            volume = 0f
        } else if (volume > 100) {
            volume = 100f
        }
        val helper = PreferenceHelper.getInstance(context)
        if (helper != null) {
            helper.put("bgmVolume2", volume)
        }
    }
}
