/*
 * Builds and holds the Retrofit instance that subclasses use, from a Configuration given to
 * configure. configure stores the configuration and closes any earlier cache. It then creates an
 * OkHttp builder with timeouts, a disk cache and three base interceptors, lets the subclass finish
 * it in createRetrofit, and passes the result to onRetrofitCreated. The configuration and retrofit
 * getters throw IllegalStateException until configure has run.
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
 * Helper class to setup [Retrofit] instance.
 */
internal abstract class NetworkManager<C : NetworkManager.Configuration> {

    private companion object {
        /**
         * Timeouts are in milliseconds: 15,000 to connect and 12,000 to read. The cache holds 10 ×
         * 1024 × 1024 = 10,485,760 bytes in the okhttp folder under cacheDir.
         */
        const val TIMEOUT_CONNECTION = 15 * 1000L
        const val TIMEOUT_READ = 12 * 1000L
        const val CACHE_SIZE = 10 * 1024 * 1024L
        const val CACHE_DIR = "okhttp"
    }

    private var _configuration: C? = null
    private var _retrofit: Retrofit? = null
    private var cache: Cache? = null

    val configuration: C
        get() = _configuration
            ?: throw IllegalStateException("Before use NetworkManager need call .configure() method")

    val retrofit: Retrofit
        get() = _retrofit
            ?: throw IllegalStateException("Before use NetworkManager need call .configure() method")

    /**
     * May be called again: the earlier cache is closed before a new one is opened, and the
     * subclass receives a fresh Retrofit.
     */
    fun configure(configuration: C) {
        this._configuration = configuration
        cache?.close()
        this._retrofit = createRetrofit(configuration, createClientBuilder(configuration))
        onRetrofitCreated(retrofit)
    }

    private fun createClientBuilder(config: C): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS)
            .readTimeout(TIMEOUT_READ, TimeUnit.MILLISECONDS)
            .cache(Cache(File(config.cacheDir, CACHE_DIR), CACHE_SIZE).also { cache = it })
            .addInterceptor(UserAgentInterceptor(config.appId, config.versionName, config.versionCode))
            .addInterceptor(TimeCorrectionInterceptor(config.timeCorrectionCallback))
            .addInterceptor(RetryInterceptor())
        return builder
    }

    protected abstract fun createRetrofit(configuration: C, clientBuilder: OkHttpClient.Builder): Retrofit

    protected abstract fun onRetrofitCreated(retrofit: Retrofit)

    open class Configuration(
        val appId: String,
        val versionName: String,
        val versionCode: Int,
        val cacheDir: File,
        val timeCorrectionCallback: TimeCorrectionCallback? = null
    )
}
