/*
 * Loads the user's own records by location and removes one of them, each through the shared
 * network module. Results go to two lazily created LiveData holders, where a null value signals
 * failure. Removal hands the list position to RemoveVoiceCallback, which copies it onto the
 * response so the observer knows which row was removed.
 */
package com.quaveria.android.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppConstants
import com.quaveria.android.bean.ResultForMine
import com.quaveria.android.bean.ResultForRemoveMyVoice
import callback.ResultCallback

class MineVm : ViewModel() {
    // 延迟加载 LiveData 对象
    private val mineResult: Lazy<MutableLiveData<ResultForMine>?> = lazy(MineResultLiveDataFactory)

    fun getMineResult(): MutableLiveData<ResultForMine>? {
        return mineResult.value
    }

    // 您可以在需要时手动触发数据加载
    fun fetchMine(type: Int, latitude:Double, longitude:Double) {
        // The numeric type is sent in its string form, for example 2 becomes "2".
        AppConstants.netModule?.getMineByLocation(type.toString(),latitude,longitude, object : ResultCallback<ResultForMine> {
            override fun onSuccess(mData: ResultForMine){
                getMineResult()?.value = mData
            }

            override fun onComplete() {
                Log.e("complete","**********************************")
            }

            override fun onFailure(msg: String) {
                Log.e("msmmsmsmsmsm",msg)
                getMineResult()?.value = null
            }
        })
    }

    // 延迟加载 LiveData 对象
    private val removeVoiceResult: Lazy<MutableLiveData<ResultForRemoveMyVoice>?> = lazy(RemoveVoiceLiveDataFactory)

    fun getRemoveVoiceResult(): MutableLiveData<ResultForRemoveMyVoice>? {
        return removeVoiceResult.value
    }

    fun removeVoice(here_id: String,position: Int) {
        AppConstants.netModule?.removeMyVoice(here_id,RemoveVoiceCallback(position, this))
    }
}
