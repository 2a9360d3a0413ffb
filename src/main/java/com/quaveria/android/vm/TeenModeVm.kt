/*
 * Sends a password to the server either to check it or to set it, and publishes each response on
 * its own LiveData. verifyPassword calls netModule.applyCommon and setPassword calls
 * netModule.ignoreItem; in both, success posts the response and failure posts null. The two flows
 * share no state, so a screen observes the result accessor that matches the call it makes.
 */
package com.quaveria.android.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppConstants
import com.quaveria.android.bean.ResultForCommonRsp
import callback.ResultCallback

class TeenModeVm: ViewModel() {

    /**
     * 设置密码
     */
    private val setPasswordLiveData: MutableLiveData<ResultForCommonRsp>? by lazy {
        // Created lazily on first access and never null, although declared nullable.
        MutableLiveData<ResultForCommonRsp>()
    }

    /**
     * 校验密码
     */
    private val verifyPasswordLiveData: MutableLiveData<ResultForCommonRsp>? by lazy {
        MutableLiveData<ResultForCommonRsp>()
    }

    /**
     * The response is posted as is; nothing here inspects its fields, so the observer must read
     * them to tell whether the password matched.
     */
    fun verifyPassword(password:String){
        AppConstants.netModule?.applyCommon(password, object : ResultCallback<ResultForCommonRsp>{
            override fun onSuccess(mData: ResultForCommonRsp) {
                getVerifyPasswordResult()?.setValue(mData)
            }
            override fun onComplete() {
                Log.e("complete", "**********************************")
            }
            override fun onFailure(msg: String) {
                getVerifyPasswordResult()?.setValue(null)
            }
        })
    }

    fun getVerifyPasswordResult(): MutableLiveData<ResultForCommonRsp>? {
        return verifyPasswordLiveData
    }

    fun getSetPasswordResult(): MutableLiveData<ResultForCommonRsp>? {
        return setPasswordLiveData
    }

    fun setPassword(password:String) {
        AppConstants.netModule?.ignoreItem(password, object : ResultCallback<ResultForCommonRsp>{
            override fun onSuccess(mData: ResultForCommonRsp) {
                getSetPasswordResult()?.setValue(mData)

            }
            override fun onComplete() {
                Log.e("complete", "**********************************")
            }
            override fun onFailure(msg: String) {
                getSetPasswordResult()?.setValue(null)
            }
        })
    }

}
