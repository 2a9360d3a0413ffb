/*
 * Runs a real-name and ID-card check through AppConstants.netModule and exposes the outcome as a
 * LiveData that VerifyDataFactory creates on first access. On success the result is written. On
 * failure null is written and the error is not logged. If netModule is null, the call is skipped
 * and nothing is written.
 */
package com.quaveria.android.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppConstants
import com.quaveria.android.bean.ResultForUserVerify
import callback.ResultCallback

class RealNameAuthVm : ViewModel() {

    //  存储数据的LiveData
    private val verifyDataLazy = lazy(VerifyDataFactory)

    internal object VerifyDataFactory : Function0<MutableLiveData<ResultForUserVerify>> {
        override fun invoke(): MutableLiveData<ResultForUserVerify> {
            return MutableLiveData<ResultForUserVerify>()
        }
    }

    fun getVerifyData(): MutableLiveData<ResultForUserVerify>? {
        return verifyDataLazy.value
    }

    /**
     *   验证用户真实姓名和身份证
     */
    fun verify(realName: String, idCard: String) {
        AppConstants.netModule?.verifyUser(
            realName,
            idCard,
            object : ResultCallback<ResultForUserVerify> {
                override fun onSuccess(result: ResultForUserVerify) {
                    getVerifyData()?.value = result
                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }

                override fun onFailure(error: String) {
                    // Observers get null in place of a result, and that is their only sign that
                    // the check failed.
                    getVerifyData()?.value = null
                }
            })
    }
}
