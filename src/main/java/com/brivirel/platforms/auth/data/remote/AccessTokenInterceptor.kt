/*
 * Adds a bearer Authorization header to each outgoing request, and reads the token fresh for every
 * call from the supplied function.
 */
package com.brivirel.platforms.auth.data.remote

import okhttp3.Interceptor
import okhttp3.Response

internal class AccessTokenInterceptor(private val tokenProvider: () -> String?) :
    Interceptor {

    companion object {
        private const val HEADER_AUTH = "Authorization"
        private const val BEARER_TEMPLATE = "Bearer "
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = tokenProvider.invoke()
        val newRequestBuilder = request.newBuilder()
        // A null token sends the request without any Authorization header; addHeader appends
        // rather than replaces.
        token?.let {
            newRequestBuilder.addHeader(HEADER_AUTH, "$BEARER_TEMPLATE$it")
        }
        return chain.proceed(newRequestBuilder.build())
    }
}
