/*
 * Declares the auth endpoints that Retrofit implements; each path resolves against the configured
 * base URL.
 */
package com.brivirel.platforms.auth.data.remote

import com.brivirel.platforms.auth.data.remote.request.ForgotPasswordRequest
import com.brivirel.platforms.auth.data.remote.request.RefreshTokenRequest
import com.brivirel.platforms.auth.data.remote.request.RegistrationRequest
import com.brivirel.platforms.auth.data.remote.response.MosaicIdResponse
import com.brivirel.platforms.auth.data.remote.response.SuccessResponse
import com.brivirel.platforms.auth.data.remote.response.TokenResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

internal interface AuthApi {

    /**
     * Suspending calls return Response, so non-2xx statuses arrive as values rather than
     * exceptions.
     */
    @POST("register")
    suspend fun register(@Body request: RegistrationRequest): Response<MosaicIdResponse>

    @POST("login_check")
    suspend fun login(@Body body: Map<String, @JvmSuppressWildcards Any>): Response<TokenResponse>

    @POST("forgot/password")
    suspend fun forgotPassword(@Body request: ForgotPasswordRequest): Response<SuccessResponse>

    /**
     * Returns a Call rather than suspending, so code outside a coroutine can execute it
     * synchronously.
     */
    @POST("token/refresh")
    fun refreshToken(@Body request: RefreshTokenRequest): Call<TokenResponse>
}
