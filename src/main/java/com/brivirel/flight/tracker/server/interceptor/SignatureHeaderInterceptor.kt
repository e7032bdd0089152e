/*
 * Signs every outgoing request by hashing the URL's encoded path and query, a timestamp and the
 * secret with md5(), sending the result as X-Signature and the timestamp as X-Timestamp. The
 * timestamp comes from the Koin-injected TimeManager, or from the device clock in seconds when it
 * has none.
 */
package com.brivirel.flight.tracker.server.interceptor

import com.brivirel.flight.tracker.time.TimeManager
import com.brivirel.flight.tracker.util.md5

import okhttp3.Interceptor
import okhttp3.Response

import org.koin.core.KoinComponent
import org.koin.core.inject

class SignatureHeaderInterceptor(private val secret: String) :
    Interceptor, KoinComponent {

    private companion object {
        private const val SIGNATURE_HEADER = "X-Signature"
        private const val TIMESTAMP_HEADER = "X-Timestamp"
    }

    private val timeManager: TimeManager by inject()

    override fun intercept(chain: Interceptor.Chain): Response {
        val ts = timeManager.lastUpdatedTimestamp
        // Same timestamp for the signature and the header
        val timestamp = ts?.toString()
            ?: (System.currentTimeMillis() / 1000).toString()
        val request = chain.request()
        val sigBuilder = StringBuilder()
            .append(request.url.encodedPath)
        // Example: path /flights, query id=7, timestamp 1700 and secret s give the input
        // /flights?id=71700s.
        request.url.encodedQuery?.let {
            sigBuilder.append("?$it")
        }
        sigBuilder.append(timestamp)
            .append(secret)

        val newReq = request.newBuilder()
            .addHeader(TIMESTAMP_HEADER, timestamp)
            .addHeader(SIGNATURE_HEADER, sigBuilder.toString().md5())
            .build()
        return chain.proceed(newReq)
    }
}
