/*
 * Fetches voice skins through AppConstants.netModule and publishes them in a lazily created
 * LiveData, with null published on failure. Nothing is sent if netModule is null.
 */
package com.quaveria.android.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppConstants
import com.quaveria.android.bean.ResultForVoiceSkin
import callback.ResultCallback

class VoiceSkinVm : ViewModel() {
    @JvmField
    val voiceSkinLiveData = lazy {
        MutableLiveData<ResultForVoiceSkin>()
    }

    /**
     * Unlike the UserVm getters, this returns a non-null type, so the ?. calls below act as plain
     * calls.
     */
    fun getVoiceSkinLiveData(): MutableLiveData<ResultForVoiceSkin> {
        return voiceSkinLiveData.value
    }

    fun requestVoiceSkin()
    {
        AppConstants.netModule?.getVoiceSkins(object : ResultCallback<ResultForVoiceSkin>
        {
            override fun onSuccess(mData: ResultForVoiceSkin)
            {
                getVoiceSkinLiveData()?.value = mData
            }

            override fun onComplete()
            {
                Log.e("complete","**********************************")
            }

            override fun onFailure(msg: String)
            {
                Log.e("msmmsmsmsmsm",msg)
               getVoiceSkinLiveData()?.value = null
            }

        })
    }
}
