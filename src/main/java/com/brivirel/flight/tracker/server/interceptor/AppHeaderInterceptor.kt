/*
 * Adds identifying headers to every outgoing request before passing it down the OkHttp chain: the
 * app's package name plus fixed version and build strings.
 */
package com.brivirel.flight.tracker.server.interceptor

import android.content.Context
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AppHeaderInterceptor(private val context: Context) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request()
            .newBuilder()
            .addHeader("X-App-Bundle", context.packageName)
            .addHeader("X-App-Version", "1.44.4")
            .addHeader("X-App-Build", "134")
            .build()
    )

    private companion object
}
