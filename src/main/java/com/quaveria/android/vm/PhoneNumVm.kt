/*
 * Holds the outcomes of two phone-based network calls, requesting an SMS code and logging in with
 * phone and code, so observers can read them. Each request goes through AppConstants.netModule,
 * and its callback writes the outcome into a LiveData that one of the two factory objects creates
 * on first access. A failure writes null, so observers see null rather than a result. If netModule
 * is null, no request is made and nothing is written.
 */
package com.quaveria.android.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppConstants
import com.quaveria.android.bean.ResultForGetSms
import com.quaveria.android.bean.ResultForSmsLogin
import callback.ResultCallback

class PhoneNumVm: ViewModel() {

    /**
     * Built by SmsDataFactory the first time getSmsData runs, whether an observer or a callback
     * calls it first. Later calls return that same instance.
     */
    private val smsDataLazy = lazy(SmsDataFactory)

    private val loginDataLazy = lazy(SmsLoginDataFactory)

   //================================= 请求短信验证码===========================================//

    fun requestSms(phone: String) {
        AppConstants.netModule?.getSmsCode(phone, object : ResultCallback<ResultForGetSms>{
            override fun onSuccess(result: ResultForGetSms) {
                // The value is set directly rather than posted, so this assumes the callback
                // arrives on the main thread.
                getSmsData()?.value = result
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(error: String) {
                Log.e("msmmsmsmsmsm", error)
                // Null is the only failure signal observers get, and the error text goes only to
                // the log.
                getSmsData()?.value = null
            }
        })
    }

    fun getSmsData(): MutableLiveData<ResultForGetSms>? {
        return smsDataLazy.value
    }

    //=========================================================================================//














    //================================= 登陆数据===========================================//

    fun getLoginData(): MutableLiveData<ResultForSmsLogin>?{
        return loginDataLazy.value
    }

    /**
     * Follows the same flow as requestSms, but the callback writes a ResultForSmsLogin or null
     * into the login LiveData.
     */
    fun login(phone: String, code: String) {
       AppConstants.netModule?.smsLogin(phone, code, object : ResultCallback<ResultForSmsLogin>{
           override fun onSuccess(result: ResultForSmsLogin) {
                getLoginData()?.value = result
           }

           override fun onComplete() {
               Log.e("complete", "**********************************")
           }

           override fun onFailure(error: String) {
                Log.e("msmmsmsmsmsm", error)
              getLoginData()?.value = null
           }

       })
    }

    //===================================================================================//

    object SmsDataFactory: Function0<MutableLiveData<ResultForGetSms>> {
        override fun invoke(): MutableLiveData<ResultForGetSms> {
            return MutableLiveData<ResultForGetSms>()
        }
    }

     object SmsLoginDataFactory: Function0<MutableLiveData<ResultForSmsLogin>> {
        override fun invoke(): MutableLiveData<ResultForSmsLogin>{
            return MutableLiveData<ResultForSmsLogin>()
        }
    }
}
