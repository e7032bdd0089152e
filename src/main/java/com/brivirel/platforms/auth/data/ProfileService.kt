/*
 * Keeps the signed-in user's profile: it fetches the profile from the remote API over an
 * authenticated HTTP client, saves it to local storage and exposes it as a state flow. The local
 * store drives the flow: a coroutine started in init copies each profile the store emits into
 * profileState, so updateProfile writes only to the store and observers see the result through
 * that copy. The HTTP client and Retrofit service are built lazily on the first remote call, so
 * AuthContext.apiConfig must hold a url and apiKey by then.
 */
package com.brivirel.platforms.auth.data

import com.brivirel.android.AppContext
import com.brivirel.android.network.BrivirelHeaderInterceptor
import com.brivirel.android.network.OkHttpUtil
import com.brivirel.platforms.auth.AuthContext
import com.brivirel.platforms.auth.logAuth
import com.brivirel.platforms.auth.data.local.AuthLocalService
import com.brivirel.platforms.auth.data.remote.AccessTokenInterceptor
import com.brivirel.platforms.auth.data.remote.ApiKeyInterceptor
import com.brivirel.platforms.auth.data.remote.AuthAuthenticator
import com.brivirel.platforms.auth.data.remote.AuthRemoteService
import com.brivirel.platforms.auth.data.remote.addInterceptors
import com.brivirel.platforms.auth.data.remote.dematerialize
import com.brivirel.platforms.auth.data.remote.provideGson
import com.brivirel.platforms.auth.data.remote.provideLoggingInterceptor
import com.brivirel.platforms.auth.data.remote.provideOkHttpClient
import com.brivirel.platforms.auth.data.remote.provideRetrofit
import com.brivirel.platforms.auth.model.MosaicProfile
import com.brivirel.platforms.auth.model.exception.AuthException
import com.brivirel.platforms.auth.model.exception.wrapError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

@Suppress("EXPERIMENTAL_API_USAGE")
class ProfileService(
    authService: AuthService
) {

    /**
     * Null until the local store emits a profile, and reset to null by logout.
     */
    private val profileState = MutableStateFlow<MosaicProfile?>(null)
    private val profileInnerScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * The token and API key lambdas run per request, so a missing apiKey fails the request itself,
     * not the client build.
     */
    private val okHttpClient: OkHttpClient by lazy {
        provideOkHttpClient {
            val appContext = AppContext.get().applicationContext
            addInterceptors(
                this,
                provideLoggingInterceptor(),
                BrivirelHeaderInterceptor(appContext),
                AccessTokenInterceptor { authLocalService.getToken() },
                ApiKeyInterceptor { AuthContext.apiConfig?.apiKey
                    ?: throw IllegalStateException("Auth config should be initialized with not null apiKey") }
            )
            // OkHttp calls this authenticator when a response asks for authentication.
            authenticator(AuthAuthenticator(authService, 3))
            connectionSpecs(OkHttpUtil.addSupportForNewPlatformsHosting())
            // Both timeouts are in milliseconds, so 10000 gives 10 seconds.
            connectTimeout(TIMEOUT_CONNECTION, TimeUnit.MILLISECONDS)
            readTimeout(TIMEOUT_READ, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * The url is checked on first access, which is the first updateProfile call.
     */
    private val authRemoteService: AuthRemoteService by lazy {
        provideRetrofit(
            AuthContext.apiConfig?.url
                ?: throw IllegalStateException("Auth config should be initialized with not null serverUrl"),
            provideGson(),
            okHttpClient
        ).create(AuthRemoteService::class.java)
    }
    private val authLocalService by lazy { AuthLocalService() }

    init {
        // Mirror the locally stored profile into the state flow
        profileInnerScope.launch {
            authLocalService.observeProfile()
                .map { it?.toModel() }
                .collect { profileState.value = it }
        }
    }

    /**
     * The token check runs first, so no request is sent without a stored token, and wrapError tags
     * failures with the PROFILE type.
     */
    suspend fun updateProfile() = wrapError(AuthException.ExceptionType.PROFILE) {
        if (authLocalService.getToken() == null) {
            logAuth("Trying to update account before authorization")
            throw AuthException(
                AuthException.ExceptionType.UNATHOIZED,
                message = "You should login before working with mosaic profile"
            )
        }

        // A null body after dematerialize becomes a PROFILE exception instead of saving nothing.
        val profile = withContext(Dispatchers.IO) {
            authRemoteService.profile().dematerialize()
                ?: throw AuthException(
                    AuthException.ExceptionType.PROFILE,
                    message = "Empty profile result"
                )
        }
        // The profile is not returned; it reaches observers only through the init collector.
        authLocalService.saveProfile(profile.toLocal())
    }

    /**
     * Reads the store directly, so after logout it can still return a profile while profileState
     * is null.
     */
    suspend fun currentProfile(): MosaicProfile? = authLocalService.currentProfile()?.toModel()

    /**
     * Hands out the mutable flow itself, so callers can also write to it.
     */
    suspend fun observeProfile() = profileState

    /**
     * Only the in-memory flow is cleared; the stored profile and token stay, and a later emission
     * from the store sets the flow again.
     */
    suspend fun logout() {
        profileState.value = null
    }

    companion object {
        private const val TIMEOUT_CONNECTION: Long = 10000
        private const val TIMEOUT_READ: Long = 10000
    }
}
