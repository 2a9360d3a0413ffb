/*
 * Sends one danmaku through the shared network module and publishes the outcome in a lazily
 * created LiveData: the server result on success, or null on failure.
 */
package com.quaveria.android.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.ResultCallback
import com.quaveria.android.bean.ResultForAddDanmaku
import app.config.AppConstants

class AddDanmakuVm : ViewModel() {

    private val resultLiveDataLazy = lazy { MutableLiveData<ResultForAddDanmaku>() }

    val resultLiveData: MutableLiveData<ResultForAddDanmaku>?
        get() = resultLiveDataLazy.value

    fun sendDanmaku(here_id: String, content: String, second: String) {
        // If AppConstants.netModule is null, the request is skipped and the LiveData is not
        // updated.
        AppConstants.netModule?.getDanmakuAdd(
            here_id,
            content,
            second,
            object : ResultCallback<ResultForAddDanmaku> {
                override fun onSuccess(mData: ResultForAddDanmaku) {
                    // Assigning value calls LiveData.setValue, which must run on the main thread.
                    resultLiveData?.value = mData
                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }

                override fun onFailure(msg: String) {
                    resultLiveData?.value = null
                }
            })
    }

}
