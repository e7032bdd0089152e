/*
 * Handles login, registration, password reset, profile lookup and token refresh against a remote
 * auth API, and keeps tokens in AuthLocalService. The OkHttp client and Retrofit service are built
 * lazily on the first network call. AuthConfigStore must hold an API config with a serverUrl and
 * an apiKey by then, or that call fails with IllegalStateException. Most suspend methods run their
 * work inside execute with an operation type. Login stores the tokens that fetchProfile later
 * reads back without any network call. refreshToken is a blocking call that runs on the caller's
 * thread.
 */
package com.brivirel.platforms.auth.data

import com.brivirel.android.AppContextProvider
import com.brivirel.android.analytics.AnalyticsStatus
import com.brivirel.android.network.TlsConnectionSpecs
import com.brivirel.android.network.UserAgentInterceptor
import com.brivirel.platforms.auth.AuthConfigStore
import com.brivirel.platforms.auth.AuthLog
import com.brivirel.platforms.auth.data.local.AuthLocalService
import com.brivirel.platforms.auth.data.remote.ApiKeyInterceptor
import com.brivirel.platforms.auth.data.remote.AuthApi
import com.brivirel.platforms.auth.data.remote.addNetworkInterceptors
import com.brivirel.platforms.auth.data.remote.buildOkHttpClient
import com.brivirel.platforms.auth.data.remote.createGson
import com.brivirel.platforms.auth.data.remote.createLoggingInterceptor
import com.brivirel.platforms.auth.data.remote.createRetrofit
import com.brivirel.platforms.auth.data.remote.unwrapResponse
import com.brivirel.platforms.auth.data.remote.request.ForgotPasswordRequest
import com.brivirel.platforms.auth.data.remote.request.RefreshTokenRequest
import com.brivirel.platforms.auth.data.remote.request.RegistrationRequest
import com.brivirel.platforms.auth.data.remote.response.TokenResponse
import com.brivirel.platforms.auth.model.AuthUser
import com.brivirel.platforms.auth.model.credentials.CredentialsSource
import com.brivirel.platforms.auth.model.credentials.NamePasswordCredentials
import com.brivirel.platforms.auth.model.exception.AuthException
import com.brivirel.platforms.auth.model.exception.AuthException.ExceptionType.FORGOT_PASSWORD
import com.brivirel.platforms.auth.model.exception.AuthException.ExceptionType.LOGIN
import com.brivirel.platforms.auth.model.exception.AuthException.ExceptionType.PROFILE
import com.brivirel.platforms.auth.model.exception.AuthException.ExceptionType.REFRESH
import com.brivirel.platforms.auth.model.exception.AuthException.ExceptionType.REGISTER
import com.brivirel.platforms.auth.model.exception.execute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.util.concurrent.TimeUnit

class AuthRepository(
    private val authLocalService: AuthLocalService
) {

    /**
     * Built once, on the first use of apiService. The API key is read through a lambda given to
     * ApiKeyInterceptor, so a missing key fails only when the interceptor calls that lambda.
     * Connect and read timeouts are each 10 seconds.
     */
    private val okHttpClient by lazy {
        buildOkHttpClient {
            addNetworkInterceptors(
                createLoggingInterceptor(),
                UserAgentInterceptor(AppContextProvider.get().getApplicationContext()),
                ApiKeyInterceptor { AuthConfigStore.getApiConfig()?.apiKey ?: error("Auth config should be initialized with not null apiKey") }
            )
            connectionSpecs(TlsConnectionSpecs.instance.connectionSpecs)
            connectTimeout(10000, TimeUnit.MILLISECONDS)
            readTimeout(10000, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Kotlin lazy caches the service after its first creation, so serverUrl is read only once.
     * Changing the config later does not change the base URL.
     */
    private val apiService by lazy {
        createRetrofit(
            AuthConfigStore.getApiConfig()?.serverUrl ?: error("Auth config should be initialized with not null serverUrl"),
            createGson(),
            okHttpClient
        ).create(AuthApi::class.java)
    }

    /**
     * Returns the raw Retrofit Response so that the caller decides how to unwrap the body.
     */
    private suspend fun loginWithCredentials(
        credentials: CredentialsSource,
        analytics: AnalyticsStatus = AnalyticsStatus.NOT_DETERMINED
    ): Response<TokenResponse> {
        return apiService.login(credentials.credentials)
    }

    /**
     * Builds the user from the stored token and JWT only. It returns null when either one is
     * absent.
     */
    suspend fun fetchProfile(): AuthUser? {
        return execute(PROFILE) {
            // With no stored token this returns null.
            val token = authLocalService.getToken() ?: return@execute null
            authLocalService.getJwt()?.toAuthModel(token)
        }
    }

    suspend fun forgotPassword(email: String) {
        execute(FORGOT_PASSWORD) {
            // The request is moved to the IO dispatcher so that the caller's dispatcher is not
            // blocked.
            withContext(Dispatchers.IO) {
                apiService.forgotPassword(ForgotPasswordRequest(email)).unwrapResponse()
            }
        }
    }

    /**
     * @throws AuthException if the token result is empty or the user info is invalid
     */
    suspend fun login(username: String, password: String) = execute(LOGIN) {
        val credentials = NamePasswordCredentials(username, password)
        // A response that unwraps to a null body becomes a LOGIN AuthException rather than a null
        // user.
        val tokenResponse = withContext(Dispatchers.IO) {
            loginWithCredentials(credentials).unwrapResponse()
        }
            ?: throw AuthException(LOGIN, message = "Empty (null) token result")
        // Tokens are saved before the payload is decoded, so they stay stored even if the
        // invalid-user check below throws.
        authLocalService.saveTokens(tokenResponse.token, tokenResponse.refreshToken)
        // The token is decoded on the device, without a second request. A payload that cannot be
        // decoded yields null here.
        val payload = JwtDecoder(tokenResponse.token).payload
        payload?.toAuthModel(tokenResponse.token)
            ?: throw AuthException(LOGIN, message = "Invalid user info")
    }

    suspend fun logout() {
        // Clears only the stored tokens and makes no server call.
        authLocalService.clearTokens()
    }

    fun refreshToken(): String? {
        // Every exception, including a missing stored refresh token or an empty response, is
        // logged and turned into a null return. Callers therefore see null on any failure.
        return try {
            val refreshToken = authLocalService.getRefreshToken() ?: throw AuthException(
                REFRESH,
                message = "Trying to refresh token with null refreshToken"
            )
            // Call.execute() is synchronous, so this request blocks the current thread until it
            // completes or times out.
            val newToken = apiService.refreshToken(RefreshTokenRequest(refreshToken))
                .execute()
                .unwrapResponse()
                ?: throw AuthException(REFRESH, message = "Empty token result")
            // The access token and refresh token are both replaced together.
            authLocalService.saveTokens(newToken.token, newToken.refreshToken)
            newToken.refreshToken
        } catch (e: Exception) {
            AuthLog.logError(e, e.message)
            null
        }
    }

    /**
     * Registers the user.
     *
     * @param email      notnull email
     * @param password   notnull password
     * @return a unique mosaic auth id
     */
    suspend fun register(
        email: String,
        password: String,
        analytics: AnalyticsStatus
    ): String {
        return execute(REGISTER) {
            withContext(Dispatchers.IO) {
                val registrationResponse = apiService.register(
                    RegistrationRequest(
                        email,
                        password,
                        analytics,
                        "android"
                    )
                ).unwrapResponse()
                // A null response body or a null mosaicId both raise a REGISTER AuthException.
                registrationResponse?.mosaicId
                    ?: throw AuthException(REGISTER, message = "Null mosaic auth id after registration")
            }
        }
    }

    companion object
}
