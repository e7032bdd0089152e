/*
 * Builds one User-Agent string at construction from app and device details and sets it on every
 * outgoing request.
 */
package com.brivirel.weatherlive.core.network.interceptor

import android.os.Build

import okhttp3.Interceptor
import okhttp3.Response

internal class UserAgentInterceptor(
    appId: String,
    versionsName: String,
    versionsCode: Int,
) : Interceptor {
    /**
     * The filter keeps only printable ASCII from space to tilde, so manufacturer or model names
     * with other characters cannot produce an invalid header value.
     */
    private val userAgent = ("$appId/$versionsName-$versionsCode; " +
        "Android/" +
        "${Build.VERSION.RELEASE}-" +
        "${Build.VERSION.SDK_INT}; " +
        "${Build.MANUFACTURER}/" +
        Build.MODEL).filter { it in ' '..'~' }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val newRequest = request.newBuilder()
            .header("User-Agent", userAgent)
            .build()

        return chain.proceed(newRequest)
    }
}
