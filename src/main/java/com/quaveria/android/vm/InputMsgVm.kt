/*
 * Sends a nickname update through the shared network module and publishes the outcome on a lazily
 * created LiveData. The response is posted on success and null on failure, so observers treat null
 * as the error case. If netModule is null, no request is made and nothing is posted.
 */
package com.quaveria.android.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppConstants
import com.quaveria.android.bean.ResultForCommonRsp
import callback.ResultCallback

class InputMsgVm : ViewModel() {
    // 延迟加载 LiveData 对象
    private val resultLiveData: Lazy<MutableLiveData<ResultForCommonRsp>?> = lazy(ResultLiveDataFactory)

    fun getResultLiveData(): MutableLiveData<ResultForCommonRsp>? {
        return resultLiveData.value
    }

    fun updateNickName(nickName: String) {
        AppConstants.netModule?.confirmAction(nickName,object : ResultCallback<ResultForCommonRsp> {
            override fun onSuccess(mData: ResultForCommonRsp) {
                getResultLiveData()?.value = mData
            }

            override fun onComplete() {
                Log.e("complete","**********************************")
            }

            override fun onFailure(msg: String) {
                Log.e("msmmsmsmsmsm",msg)
                getResultLiveData()?.value = null
            }
        })
    }
}
