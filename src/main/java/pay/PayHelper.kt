package pay

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.alipay.sdk.app.PayTask
import com.quaveria.android.MyApplication
import com.quaveria.android.bean.AliPayResultBean
import com.quaveria.android.bean.ResultForOrder
import com.quaveria.android.bean.WechatPayResult
import org.greenrobot.eventbus.EventBus

/**
 * Starts the payment of a server order and reports the SDK's answer on EventBus, on the main
 * thread: Alipay as AliPayResultBean(map), WeChat as WechatPayResult(errCode). Whatever the SDK
 * says, the screens confirm the order with the server before treating it as paid.
 */
class PayHelper {

    /**
     * The pay_type values sent with an order request and compared with the order's pay_type.
     * They are a contract with the server, which the tree does not show.
     */
    object PayChannel {
        const val wechat: String = "1"
        const val alipay: String = "2"
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * This build carries no WeChat SDK, so the payment cannot be started: it is answered at once
     * as not paid, with the SDK's "unsupported" code.
     */
    fun payWechat(context: Context?, receipt: ResultForOrder.Data.Receipt?) {
        Log.e(TAG, "wechat pay unavailable, prepayid=${receipt?.prepayid}")
        mainHandler.post { EventBus.getDefault().post(WechatPayResult(WX_ERR_UNSUPPORT)) }
    }

    /**
     * Runs Alipay's PayTask with the signed order string off the main thread. Without an order
     * string or a current activity it answers "4000" (payment failed).
     */
    fun payAlipay(orderInfo: String?) {
        val activity = MyApplication.getCurrentActivity()
        if (orderInfo.isNullOrEmpty() || activity == null) {
            Log.e(TAG, "alipay not started: order=${orderInfo?.length}, activity=$activity")
            postAlipay(mapOf("resultStatus" to "4000", "result" to "", "memo" to ""))
            return
        }
        Thread {
            val result = try {
                PayTask(activity).payV2(orderInfo, true)
            } catch (e: Exception) {
                Log.e(TAG, "alipay failed: $e")
                null
            }
            postAlipay(result ?: mapOf("resultStatus" to "4000", "result" to "", "memo" to ""))
        }.start()
    }

    private fun postAlipay(result: Map<String, String>) {
        mainHandler.post { EventBus.getDefault().post(AliPayResultBean(result)) }
    }

    private companion object {
        const val TAG = "PayHelper"
        // BaseResp.ErrCode.ERR_UNSUPPORT of the WeChat SDK.
        const val WX_ERR_UNSUPPORT = -5
    }
}
