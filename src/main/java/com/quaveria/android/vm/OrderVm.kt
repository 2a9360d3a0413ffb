/*
 * Loads orders for a filter value through AppConstants.netModule and publishes them to
 * ordersLiveData. A failed request sets null, so observers can show an empty or error state.
 */
package com.quaveria.android.vm

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.config.AppConstants
import com.quaveria.android.bean.ResultForOrders
import callback.ResultCallback

class OrderVm : BaseVm() {
    val ordersLiveData: MutableLiveData<ResultForOrders> by lazy {
        MutableLiveData()
    }

    /**
     * No request is made, and the LiveData is left unchanged, when netModule is null.
     */
    fun fetchOrders(filter: Int) {
        val constants = AppConstants
        constants.netModule?.getOrders(filter, object : ResultCallback<ResultForOrders> {
            override fun onSuccess(mData: ResultForOrders) {
                ordersLiveData.value = mData
            }

            override fun onComplete() {
                Log.e("complete", "**********************************")
            }

            override fun onFailure(msg: String) {
                Log.e("jskldfjlksd", msg)
                ordersLiveData.value = null
            }
        })
    }
}
