/*
 * Wraps four server requests for the reward flow (pay config, pay status, reward product list and
 * order creation) and publishes each result on its own LiveData. Every fetch method hands a
 * callback to AppConstants.netModule: onSuccess posts the response to the matching LiveData and
 * onFailure posts null. A screen subscribes through the get...Result accessors and then triggers
 * fetches; the methods share only the four lazily created fields. If netModule is null, a call
 * does nothing and no value is posted.
 */
package com.quaveria.android.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.config.AppConstants
import com.quaveria.android.bean.ResultForOrder
import com.quaveria.android.bean.ResultForPayConfig
import com.quaveria.android.bean.ResultForPayStatus
import com.quaveria.android.bean.ResultForRewardProduct
import callback.ResultCallback

class RewardProductVm: ViewModel() {

    /**
     * Created on first access. The lazy initializer always returns an instance, so despite the
     * nullable type the ?. calls below always go through.
     */
    private val rewardProductLiveData: MutableLiveData<ResultForRewardProduct>? by lazy {
        MutableLiveData<ResultForRewardProduct>()
    }

    private val orderLiveData: MutableLiveData<ResultForOrder>? by lazy {
        MutableLiveData<ResultForOrder>()
    }

    private val payStatusLiveData: MutableLiveData<ResultForPayStatus>? by lazy {
        MutableLiveData<ResultForPayStatus>()
    }

    private val payConfigLiveData: MutableLiveData<ResultForPayConfig>? by lazy {
        MutableLiveData<ResultForPayConfig>()
    }

    fun getOrderResult(): MutableLiveData<ResultForOrder>? {
        return orderLiveData
    }

    fun getPayConfigResult(): MutableLiveData<ResultForPayConfig>? {
        return payConfigLiveData
    }

    fun fetchPayConfig(){
        AppConstants.netModule?.getPayConfig(object : ResultCallback<ResultForPayConfig>{
            override fun onSuccess(mData: ResultForPayConfig) {
                // setValue is LiveData's main-thread setter, so this relies on the callback
                // running on the main thread; a call from a background thread would throw.
                getPayConfigResult()?.setValue(mData)
            }
            override fun onComplete() {
                Log.e("complete", "**********************************")
            }
            override fun onFailure(msg: String) {
                // Null marks failure, so observers must null-check before reading; the failure
                // message is dropped.
                getPayConfigResult()?.setValue(null)
            }
        })
    }

    fun getPayStatusResult(): MutableLiveData<ResultForPayStatus>? {
        return payStatusLiveData
    }

    fun fetchPayStatus(){
        AppConstants.netModule?.getPayStatus(object : ResultCallback<ResultForPayStatus>{
            override fun onSuccess(mData: ResultForPayStatus) {
                getPayStatusResult()?.setValue(mData)
            }
            override fun onComplete() {
                Log.e("complete", "**********************************")
            }
            override fun onFailure(msg: String) {
                getPayStatusResult()?.setValue(null)
            }
        })
    }

    fun getRewardProductResult(): MutableLiveData<ResultForRewardProduct>? {
        return rewardProductLiveData
    }

    fun fetchRewardProduct(){
        AppConstants.netModule?.getRewardProducts(object : ResultCallback<ResultForRewardProduct>{
            override fun onSuccess(mData: ResultForRewardProduct) {
                getRewardProductResult()?.setValue(mData)
            }
            override fun onComplete() {
                Log.e("complete", "**********************************")
            }
            override fun onFailure(msg: String) {
                getRewardProductResult()?.setValue(null)
            }
        })
    }

    fun submitReward(pay_type:String, product_id:String, num:String, target_user_id:String, comment_id:String){
        // The third argument is always "1", whatever num is; the other arguments pass through
        // unchanged.
        AppConstants.netModule?.createOrder(pay_type, product_id, "1", num, target_user_id, comment_id, object : ResultCallback<ResultForOrder>{
            override fun onSuccess(mData: ResultForOrder) {
                // Copies the requested pay_type onto the order before publishing, so observers can
                // read which pay_type the order was created with.
                mData.pay_type = pay_type
                getOrderResult()?.setValue(mData)
                Log.e("jskldjflksdjf", mData.toString())
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                getOrderResult()?.setValue(null)
                Log.e("jskldjflksdjf", msg)
            }
        })
    }
}
