/*
 * Signs users in, registers them, resets passwords, refreshes tokens, reads the current user and
 * signs out against a Retrofit auth API, storing tokens through AuthLocalService. The HTTP client
 * and remote service are built lazily from AuthContext.apiConfig, so that config must be set
 * before the first remote call. Both login paths fetch a token on the IO dispatcher, unwrap it
 * with dematerialize, persist the token pair, decode the JWT payload into a MosaicUser and then
 * send analytics events. Suspending operations run inside wrapError with an exception type per
 * operation, while refresh blocks and turns any failure into null.
 */
package com.brivirel.platforms.auth.data

import com.brivirel.android.AppContext
import com.brivirel.android.analytics.DataCollectionConsent
import com.brivirel.android.network.BrivirelHeaderInterceptor
import com.brivirel.android.network.OkHttpUtil
import com.brivirel.bigfoot.model.events.auth.AuthType
import com.brivirel.platforms.auth.AuthContext
import com.brivirel.platforms.auth.analytics.AuthAnalytics
import com.brivirel.platforms.auth.data.local.AuthLocalService
import com.brivirel.platforms.auth.data.remote.ApiKeyInterceptor
import com.brivirel.platforms.auth.data.remote.AuthRemoteService
import com.brivirel.platforms.auth.data.remote.addInterceptors
import com.brivirel.platforms.auth.data.remote.dematerialize
import com.brivirel.platforms.auth.data.remote.provideGson
import com.brivirel.platforms.auth.data.remote.provideLoggingInterceptor
import com.brivirel.platforms.auth.data.remote.provideOkHttpClient
import com.brivirel.platforms.auth.data.remote.provideRetrofit
import com.brivirel.platforms.auth.data.remote.request.ForgotPasswordRequest
import com.brivirel.platforms.auth.data.remote.request.RefreshTokenRequest
import com.brivirel.platforms.auth.data.remote.request.RegistrationRequest
import com.brivirel.platforms.auth.data.remote.response.TokenResponse
import com.brivirel.platforms.auth.logAuth
import com.brivirel.platforms.auth.model.LoginWithCredentialsResult
import com.brivirel.platforms.auth.model.MosaicUser
import com.brivirel.platforms.auth.model.credentials.Credentials
import com.brivirel.platforms.auth.model.credentials.FacebookCredentials
import com.brivirel.platforms.auth.model.credentials.GoogleCredentials
import com.brivirel.platforms.auth.model.credentials.NamePasswordCredentials
import com.brivirel.platforms.auth.model.credentials.OauthCredentials
import com.brivirel.platforms.auth.model.exception.AuthException
import com.brivirel.platforms.auth.model.exception.wrapError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.util.concurrent.TimeUnit

internal class AuthService {

    /**
     * Built once on first use; the api key lambda calls error() if apiConfig or its apiKey is
     * null.
     */
    private val okHttpClient by lazy {
        provideOkHttpClient {
            addInterceptors(
                this,
                provideLoggingInterceptor(),
                BrivirelHeaderInterceptor(AppContext.get().applicationContext),
                ApiKeyInterceptor {
                    AuthContext.apiConfig?.apiKey
                        ?: error("Auth config should be initialized with not null apiKey")
                }
            )
            this.connectionSpecs(OkHttpUtil.addSupportForNewPlatformsHosting())
            // Both timeouts are 10000 ms, so a connect or a read waits at most 10 seconds.
            this.connectTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS)
            this.readTimeout(TIMEOUT_READ, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Lazy caches the service, so the url is read only once: a later change to apiConfig.url has
     * no effect, and a null url throws through error() on first access.
     */
    internal val authRemoteService by lazy {
        provideRetrofit(
            AuthContext.apiConfig?.url ?: error("Auth config should be initialized with not null serverUrl"),
            provideGson(),
            okHttpClient
        ).create(
            AuthRemoteService::class.java
        )
    }

    internal val authLocalService by lazy {
        AuthLocalService()
    }

    @Throws(AuthException::class)
    suspend fun login(username: String, password: String): MosaicUser {
        return wrapError(AuthException.ExceptionType.LOGIN) {
            val credentials = NamePasswordCredentials(username, password)
            // Only the network call moves to IO; persisting the token and decoding the JWT run on
            // the caller's context.
            val token = withContext(Dispatchers.IO) {
                loginInternal(credentials).dematerialize()
            } ?: throw AuthException(AuthException.ExceptionType.LOGIN, message = "Empty (null) token result")
            // The token is stored before the payload is decoded, so an unreadable payload still
            // leaves it persisted while the call throws "Invalid user info".
            authLocalService.persistToken(
                token = token.token,
                refreshToken = token.refreshToken
            )
            Jwt(token.token).payload?.let { payload ->
                toModel(payload, token.token)
            }?.also {
                // Password login always passes false, so only a logIn event is tracked, never
                // register.
                credentials.trackLogin(it.id, false)
            } ?: throw AuthException(AuthException.ExceptionType.LOGIN, message = "Invalid user info")
        }
    }

    suspend fun loginWithCredentials(
        credentials: Credentials,
        dataCollectionConsent: DataCollectionConsent = DataCollectionConsent.NOT_DETERMINED
    ): LoginWithCredentialsResult {
        return wrapError(AuthException.ExceptionType.LOGIN_WITH_CREDENTIALS) {
            val token = withContext(Dispatchers.IO) {
                loginInternal(credentials, dataCollectionConsent).dematerialize()
            } ?: throw AuthException(AuthException.ExceptionType.LOGIN_WITH_CREDENTIALS, message = "Empty (null) token result")
            authLocalService.persistToken(
                token = token.token,
                refreshToken = token.refreshToken
            )
            Jwt(token.token).payload?.let { payload ->
                toModel(payload, token.token)
            }?.also {
                // isNewUser is nullable and null counts as false; the same flag goes to analytics
                // and to the result.
                credentials.trackLogin(it.id, token.isNewUser == true)
            }?.let { LoginWithCredentialsResult(it, token.isNewUser == true) }
                ?: throw AuthException(AuthException.ExceptionType.LOGIN_WITH_CREDENTIALS, message = "Invalid user info")
        }
    }

    @Throws(AuthException::class)
    suspend fun forgotPassword(email: String) {
        wrapError(AuthException.ExceptionType.FORGOT_PASSWORD) {
            withContext(Dispatchers.IO) {
                authRemoteService.forgotPassword(ForgotPasswordRequest(email)).dematerialize()
            }
        }
    }

    @Throws(AuthException::class)
    suspend fun currentUser(): MosaicUser? {
        return wrapError(AuthException.ExceptionType.PROFILE) {
            // Works only from local storage: it returns null unless both a stored token and stored
            // user info exist.
            authLocalService.token?.let { token ->
                authLocalService.userInfo()?.let { toModel(it, token) }
            }
        }
    }

    @Throws(AuthException::class)
    suspend fun register(email: String, password: String, dataCollectionConsent: DataCollectionConsent): String {
        return wrapError(AuthException.ExceptionType.REGISTER) {
            withContext(Dispatchers.IO) {
                val result = authRemoteService.register(
                    RegistrationRequest(
                        email = email,
                        password = password,
                        dataCollectionConsent = dataCollectionConsent,
                        source = "android",
                    )
                ).dematerialize()
                // Returns the server's mosaicId and records a register event; no token is stored,
                // so the user is not signed in by this call.
                result?.mosaicId?.also {
                    AuthAnalytics.register(it, AuthType.Email)
                } ?: throw AuthException(AuthException.ExceptionType.REGISTER, message = "Null mosaic auth id after registration")
            }
        }
    }

    /**
     * Not suspending: Retrofit's execute() blocks the calling thread. It returns the new refresh
     * token rather than the access token, and any Exception, including a missing stored refresh
     * token or an empty body, is logged and becomes null.
     */
    fun refresh(): String? = try {
        val refreshToken = authLocalService.refreshToken ?: throw AuthException(
            AuthException.ExceptionType.REFRESH,
            message = "Trying to refresh token with null refreshToken"
        )
        val token = authRemoteService.refreshToken(
            RefreshTokenRequest(refreshToken)
        ).execute().dematerialize()
            ?: throw AuthException(AuthException.ExceptionType.REFRESH, message = "Empty token result")
        authLocalService.persistToken(
            token = token.token,
            refreshToken = token.refreshToken
        )
        token.refreshToken
    } catch (e: Exception) {
        logAuth(e, e.message)
        null
    }

    @Throws(AuthException::class)
    suspend fun logout() {
        // The id is read before clear() so the logOut event can still name the user; if
        // currentUser throws, storage is not cleared.
        val userId = currentUser()?.id
        authLocalService.clear()
        userId?.let { AuthAnalytics.logOut(it) }
    }

    private suspend fun loginInternal(credentials: Credentials, dataCollectionConsent: DataCollectionConsent = DataCollectionConsent.NOT_DETERMINED): Response<TokenResponse> {
        // OAuth credentials go as a map body carrying consent and source; all other credentials
        // use parameters(), and dataCollectionConsent is not sent for them.
        return if (credentials is OauthCredentials) {
            authRemoteService.loginOauth(
                credentials
                    .consentBody(dataCollectionConsent)
                    .withSource()
            )
        } else {
            authRemoteService.login(credentials.parameters())
        }
    }

    private fun OauthCredentials.consentBody(dataCollectionConsent: DataCollectionConsent) = mutableMapOf<String, Any>().apply {
        putAll(oauthParameters())
        // Put after putAll, so this value replaces any "data_collection_consent" entry from
        // oauthParameters.
        put("data_collection_consent", dataCollectionConsent)
    }

    private fun MutableMap<String, Any>.withSource(): MutableMap<String, Any> = apply {
        put("source", "android")
    }

    /**
     * For a new user, a register event is sent before the logIn event, both with the same type.
     */
    private fun Credentials.trackLogin(authId: String, isNewUser: Boolean) {
        val type = externalAuthType()
        if (isNewUser) {
            AuthAnalytics.register(authId, type)
        }
        AuthAnalytics.logIn(authId, type)
    }

    private fun Credentials.externalAuthType(): AuthType {
        // Branches are tested in order, so a type matched by an earlier branch never reaches the
        // OauthCredentials case; unmatched credentials map to AuthType.Custom().
        return when (this) {
            is NamePasswordCredentials -> AuthType.Email
            is GoogleCredentials -> AuthType.Google
            is FacebookCredentials -> AuthType.Facebook
            is OauthCredentials -> {
                // Uses the credentials' own type property.
                AuthType.Custom(type)
            }
            else -> AuthType.Custom()
        }
    }

    companion object {
        private const val TIMEOUT_CONNECTION = 10000L
        private const val TIMEOUT_READ = 10000L
    }
}
