/*
 * Runs layer HTTP requests through one OkHttp client that signs every call and keeps a small disk
 * cache. executeNetwork and fetchBody first check connectivity, then skip the cache, and turn any
 * non-2xx answer into a ServiceException. fetchCachedBody reads only from the cache and returns
 * null on any failure. The client is built on first use, so the cache directory and the
 * configuration are read at that moment rather than at construction.
 */
package com.brivirel.maps.layers.server

import android.content.Context
import com.brivirel.maps.commons.connection.ConnectionObserver
import com.brivirel.maps.commons.network.interceptor.SignatureInterceptor
import com.brivirel.maps.commons.time.SimpleTimeManager
import okhttp3.Cache
import okhttp3.CacheControl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber
import java.io.File
import java.net.ConnectException
import java.util.concurrent.TimeUnit

class NetworkManager(
    private val context: Context,
    val networkConnection: ConnectionObserver,
    val configuration: LayerServerConfig

) {

    /**
     * Timeouts are 6 s to connect and 3 s to read; the cache holds 1024 × 1024 = 1,048,576 bytes
     * in a "layers" folder under the app's cache directory.
     */
    private val clientLazy = lazy {
        OkHttpClient.Builder()
            .connectTimeout(6000L, TimeUnit.MILLISECONDS)
            .readTimeout(3000L, TimeUnit.MILLISECONDS)
            .cache(Cache(File(context.cacheDir, "layers"), 1024L * 1024L))
            .addInterceptor(
                SignatureInterceptor(
                    SimpleTimeManager(),
                    configuration.appId,
                    configuration.versionName,
                    configuration.versionCode,
                    configuration.apiKey,
                    configuration.signatureKey,
                    configuration.userInfoProvider
                )
            )
            .build()
    }

    private val client: OkHttpClient get() = clientLazy.value

    /**
     * The response is closed before throwing so its connection is released; callers only ever
     * receive responses with a 2xx code.
     */
    private fun ensureSuccessful(response: Response) {
        Timber.tag("Layers.NetworkManager").d("response $response")
        if (!response.isSuccessful) {
            response.close()
            throw ServiceException()
        }
    }

    fun executeNetwork(request: Request): Response {
        Timber.tag("Layers.NetworkManager").d("request $request")
        if (!networkConnection.isConnected()) {
            throw ConnectException()
        }
        // FORCE_NETWORK stops the cache from answering, but the fresh response may still be stored
        // if the server's headers allow it, and that stored copy is what fetchCachedBody reads
        // later.
        val forcedNetworkRequest = request.newBuilder()
            .cacheControl(CacheControl.FORCE_NETWORK)
            .build()
        val response = client.newCall(forcedNetworkRequest).execute()
        ensureSuccessful(response)
        return response
    }

    fun fetchBody(request: Request): String? {
        if (!networkConnection.isConnected()) {
            throw ConnectException()
        }
        val forcedNetworkRequest = request.newBuilder()
            .cacheControl(CacheControl.FORCE_NETWORK)
            .build()
        val response = client.newCall(forcedNetworkRequest).execute()
        ensureSuccessful(response)
        // Unlike executeNetwork, this reads the whole body into a string, which also closes it.
        return response.body?.string()
    }

    fun fetchCachedBody(request: Request): String? = try {
        val forcedCacheRequest = request.newBuilder()
            .cacheControl(staleCacheControl)
            .build()
        val response = client.newCall(forcedCacheRequest).execute()
        // A non-null cacheResponse means the answer came from disk; with onlyIfCached, a cache
        // miss yields a 504 that has no cacheResponse, so the result is null.
        response.cacheResponse?.let { response.body!!.string() }
    } catch (ignored: Exception) {
        null
    }


    private companion object {
        // Only answers from the cache, accepting entries up to one day stale.
        private val staleCacheControl =
            CacheControl.Builder().onlyIfCached().maxStale(1, TimeUnit.DAYS).build()
    }
}
