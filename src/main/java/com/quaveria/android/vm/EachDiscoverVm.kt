/*
 * Wraps three calls on the shared network module, a nickname lookup, cancelling an item by id and
 * removing one of the user's voice entries, and exposes each outcome through its own LiveData.
 * Each request posts the response on success and null on failure, so one observer per LiveData
 * handles both cases. When AppConstants.netModule is null, the request is skipped and nothing is
 * posted.
 */
package com.quaveria.android.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.ResultCallback
import com.quaveria.android.bean.ResultForCommonRsp
import com.quaveria.android.bean.ResultForRemoveMyVoice
import com.quaveria.android.bean.ResultForUserLetterNickName
import app.config.AppConstants
import api2.ApiService

class EachDiscoverVm : ViewModel() {
    val commonRspLiveData: MutableLiveData<ResultForCommonRsp>? by lazy {
        MutableLiveData()
    }
    val userNickNameLiveData: MutableLiveData<ResultForUserLetterNickName>? by lazy {
        MutableLiveData()
    }
    val removeVoiceLiveData: MutableLiveData<ResultForRemoveMyVoice>? by lazy {
        MutableLiveData()
    }

    fun loadUserNickName(userId:Int){
        val api = AppConstants.netModule
        if (api != null) {
            api.getUserLetterNickName(userId,object : ResultCallback<ResultForUserLetterNickName> {
                override fun onSuccess(mData: ResultForUserLetterNickName) {
                    // The requested id is stamped onto the response, so an observer that starts
                    // several lookups can match each nickname to its user.
                    mData.setUserId(userId)
                    userNickNameLiveData?.setValue(mData)
                }

                override fun onFailure(msg: String) {
                    userNickNameLiveData?.setValue(null)
                }
                override fun onComplete() {
                }
            })

        }
    }

    fun requestHereCommon(here_id:String) {
        val api = AppConstants.netModule
        if (api != null) {
            // The response is posted as returned, without the here_id attached.
            api.cancelItem(here_id,object : ResultCallback<ResultForCommonRsp> {
                override fun onSuccess(mData: ResultForCommonRsp) {
                    commonRspLiveData?.setValue(mData)
                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }
                override fun onFailure(msg: String) {
                    commonRspLiveData?.setValue(null)
                }
            })

        }
    }

    fun removeMyVoice(id: Int){
        val netModule : ApiService? = AppConstants.netModule
        netModule?.let {
            // The numeric id is sent as a string, and the same string is written into the response
            // through setHere_id so the observer knows which voice entry was removed.
            val videoId = id.toString()
            it.removeMyVoice(videoId,object:ResultCallback<ResultForRemoveMyVoice>{
                override fun onSuccess(mData: ResultForRemoveMyVoice) {
                    mData.setHere_id(videoId)
                    removeVoiceLiveData?.setValue(mData)
                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }

                override fun onFailure(msg: String) {
                    // The failure message is only logged, and observers receive null without it.
                    Log.e("msmmsmsmsmsm",msg)
                    removeVoiceLiveData?.setValue(null)
                }
            })
        }
    }
}
