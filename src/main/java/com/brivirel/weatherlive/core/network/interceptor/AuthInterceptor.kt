/*
 * An OkHttp interceptor that puts the configured API key into a request header on every call, then
 * passes the request on down the chain.
 */
package com.brivirel.weatherlive.core.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    private val apiKey: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .header("X-Apn-Api-Key", apiKey)
            .build()
        return chain.proceed(request)
    }
}
