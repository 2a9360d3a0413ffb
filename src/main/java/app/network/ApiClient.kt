/*
 * Builds one shared Retrofit client for the app's API and hands it out through a lazily created
 * singleton. The companion resolves host addresses, and a single system property overrides all of
 * them at once. The constructor assembles an OkHttp client with a chain of interceptors, then
 * binds Retrofit to the resolved base URL. That URL is read only while the instance is built, so a
 * changed property takes effect only after clearInstance and the next getInstance.
 */
package app.network

import android.util.Log
import api.ApiService
import interceptor.CacheInterceptor
import interceptor.HeaderInterceptor
import interceptor.RetryInterceptor
import java.net.Proxy
import java.util.concurrent.TimeUnit
import app.config.AppConstants
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ApiClient private constructor() {

    companion object {
        /**
         * Volatile, so a thread that skips the lock in getInstance sees an instance fully
         * published by another thread.
         */
        @Volatile
        private var instance: ApiClient? = null

        const val BASE_URL = "http://api.service.example"
        const val SIS_BASE_URL = "https://sis-ext.cn-north-4.myhuaweicloud.com"

        /** System property that points the app at another server (all hosts below); unset, the defaults stand. */
        const val BASE_URL_PROPERTY = "api.base.url"

        private var retryCount = 0
        /**
         * Evaluated on every read, so a later property change shows here at once, though not in an
         * already built client.
         */
        val baseUrl: String get() = System.getProperty(BASE_URL_PROPERTY) ?: BASE_URL
        val sisBaseUrl: String get() = System.getProperty(BASE_URL_PROPERTY) ?: SIS_BASE_URL
        /** Object-storage endpoint of the region that the last upload token named (AppConstants.obsRegion). */
        val obsBaseUrl: String get() = System.getProperty(BASE_URL_PROPERTY) ?: "https://obs." + AppConstants.obsRegion + ".myhuaweicloud.com"

        fun logRequest(message: String) {
            Log.e("NET_REQUEST", message)
        }

        /**
         * The unlocked check keeps the common path free of locking. The second check, inside the
         * lock, stops two threads that both saw null from each building a client.
         */
        fun getInstance(): ApiClient {
            if (instance == null) {
                synchronized(ApiClient::class.java) {
                    if (instance == null) instance = ApiClient()
                }
            }
            return instance ?: getInstance()
        }

        fun getRetryCount(): Int = retryCount
        fun setRetryCount(count: Int) { retryCount = count }

        fun clearInstance() { instance = null; setRetryCount(0) }
    }

    val baseUrlValue: String get() = baseUrl
    private val retrofit: Retrofit?
    val apiService: ApiService?
    private val cacheDirName = "okttpcaches"
    private val connectTimeout = 12
    private val readTimeout = 12
    private val writeTimeout = 12

    private val clientBuilder = OkHttpClient.Builder()

    /**
     * Application interceptors run in the order added. Logging therefore wraps everything and
     * shows the request before the token interceptor adds its headers, while retry sits innermost,
     * nearest the network.
     */
    init {
        // 日志拦截器
        val logInterceptor = HttpLoggingInterceptor { message -> logRequest(message) }
        logInterceptor.level = HttpLoggingInterceptor.Level.BODY
        clientBuilder.addInterceptor(logInterceptor)

        // Token刷新
        clientBuilder.addInterceptor(TokenRefreshInterceptor())

        clientBuilder.addInterceptor(CacheInterceptor())
        clientBuilder.addInterceptor(HeaderInterceptor())

        // 网络配置
        clientBuilder.proxy(Proxy.NO_PROXY)
        clientBuilder
            .connectTimeout(connectTimeout.toLong(), TimeUnit.SECONDS)
            .readTimeout(readTimeout.toLong(), TimeUnit.SECONDS)
            .writeTimeout(writeTimeout.toLong(), TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)

        clientBuilder.addInterceptor(RetryInterceptor())

        // 构建客户端
        val httpClient = clientBuilder.build()
        // Scalars comes before Gson, so String and primitive bodies pass as plain text and all
        // else goes to Gson.
        retrofit = Retrofit.Builder()
            .client(httpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(baseUrl)
            .build()
        apiService = retrofit?.create(ApiService::class.java)
    }
}
