/*
 * Adds an API key header to every outgoing request.
 */
package com.brivirel.am4.core.remote

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the api key supplied by [apiKeyProvider] to each request
 */
internal class ApiKeyInterceptor(private val apiKeyProvider: () -> String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Invoked per request, so a changed key applies from the next call.
        val apiKey = apiKeyProvider.invoke()
        val builder = request.newBuilder()
        // addHeader appends, keeping any existing X-API-KEY value.
        builder.addHeader(HEADER_API_KEY, apiKey)
        return chain.proceed(builder.build())
    }

    companion object {
        private const val HEADER_API_KEY = "X-API-KEY"
    }
}
