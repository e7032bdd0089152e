package com.brivirel.platforms.auth.data.remote

import com.brivirel.platforms.auth.data.remote.request.ForgotPasswordRequest
import com.brivirel.platforms.auth.data.remote.request.RefreshTokenRequest
import com.brivirel.platforms.auth.data.remote.request.RegistrationRequest
import com.brivirel.platforms.auth.data.remote.response.MosaicIdResponse
import com.brivirel.platforms.auth.data.remote.response.ProfileResponse
import com.brivirel.platforms.auth.data.remote.response.SuccessResponse
import com.brivirel.platforms.auth.data.remote.response.TokenResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Suspend calls return Response, so HTTP error codes come back as values rather than exceptions.
 */
internal interface AuthRemoteService {
    @POST("register")
    suspend fun register(@Body request: RegistrationRequest): Response<MosaicIdResponse>

    /**
     * JvmSuppressWildcards keeps Map<String, Object> in the Java signature so Retrofit can resolve
     * a body converter.
     */
    @POST("login_check_oauth")
    suspend fun loginOauth(@Body body: Map<String, @JvmSuppressWildcards Any>): Response<TokenResponse>

    @POST("login_check")
    suspend fun login(@Body body: Map<String, @JvmSuppressWildcards Any>): Response<TokenResponse>

    @POST("forgot/password")
    suspend fun forgotPassword(@Body request: ForgotPasswordRequest): Response<SuccessResponse>

    @GET("payment/profile")
    suspend fun profile(): Response<ProfileResponse>

    /**
     * Not suspend: returns a Call that the caller executes or enqueues itself.
     */
    @POST("token/refresh")
    fun refreshToken(@Body request: RefreshTokenRequest): Call<TokenResponse>
}
