/*
 * Signs every request. It builds a string from the URL's encoded path and query, a timestamp and
 * the secret, passes it through md5Hex, and attaches both the timestamp and the result as headers.
 */
package com.brivirel.flight.tracker.server.interceptor

import com.brivirel.flight.tracker.time.ElapsedTimeTracker
import com.brivirel.flight.tracker.util.md5Hex
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SignatureInterceptor(private val secret: String) : Interceptor, KoinComponent {

    private val timeProvider: ElapsedTimeTracker by inject()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val serverTime = timeProvider.getStartTime()
        // Uses the tracker's value when it has one, otherwise the device clock in whole seconds.
        // The same string goes into both the signature and X-Timestamp.
        val timestamp = serverTime?.toString() ?: (System.currentTimeMillis() / 1000).toString()
        val request = chain.request()
        val stringToSign = StringBuilder().run {
            append(request.url.encodedPath)
            request.url.encodedQuery?.let { query ->
                append("?").append(query)
            }
            // For example, path "/v1/f", query "a=1" and timestamp "100" give "/v1/f?a=1100"
            // followed by the secret. With no query, the "?" is left out.
            append(
                timestamp,
            ).append(secret)
        }
        return chain.proceed(
            request.newBuilder()
                .addHeader(
                    "X-Timestamp",
                    timestamp,
                )
                .addHeader("X-Signature", stringToSign.toString().md5Hex())
                .build(),
        )
    }

    private companion object
}
