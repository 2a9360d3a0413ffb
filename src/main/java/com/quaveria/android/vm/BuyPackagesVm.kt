/*
 * Loads package info and payment config, creates orders and checks payment status through the
 * shared network module. Each result lands in its own lazily created LiveData. Every callback
 * publishes the server result on success and null on failure, so observers must treat null as a
 * failed request. The methods are independent of each other, so any order between them, such as
 * creating an order before checking its status, is up to the caller.
 */
package com.quaveria.android.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callback.ResultCallback
import com.quaveria.android.bean.ResultForBuyPackagesInfo
import com.quaveria.android.bean.ResultForOrder
import com.quaveria.android.bean.ResultForPayConfig
import com.quaveria.android.bean.ResultForPayStatus
import app.config.AppConstants

class BuyPackagesVm : ViewModel() {

    /**
     * Holds the latest package info result, or null after a failed load.
     */
    private val packagesInfoLiveDataLazy = lazy { MutableLiveData<ResultForBuyPackagesInfo>() }

    val packagesInfoLiveData: MutableLiveData<ResultForBuyPackagesInfo>?
        get() = packagesInfoLiveDataLazy.value


    private val orderLiveDataLazy = lazy { MutableLiveData<ResultForOrder>() }

    val orderLiveData: MutableLiveData<ResultForOrder>?
        get() = orderLiveDataLazy.value


    private val payConfigLiveDataLazy = lazy { MutableLiveData<ResultForPayConfig>() }

    val payConfigLiveData: MutableLiveData<ResultForPayConfig>?
        get() = payConfigLiveDataLazy.value


    /**
     * Updated by loadPayStatus; each call replaces the previous value.
     */
    private val payStatusLiveDataLazy = lazy { MutableLiveData<ResultForPayStatus>() }

    val payStatusLiveData: MutableLiveData<ResultForPayStatus>?
        get() = payStatusLiveDataLazy.value


    fun loadPackagesInfo() {
        // Skipped without any update when AppConstants.netModule is null.
        AppConstants.netModule?.getBuyPackagesInfo(object :
            ResultCallback<ResultForBuyPackagesInfo> {
            override fun onSuccess(mData: ResultForBuyPackagesInfo) {
                packagesInfoLiveData?.value = mData
            }

            override fun onComplete() {
                // onComplete only logs and changes no state.
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                packagesInfoLiveData?.value = null
            }
        })

    }


    fun loadPayConfig() {
        AppConstants.netModule?.getPayConfig(object :
            ResultCallback<ResultForPayConfig> {
            override fun onSuccess(mData: ResultForPayConfig) {
                payConfigLiveData?.value = mData
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                payConfigLiveData?.value = null
            }
        })

    }

    fun loadPayStatus() {
        AppConstants.netModule?.getPayStatus(object : ResultCallback<ResultForPayStatus> {
            override fun onSuccess(mData: ResultForPayStatus) {
                payStatusLiveData?.value = mData
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                payStatusLiveData?.value = null
            }
        })

    }


    /**
     * pay_type and product_id are passed to the order request unchanged.
     */
    fun createOrder(pay_type: String, product_id: String) {
        AppConstants.netModule?.getOrder(pay_type, product_id,
            object : ResultCallback<ResultForOrder> {
                override fun onSuccess(mData: ResultForOrder) {
                    // Copies the requested pay_type onto the returned order, replacing whatever
                    // the server sent, so observers can tell which payment type the order was
                    // created for.
                    mData.apply {
                        this.pay_type = pay_type
                    }
                    orderLiveData?.value = mData
                }

                override fun onComplete() {
                    Log.e("complete", "**********************************")
                }

                override fun onFailure(msg: String) {
                    orderLiveData?.value = null
                }
            })
    }

}
