/*
 * Declares the Retrofit endpoints of the auth backend and the factory helpers that put Gson,
 * OkHttp and Retrofit together into a client. Suspend endpoints return raw Response objects so
 * that non-2xx replies don't throw, and dematerialize then turns each reply into its body or a
 * ResponseException.
 */
package com.brivirel.platforms.auth.data.remote

import com.brivirel.platforms.auth.data.remote.request.ForgotPasswordRequest
import com.brivirel.platforms.auth.data.remote.request.RefreshTokenRequest
import com.brivirel.platforms.auth.data.remote.request.RegistrationRequest
import com.brivirel.platforms.auth.data.remote.response.MosaicIdResponse
import com.brivirel.platforms.auth.data.remote.response.ProfileResponse
import com.brivirel.platforms.auth.data.remote.response.SuccessResponse
import com.brivirel.platforms.auth.data.remote.response.TokenResponse
import com.brivirel.platforms.auth.logAuthHttp
import com.brivirel.platforms.auth.model.exception.ResponseException
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

internal interface AuthRemoteService {
    @POST("register")
    suspend fun register(@Body request: RegistrationRequest): Response<MosaicIdResponse>

    /**
     * Without JvmSuppressWildcards Kotlin emits a wildcard value type, which Retrofit refuses as a
     * parameter type.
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
     * Returns a Call instead of suspending, so it can be executed synchronously outside a
     * coroutine.
     */
    @POST("token/refresh")
    fun refreshToken(@Body request: RefreshTokenRequest): Call<TokenResponse>
}

const val auth_source = "android"

fun provideRetrofit(
    url: String,
    gson: Gson,
    client: OkHttpClient
): Retrofit = Retrofit.Builder()
    .baseUrl(url)
    .addConverterFactory(GsonConverterFactory.create(gson))
    .addCallAdapterFactory(CoroutineCallAdapterFactory())
    .client(client)
    .build()

fun provideGson(): Gson = GsonBuilder().create()

/**
 * Inline, so the configuration lambda runs directly on the fresh builder before build.
 */
inline fun provideOkHttpClient(builderConfig: OkHttpClient.Builder.() -> Unit): OkHttpClient {
    val builder = OkHttpClient.Builder()
    builderConfig(builder)

    return builder.build()
}

fun OkHttpClient.Builder.addInterceptors(vararg interceptors: Interceptor): OkHttpClient.Builder =
    apply {
        // Registered as network interceptors, which run once per network request, including each
        // authenticator retry, in the order given.
        interceptors.forEach { addNetworkInterceptor(it) }
    }

fun provideLoggingInterceptor(): HttpLoggingInterceptor {
    // BODY level logs request and response lines, headers and bodies, and passes each line to
    // logAuthHttp.
    return HttpLoggingInterceptor { message -> logAuthHttp(message) }.apply { level = HttpLoggingInterceptor.Level.BODY }
}

fun <T> Response<T>.dematerialize(): T? {
    // A successful response with an empty body yields null.
    if (isSuccessful) {
        return body()
    } else {
        // The exception carries the HTTP status code and the error body read as text.
        throw ResponseException(code(), errorBody()!!.string())
    }
}
