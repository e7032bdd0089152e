/*
 * Sets the configured API key on every outgoing request, then forwards it down the chain.
 */
package com.brivirel.weatherlive.core.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

internal class BrivirelApiKeyInterceptor(
    private val brivirelApiKey: String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // header() replaces any existing value for this name rather than adding a second one.
        val newRequest = request.newBuilder()
            .header(API_KEY_HEADER, brivirelApiKey)
            .build()

        return chain.proceed(newRequest)
    }

    companion object {
        private const val API_KEY_HEADER = "X-Apn-Api-Key"
    }
}
