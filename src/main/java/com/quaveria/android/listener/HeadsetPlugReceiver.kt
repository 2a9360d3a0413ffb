package com.quaveria.android.listener

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quaveria.android.bean.LineHeadPhoneState
import org.greenrobot.eventbus.EventBus

/**
 * Registered for ACTION_HEADSET_PLUG; posts a LineHeadPhoneState on every change, true while a
 * wired headset is plugged in (the broadcast's "state" extra is 1).
 */
class HeadsetPlugReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != Intent.ACTION_HEADSET_PLUG) return
        EventBus.getDefault().post(LineHeadPhoneState(intent.getIntExtra("state", 0) == 1))
    }
}
