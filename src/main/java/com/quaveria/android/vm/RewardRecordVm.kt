/*
 * Fetches one page of reward records and publishes it on a single LiveData: success posts the page
 * and failure posts null. Each fetchRecords call replaces the previous value rather than
 * appending, so any collecting across pages is left to the observer.
 */
package com.quaveria.android.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppConstants
import com.quaveria.android.bean.ResultForRewardList
import callback.ResultCallback

class RewardRecordVm: ViewModel() {

    private val recordListLiveData: MutableLiveData<ResultForRewardList>? by lazy {
        MutableLiveData<ResultForRewardList>()
    }

    fun getRecordListResult(): MutableLiveData<ResultForRewardList>? {
        return recordListLiveData
    }

    /**
     * page is forwarded unchanged to getRewardList; nothing here checks its range.
     */
    fun fetchRecords(page:Int){
        AppConstants.netModule?.getRewardList(page, object : ResultCallback<ResultForRewardList>{
            override fun onSuccess(mData: ResultForRewardList) {
                getRecordListResult()?.setValue(mData)
            }
            override fun onComplete() {
                Log.e("complete", "**********************************")
            }
            override fun onFailure(msg: String) {
                getRecordListResult()?.setValue(null)
            }
        })
    }
}
