package pay

import android.content.Context
import com.quaveria.android.bean.ResultForOrder
import com.quaveria.android.bean.ResultForPayStatus
import com.quaveria.android.bean.ResultForRewardProduct

/**
 * The VIP purchase view as KnowledgePayPresenter sees it. A null result means the request failed.
 */
interface KnowledgePayContract {
    fun getViewContext(): Context?
    fun onProductsLoaded(dto: ResultForRewardProduct?)

    /** type is the pay channel the order was created for (PayHelper.PayChannel). */
    fun onOrderCreated(type: String, dto: ResultForOrder?)
    fun onPayStatusResult(dto: ResultForPayStatus?)
}
