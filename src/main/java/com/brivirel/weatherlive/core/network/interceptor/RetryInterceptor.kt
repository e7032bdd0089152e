/*
 * Makes up to three tries of a request that throws, sleeping one second between tries, and wraps
 * the last failure in the module's own exceptions. A response with an error status counts as
 * success and is not retried.
 */
package com.brivirel.weatherlive.core.network.interceptor

import com.brivirel.weatherlive.core.network.exception.NetworkConnectionException
import com.brivirel.weatherlive.core.network.exception.NetworkRequestException
import okhttp3.Interceptor
import okhttp3.Response
import java.io.InterruptedIOException
import java.net.UnknownHostException

class RetryInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var attempts = 3

        // Pre-decrement gives attempts the values 2, 1 and 0 inside the loop, so there are three
        // tries in all.
        while (--attempts >= 0) {
            try {
                return chain.proceed(chain.request())
            } catch (e: Exception) {
                // Only the third failure escapes. UnknownHostException and InterruptedIOException,
                // which covers socket timeouts, become NetworkConnectionException, and anything
                // else becomes NetworkRequestException.
                if (attempts == 0) {
                    when (e) {
                        is UnknownHostException, is InterruptedIOException -> throw NetworkConnectionException(
                            e
                        )
                        else -> throw NetworkRequestException(e)
                    }
                }

                // Blocks the calling OkHttp thread for one second before the next try.
                Thread.sleep(1000)
            }
        }
        // Not reached, because the last try either returns or throws; this only satisfies the
        // return type.
        throw IllegalStateException("Empty attempts")
    }

    companion object
}
