package com.brivirel.platforms.auth.data.remote

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Интерцептор, который получает API key от apiKeyProvider и добавляет его в заголовок X-API-KEY
 */
internal class ApiKeyInterceptor(private val apiKeyProvider: () -> String) : Interceptor {

    /**
     * Добавляет API key в заголовок запроса
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.run {
        val request = request()
        // Called per request, so an exception from the provider fails that request instead of
        // sending it without a key.
        val apiKey = apiKeyProvider()
        return proceed(
            request.newBuilder().apply {
                // addHeader appends rather than replaces any existing X-API-KEY.
                addHeader("X-API-KEY", apiKey)
            }.build()
        )
    }

    companion object {

    }
}
