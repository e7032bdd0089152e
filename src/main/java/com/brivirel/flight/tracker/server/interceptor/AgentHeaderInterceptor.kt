/*
 * Adds three identifying headers to every outgoing OkHttp request, then passes the rebuilt request
 * on: the app's package name, plus a fixed version string and a fixed build string.
 */
package com.brivirel.flight.tracker.server.interceptor

import android.content.Context

import okhttp3.Interceptor
import okhttp3.Response

class AgentHeaderInterceptor(
    private val context: Context
) : Interceptor {

    private companion object {
        private const val BUNDLE_HEADER = "X-App-Bundle"
        private const val VERSION_HEADER = "X-App-Version"
        private const val BUILD_HEADER = "X-App-Build"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends, so a header of the same name that is already set stays alongside the
        // new one.
        val request = chain.request()
            .newBuilder()
            .addHeader(BUNDLE_HEADER, context.packageName)
            .addHeader(VERSION_HEADER, "1.24.0")
            .addHeader(BUILD_HEADER, "53")
            .build()
        return chain.proceed(request)
    }
}
