/*
 * Fetches danmaku for one here_id through the shared network module and exposes the result in a
 * lazily created LiveData.
 */
package com.quaveria.android.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppConstants
import callback.ResultCallback
import com.quaveria.android.bean.ResultForDanmaku

class DanmakuVm : ViewModel() {

    /**
     * Created on first access, so observers and the callbacks share the same instance.
     */
    private val liveDataLazy = lazy { MutableLiveData<ResultForDanmaku>() }

    /**
     * Set by fetchDanmaku; null marks a failed request.
     */
    val danmakuLiveData: MutableLiveData<ResultForDanmaku>?
        get() = liveDataLazy.value

    fun fetchDanmaku(here_id: String) {
        // Nothing is published when AppConstants.netModule is null, and each call overwrites the
        // previous result.
        AppConstants.netModule?.getDanmaku(here_id, object : ResultCallback<ResultForDanmaku> {
            override fun onSuccess(mData: ResultForDanmaku) {
                danmakuLiveData?.value = mData
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                danmakuLiveData?.value = null
            }
        })
    }

}
