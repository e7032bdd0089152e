package com.brivirel.maps.commons.network

import android.content.Context
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

/**
 * Configuration [Retrofit] components
 *
 * Uses a [Cache] in the app cache dir.
 *
 *
 * Need run [configure] method before first use [Retrofit] through [retrofit] property.
 * And only then will be provide [Retrofit] components as parameter for construct [Retrofit] services
 *
 * It have hook [onRetrofitCreated] method - it's good place for configure extra params on [retrofit]
 */
abstract class NetworkManager<C : Configuration>(context: Context) {

    /**
     * CACHE_SIZE is 10 * 1024 * 1024 = 10,485,760 bytes (10 MiB).
     */
    private companion object {
        /**
         * [File] cache settings - size and locate dir
         */
        const val CACHE_SIZE = 10L * 1024L * 1024L
        /**
         * The cache lives in "<cacheDir>/okhttp".
         */
        const val CACHE_DIR = "okhttp"

        /**
         * [OkHttpClient] timeouts settings
         */
        const val TIMEOUT_CONNECTION = 15000L
        /**
         * Timeouts are in milliseconds: 15 s to connect and 12 s to read.
         */
        const val TIMEOUT_READ = 12000L
    }

    /**
     * Android cache [File] dir.
     * <p/>
     * Use method [Context.getCacheDir]
     */
    private val cacheDir: File = context.cacheDir

    /**
     * One [Cache] per manager, shared by every client built in [configure].
     */
    private val cache: Cache by lazy { Cache(File(cacheDir, CACHE_DIR), CACHE_SIZE) }

    /**
     * Stays null until configure runs, so the getters below throw until then.
     */
    private var _configuration: C? = null
    /**
     * Getter return [Retrofit] lib base configuration
     * <p/>
     * Throw [IllegalStateException] if not called method [configure]
     */
    val configuration: C
        get() = _configuration
            ?: throw java.lang.IllegalStateException("Before use NetworkManager need call .configure() method")

    private var _retrofit: Retrofit? = null
    /**
     * Getter [Retrofit]
     * <p/>
     * Throw [IllegalStateException] if method [configure] not called
     */
    val retrofit: Retrofit
        get() = _retrofit
            ?: throw java.lang.IllegalStateException("Before use NetworkManager need call .configure() method")

    /**
     * Merge [Retrofit] components and configuration params - [interceptors], log level...
     *
     * For correct configure [Retrofit] instance need override abstract method
     * [createRetrofit]
     *
     * @param configuration configuration component and appId token
     * @see [Configuration]
     */
    fun configure(configuration: C) {
        // Stored before createRetrofit runs, so subclasses may already read configuration there.
        _configuration = configuration

        // Calling configure again replaces both the configuration and the Retrofit instance.
        _retrofit = createRetrofit(configuration, createClientBuilder(configuration))
        // Runs after _retrofit is assigned, so the getter cannot throw here.
        onRetrofitCreated(retrofit)
    }

    /**
     * Abstract hook-method where need finally create [Retrofit] instance
     *
     * @param configuration configuration component and appId token
     * @param clientBuilder [OkHttpClient] configured [OkHttpClient.Builder] for final building [Retrofit] base service
     */
    protected abstract fun createRetrofit(configuration: C, clientBuilder: OkHttpClient.Builder): Retrofit

    /**
     * Hook for doing any actions on received final instance of [Retrofit]
     *
     * @param retrofit received final instance of [Retrofit]
     */
    protected abstract fun onRetrofitCreated(retrofit: Retrofit)

    /**
     * Configure [OkHttpClient] settings and [configuration] interceptors if need
     *
     * @return configured [OkHttpClient.Builder]. Need call method [OkHttpClient.Builder.build]
     */
    private fun createClientBuilder(configuration: C): OkHttpClient.Builder {
        // Returns an unbuilt builder so createRetrofit can add more settings before calling
        // build().
        return OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS)
            .readTimeout(TIMEOUT_READ, TimeUnit.MILLISECONDS)
            .cache(cache)
            .apply {
                // Interceptors are added in list order and run in that order.
                configuration.interceptors.forEach { interceptor ->
                    addInterceptor(interceptor)
                }
            }
            .apply {
                // Added last, so it logs requests as changed by the configuration interceptors.
                addInterceptor(HttpLoggingInterceptor().apply {
                    level = configuration.logLevel
                })
            }
    }
}
