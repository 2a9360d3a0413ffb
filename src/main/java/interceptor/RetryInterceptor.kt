package interceptor

import app.network.ApiClient
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/** Repeats a request that failed with an I/O error, up to ApiClient.getRetryCount() more times. */
class RetryInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var tries = 0
        while (true) {
            try {
                return chain.proceed(chain.request())
            } catch (e: IOException) {
                if (tries++ >= ApiClient.getRetryCount()) throw e
            }
        }
    }
}
