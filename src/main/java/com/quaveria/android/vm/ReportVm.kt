/*
 * Sends a report through AppConstants.netModule and publishes the server's ResultForReport, or
 * null on failure, on a single LiveData that screens read through getReportLiveData.
 */
package com.quaveria.android.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppConstants
import com.quaveria.android.bean.ResultForReport
import callback.ResultCallback

class ReportVm : ViewModel() {
    private val mReportLiveData: MutableLiveData<ResultForReport> by lazy {
        MutableLiveData()
    }

    fun getReportLiveData(): MutableLiveData<ResultForReport>? {
        return mReportLiveData
    }
    /**
     * Forwards id, reportType, content and type unchanged. Nothing is posted if netModule is null,
     * so a screen waiting for a value gets none.
     */
    fun submitReport(id : String,reportType : String,content : String,type : String){
        AppConstants.netModule?.report(id,reportType,content,type, object : ResultCallback<ResultForReport> {
            override fun onSuccess(mData: ResultForReport) {
                getReportLiveData()?.value = mData
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                Log.e("msmmsmsmsmsm", msg)
                getReportLiveData()?.value = null
            }

        })
    }
}
