/*
 * Reads and writes two integer ids under fixed preference keys through PreferenceHelper, passing 0
 * as the fallback on every read.
 */
package com.quaveria.android.util

import android.content.Context

object Last24IdStore {

    fun getLast24MaxId(context: Context) =
        PreferenceHelper.getInstance(context)?.get("last24MaxId", 0) as Int

    fun getLast24MinId(context: Context) =
        PreferenceHelper.getInstance(context)?.get("last24MinId", 0) as Int

    fun setLast24MaxId(context: Context, maxId: Int) {
        PreferenceHelper.getInstance(context)?.put("last24MaxId", maxId)
    }

    fun setLast24MinId(context: Context, minId: Int) {
        PreferenceHelper.getInstance(context)?.put("last24MinId", minId)
    }
}
