/*
 * Backs the message screen with two network requests whose results are published through LiveData.
 * Each request goes through AppConstants.netModule, and when that module is null the call is
 * skipped and nothing is posted.
 */
package com.quaveria.android.msg.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppConstants
import com.quaveria.android.bean.ResultForMessageRead
import com.quaveria.android.bean.ResultForMsgNum
import callback.ResultCallback

/**
 * 消息activity的vm
 */
class MsgActivityVm : ViewModel() {


    val msgNumData: MutableLiveData<ResultForMsgNum> by lazy { MutableLiveData() }
    fun fetchMsgNum(){
        AppConstants.netModule?.getMsgNum(object : ResultCallback<ResultForMsgNum> {
            override fun onSuccess(mData: ResultForMsgNum) {
                // The value is assigned rather than posted, so these callbacks must arrive on the
                // main thread.
                msgNumData.value = mData
            }

            override fun onFailure(msg: String) {
                // On failure null is posted and the message text is dropped, so observers must
                // treat null as a failed request.
                msgNumData.value = null
            }

            override fun onComplete() {

            }
        })
    }

    val messageReadData: MutableLiveData<ResultForMessageRead> by lazy { MutableLiveData() }
    fun fetchMessageRead(){
        val api = AppConstants.netModule
        api?.markAllMessagesRead(object : ResultCallback<ResultForMessageRead> {
            override fun onSuccess(mData: ResultForMessageRead) {
                messageReadData.value = mData
            }

            override fun onFailure(msg: String) {
                messageReadData.value = null
            }

            override fun onComplete() {

            }
        })
    }

}
