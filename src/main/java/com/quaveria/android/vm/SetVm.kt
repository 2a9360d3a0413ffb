package com.quaveria.android.vm

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppConstants
import app.xiaomi.XiaomiHelper
import com.quaveria.android.bean.ResultForCommonRsp
import com.quaveria.android.bean.ResultForPrivacyMenuData
import callback.ResultCallback
import com.quaveria.android.util.PreferenceHelper

class SetVm : ViewModel() {


    private val privacyMenuLiveData : MutableLiveData<ResultForPrivacyMenuData>? by lazy {
        MutableLiveData<ResultForPrivacyMenuData>()
    }

    fun getPrivacyMenuResult(): MutableLiveData<ResultForPrivacyMenuData>? {
        return privacyMenuLiveData
    }


    /**
     * Publishes the getPrivacyMenu response into privacyMenuLiveData. Null means the request
     * failed.
     */
    fun logout() {
        AppConstants.netModule?.getPrivacyMenu(object : ResultCallback<ResultForPrivacyMenuData> {
            override fun onSuccess(mData: ResultForPrivacyMenuData) {
                Log.e("logout", mData.msg)
                getPrivacyMenuResult()?.setValue(mData)
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                Log.e("logout", msg)
                getPrivacyMenuResult()?.setValue(null)
            }
        })
    }

    fun setPushStatus(context: Context, status: String){
        AppConstants.netModule?.removeItem(status, object : ResultCallback<ResultForCommonRsp>{
            override fun onSuccess(mData: ResultForCommonRsp) {
                // Either field equal to 1 counts as success. Any other response stores nothing and
                // leaves XiaomiHelper untouched.
                if (mData.code == 1 || mData.status==1) {
                    // Only the exact string "1" means on. Any other value, including an empty
                    // string, stores false and calls XiaomiHelper.unregisterPush.
                    PreferenceHelper.getInstance(context)?.put("pushStatus2", status == "1")
                    Log.e("sdfsdfsdfsdf", "2->ischeck = ${status == "1"}")
                    if(status == "1") {
                        XiaomiHelper.registerPush(context)
                    }else{
                        XiaomiHelper.unregisterPush(context)
                    }
                }
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            // On failure the stored preference and push registration keep their previous state, and no
            // LiveData is updated.
            override fun onFailure(msg: String) {
                Log.e("setPushStatus", msg)
            }
        })
    }
}
