/*
 * Sends a reminder setting (an enabled flag, a repeat flag and a time string) through the shared
 * network module and publishes the outcome as LiveData for an observer.
 */
package com.quaveria.android.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.ResultCallback
import com.quaveria.android.bean.ResultForMsgRemind
import app.config.AppConstants

class DayWarmVm : ViewModel() {
    val resultLiveData: MutableLiveData<ResultForMsgRemind>? by lazy {
        MutableLiveData()
    }
    fun requestRemind(enable:Boolean,repeat_type:Boolean,time:String) {
        val api = AppConstants.netModule
        if (api != null) {
            // A success posts the returned ResultForMsgRemind and a failure posts null, so
            // observers must treat null as the failed case. When AppConstants.netModule is null,
            // nothing is sent and nothing is posted.
            api.getMsgRemind(enable,repeat_type,time,object : ResultCallback<ResultForMsgRemind> {
                override fun onSuccess(mData: ResultForMsgRemind) {
                    resultLiveData?.setValue(mData)
                }

                override fun onFailure(msg: String) {
                    resultLiveData?.setValue(null)
                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }
            })

        }
    }
}
