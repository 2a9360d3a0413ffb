package interceptor

import app.network.ApiClient
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the calls marked with a url_name header to their own host: "up_voice_to_hw" (object-storage
 * upload) to ApiClient.obsBaseUrl, "up_voice" (speech to text) to ApiClient.sisBaseUrl. The header
 * itself is not sent.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val host = when (request.header("url_name")) {
            "up_voice_to_hw" -> ApiClient.obsBaseUrl
            "up_voice" -> ApiClient.sisBaseUrl
            else -> return chain.proceed(request)
        }.toHttpUrl()
        val url = request.url.newBuilder().scheme(host.scheme).host(host.host).port(host.port).build()
        return chain.proceed(request.newBuilder().removeHeader("url_name").url(url).build())
    }
}
