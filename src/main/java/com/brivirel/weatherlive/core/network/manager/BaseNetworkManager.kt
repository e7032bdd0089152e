/*
 * Builds and holds the HTTP stack for a subclass. configure stores the config and closes any
 * earlier disk cache. It then creates an OkHttp builder with timeouts, a cache and three
 * interceptors, passes that builder to the subclass's createRetrofit, and passes the resulting
 * Retrofit to its initApiInterface. The config, Retrofit and cache fields are replaced on every
 * configure call, and getConfig and getRetrofit throw until the first call has run.
 */
package com.brivirel.weatherlive.core.network.manager

import com.brivirel.weatherlive.core.network.interceptor.RetryInterceptor
import com.brivirel.weatherlive.core.network.interceptor.TimeCorrectionInterceptor
import com.brivirel.weatherlive.core.network.interceptor.UserAgentInterceptor
import com.brivirel.weatherlive.core.network.util.TimeCorrectionCallback
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Holds one Retrofit and config. Each configure call rebuilds both and replaces the previous
 * ones.
 */
abstract class BaseNetworkManager {

    private var retrofit: Retrofit? = null
    private var config: NetworkConfig? = null
    private var cache: Cache? = null

    /**
     * Interceptors run in the order they are added, so these three come before any the subclass
     * adds to the builder. The new Cache is also saved in the cache field so the next configure
     * call can close it.
     */
    private fun createClient(config: NetworkConfig): OkHttpClient.Builder = OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
            .cache(Cache(File(config.cacheDir, "okhttp"), CACHE_LIMIT).also { cache = it })
            .addInterceptor(UserAgentInterceptor(config.appId, config.versionName, config.versionCode))
            .addInterceptor(TimeCorrectionInterceptor(config.timeCorrectionCallback))
            .addInterceptor(RetryInterceptor())

    fun configure(config: NetworkConfig) {
        this.config = config
        // This must run before createClient, which overwrites the cache field; closing the cache
        // afterwards would close the one just created.
        cache?.close()
        retrofit = createRetrofit(config, createClient(config))
        initApiInterface(getRetrofit())
    }

    protected abstract fun createRetrofit(config: NetworkConfig, builder: OkHttpClient.Builder): Retrofit

    /**
     * Throws IllegalStateException until configure has run.
     */
    fun getConfig(): NetworkConfig
            = config ?: throw IllegalStateException("Before use NetworkManager need call .configure() method")

    fun getRetrofit(): Retrofit
        = retrofit ?: throw (IllegalStateException("Before use NetworkManager need call .configure() method"))

    protected abstract fun initApiInterface(retrofit: Retrofit)

    open class NetworkConfig(
        val appId: String,
        val versionName: String,
        val versionCode: Int,
        val cacheDir: File,
        val timeCorrectionCallback: TimeCorrectionCallback? = null)

    companion object {
        private const val CONNECT_TIMEOUT: Long = 15000
        private const val CACHE_LIMIT: Long = 10 * 1024 * 1024 // 10 MB
        private const val READ_TIMEOUT: Long = 12000
    }
}
