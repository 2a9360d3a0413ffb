package com.quaveria.android.vm

import android.util.Log
import com.quaveria.android.bean.ResultForRemoveMyVoice
import callback.ResultCallback

/**
 * Callback for removing one of the user's own voices. On success [position]
 * is copied into [ResultForRemoveMyVoice.position] before the result is
 * posted to [MineVm.getRemoveVoiceResult].
 */
class RemoveVoiceCallback(
    private val position: Int,
    private val vm: MineVm
) : ResultCallback<ResultForRemoveMyVoice> {

    override fun onSuccess(mData: ResultForRemoveMyVoice) {
        // The response is mutated in place so the caller's position reaches observers.
        mData.position = position
        vm.getRemoveVoiceResult()?.value = mData
    }

    override fun onComplete() {
        Log.e("complete", "**********************************")
    }

    override fun onFailure(msg: String) {
        Log.e("msmmsmsmsmsm", msg)
        // Failure posts null, so observers cannot tell which position failed.
        vm.getRemoveVoiceResult()?.value = null
    }
}
