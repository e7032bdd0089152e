package com.brivirel.platforms.auth.data.remote

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Интерцептор, который получает токен авторизации от tokenProvider и добавляет его в заголовок авторизации
 */
internal class AuthInterceptor(private val tokenProvider: () -> String?) : Interceptor {

    /**
     * Добавляет токен в заголовок Authorization, если токен есть
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.run {
        val request = request()
        // The provider is called per request, so a newly saved token is used without rebuilding
        // the client.
        val token = tokenProvider()
        return proceed(
            request.newBuilder().apply {
                // With no token the request goes out unchanged. addHeader appends, so an existing
                // Authorization header would be sent twice.
                token?.let {
                    addHeader("Authorization", "Bearer $it")
                }
            }.build()
        )
    }

    companion object {

    }
}
