package pay

import android.util.Log
import app.config.AppConstants
import callback.ResultCallback
import com.quaveria.android.bean.ResultForOrder
import com.quaveria.android.bean.ResultForPayStatus
import com.quaveria.android.bean.ResultForRewardProduct

/**
 * Loads the VIP products, creates an order and checks its pay status through
 * AppConstants.netModule, as RewardProductVm does. Answers reach the view only while it is
 * attached; a failure reaches it as null.
 */
class KnowledgePayPresenter(view: KnowledgePayContract?) {
    private val tag = "KnowledgePayPresenter"
    private var view: KnowledgePayContract? = view

    fun attachView(view: KnowledgePayContract?) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    fun loadProducts() {
        // The VIP packages are the products of type 0; getRewardProducts asks for type 1, the rewards.
        AppConstants.netModule?.getRewardProduct("0", object : ResultCallback<ResultForRewardProduct> {
            override fun onSuccess(t: ResultForRewardProduct) {
                view?.onProductsLoaded(t)
            }

            override fun onFailure(msg: String) {
                Log.e(tag, "products: $msg")
                view?.onProductsLoaded(null)
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * channel goes to the server as pay_type and comes back in onOrderCreated.
     */
    fun createOrder(channel: String, productId: String) {
        AppConstants.netModule?.getOrder(channel, productId, object : ResultCallback<ResultForOrder> {
            override fun onSuccess(t: ResultForOrder) {
                view?.onOrderCreated(channel, t)
            }

            override fun onFailure(msg: String) {
                Log.e(tag, "order: $msg")
                view?.onOrderCreated(channel, null)
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * Asks the server about the order whose number is in AppConstants.token.
     */
    fun checkPayStatus() {
        AppConstants.netModule?.getPayStatus(object : ResultCallback<ResultForPayStatus> {
            override fun onSuccess(t: ResultForPayStatus) {
                view?.onPayStatusResult(t)
            }

            override fun onFailure(msg: String) {
                Log.e(tag, "pay status: $msg")
                view?.onPayStatusResult(null)
            }

            override fun onComplete() {
            }
        })
    }
}
