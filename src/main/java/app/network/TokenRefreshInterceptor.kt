/*
 * Adds common device headers to each request and, when a 200 response carries a JSON status of
 * 2002, refreshes the token once for all concurrent requests. The first request to see that status
 * becomes the refresher: it starts the refresh through the shared net module and blocks on its own
 * latch. Later requests register a RefreshLatchCallback in the shared pending list and block as
 * well. When the refresh reports back, notifyCallbacks clears the flag and wakes every queued
 * waiter with the outcome. Each request that learns of success closes its first response and
 * proceeds again with token, timestamp and sign appended.
 */
package app.network

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import app.config.AppConstants
import callback.ResultCallback
import com.google.gson.Gson
import com.umeng.analytics.AnalyticsConfig
import com.quaveria.android.MyApplication
import com.quaveria.android.bean.ResultForDefault
import com.quaveria.android.bean.ResultForToken
import com.quaveria.android.util.UserInfoManager
import java.io.IOException
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import util.DeviceInfo2
import util.RequestSigner

class TokenRefreshInterceptor : Interceptor {

    companion object {
        /**
         * Shared by every interceptor instance in the process; it is read and written only while
         * holding the pendingCallbacks lock.
         */
        private var isRefreshing = false
        private val pendingCallbacks = ArrayList<RefreshCallback>()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val context = MyApplication.getAppContext()

        // 1. 构建请求（拼接基础公共 Header）
        var builder = request.newBuilder()
            .addHeader("device", DeviceInfo2.getDeviceBrand() + "_" + DeviceInfo2.getDeviceModel())
            .addHeader("version", "2.0.3")
            .addHeader("os-version", Build.VERSION.SDK_INT.toString())
            .addHeader("channel", AnalyticsConfig.getChannel(context) ?: "")
            .addHeader("accept", "application/json")

        // 执行原始请求
        var proceed = chain.proceed(builder.build())

        if (proceed.code == 200) {
            val responseBody = proceed.body
            val source = responseBody?.source()
            // Buffering the whole body and then reading a clone leaves the original source unread,
            // so the caller still receives the full body after the status is inspected.
            source?.request(Long.MAX_VALUE)
            val buffer: Buffer = source!!.buffer

            // A length of 0 skips parsing, while an unknown length (-1) still goes on to be
            // parsed.
            if (responseBody!!.contentLength() != 0L) {
                val clone = buffer.clone()
                val charset = Charset.forName("UTF-8")
                val body = clone.readString(charset)
                val resultForDefault = Gson().fromJson(body, ResultForDefault::class.java)

                if (resultForDefault.status == 0) {
                    TextUtils.isEmpty(resultForDefault.msg)
                } else if (resultForDefault.status == 2002) {
                    Log.e("TAG", "")
                    var refreshSuccess = false
                    // Each request gets a one-count latch. The refresher's latch is released by
                    // RefreshTokenCallback, and a queued request's latch by its
                    // RefreshLatchCallback.
                    val countDownLatch = CountDownLatch(1)
                    // The flag is read and set, or the request queued, under the list's lock, which
                    // notifyCallbacks also holds, so no request is queued after the waiters are woken.
                    val queued = synchronized(pendingCallbacks) {
                        // The block yields false only for the thread that claims the refresh. For
                        // every other thread it yields the result of ArrayList.add, which is true.
                        if (!isRefreshing) {
                            isRefreshing = true
                            false
                        } else pendingCallbacks.add(RefreshLatchCallback({ refreshSuccess = it }, countDownLatch))
                    }
                    if (!queued) {
                        Log.e("TAG", "")

                        AppConstants.netModule?.refreshToken(
                            RefreshTokenCallback(
                                successFlag = { refreshSuccess = it },
                                context = context,
                                interceptor = this@TokenRefreshInterceptor,
                                latch = countDownLatch
                            )
                        )

                        try {
                            // Waits with no timeout until the refresh callback reports success or
                            // failure.
                            countDownLatch.await()

                            if (refreshSuccess) {
                                proceed.close()
                                Log.e("TAG", "refreshTokenSuccess")

                                // Rebuilds from the original request URL, so the added parameters
                                // carry the token that was just saved. After a failed refresh, the
                                // first response is returned unchanged.
                                builder = builder.url(addAuthParams(context, request))
                                proceed = chain.proceed(builder.build())
                            }
                        } catch (e: InterruptedException) {
                            Log.e("countDownLatch", "InterruptedException:$e")
                        }
                    } else {
                        // 3. 并发请求排队等待
                        Log.e("TAG", "countDownLatch")

                        try {
                            countDownLatch.await()
                            // A queued request that hears of failure, or is interrupted, falls
                            // through and returns its original response.
                            if (refreshSuccess) {
                                proceed.close()
                                builder = builder.url(addAuthParams(context, request))
                                return chain.proceed(builder.build())
                            }
                        } catch (e: InterruptedException) {
                            Log.e("countDownLatch", " InterruptedException:$e")
                        }
                        Log.e("TAG", "countDownLatch ->later")
                    }
                }
            }
        }
        return proceed
    }

    /**
     * Ends a refresh: it records the outcome for the waiting refresher, wakes all queued requests,
     * and only then releases the refresher's latch.
     */
    private class RefreshTokenCallback(
        private val successFlag: (Boolean) -> Unit,
        private val context: Context,
        private val interceptor: TokenRefreshInterceptor,
        private val latch: CountDownLatch
    ) : ResultCallback<ResultForToken> {

        override fun onSuccess(mData: ResultForToken) {
            Log.e("TAG", "onSuccess->" + mData.status)
            // Only the string status "1" counts as success, and a null token is saved as an empty
            // string. The token is saved before the waiters are woken, so their replays sign with
            // it.
            if (mData.status == "1") {
                successFlag(true)
                UserInfoManager.saveToken(context, mData.data?.token ?: "")
                // ✅ 唤醒所有排队请求
                interceptor.notifyCallbacks(true)
            } else {
                // ❌ 刷新失败，也要唤醒，不然排队的会一直卡死
                interceptor.notifyCallbacks(false)
            }
            latch.countDown()
        }

        override fun onComplete() {
            Log.e("TAG", "**********************************")
        }

        override fun onFailure(msg: String) {
            Log.e("TAG-error", msg)
            interceptor.notifyCallbacks(false)
            latch.countDown()
        }
    }

    // Clears the flag itself, so the refresh ends even when the thread that started it stopped waiting.
    private fun notifyCallbacks(success: Boolean) = synchronized(pendingCallbacks) {
        isRefreshing = false
        if (pendingCallbacks.size > 0) {
            // Each waiter receives the outcome and its latch is released. Clearing the list inside
            // the same lock means the next status 2002 starts a fresh queue.
            for (refreshCallback in pendingCallbacks) {
                refreshCallback.onRefreshed(success)
            }
            pendingCallbacks.clear()
        }
    }

    private class RefreshLatchCallback(
        private val successFlag: (Boolean) -> Unit,
        private val latch: CountDownLatch
    ) : RefreshCallback {

        override fun onRefreshed(success: Boolean) {
            successFlag(success)
            try {
                latch.countDown()
            } catch (e: Exception) {
                Log.e("addhedainter", e.toString())
            }
        }
    }

    /**
     * Appends token, timestamp in milliseconds and a signature over their concatenation. For
     * example, token "abc" at timestamp "1000" is signed as "abc1000". The URL comes from the
     * original request, so the headers added earlier are kept by the builder rather than by this
     * URL.
     */
    fun addAuthParams(context: Context, request: Request): HttpUrl {
        val token = UserInfoManager.getToken(context)
        val timestamp = System.currentTimeMillis().toString()
        val sign = RequestSigner.sign(token + timestamp + "")

        val urlBuilder = request.url.newBuilder()
            .addQueryParameter("token", token)
            .addQueryParameter("timestamp", timestamp)
            .addQueryParameter("sign", sign)

        return urlBuilder.build()
    }

    interface RefreshCallback {
        fun onRefreshed(success: Boolean)
    }
}
