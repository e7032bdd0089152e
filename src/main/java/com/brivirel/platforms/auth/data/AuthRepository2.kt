/*
 * Sets up the authenticated HTTP stack for auth calls. A lazily built OkHttp client attaches the
 * stored access token, the API key and a User-Agent to each request, and its authenticator reacts
 * to 401 responses. A lazily created Retrofit AuthApi runs on top of that client. Config is read
 * only on first use, so AuthConfigStore must hold an API config before the api is first touched.
 */
package com.brivirel.platforms.auth.data

import com.brivirel.android.AppContextProvider
import com.brivirel.android.network.TlsConnectionSpecs
import com.brivirel.android.network.UserAgentInterceptor
import com.brivirel.platforms.auth.AuthConfigStore
import com.brivirel.platforms.auth.data.local.AuthLocalService
import com.brivirel.platforms.auth.data.remote.ApiKeyInterceptor
import com.brivirel.platforms.auth.data.remote.AuthApi
import com.brivirel.platforms.auth.data.remote.AuthInterceptor
import com.brivirel.platforms.auth.data.remote.TokenAuthenticator
import com.brivirel.platforms.auth.data.remote.addNetworkInterceptors
import com.brivirel.platforms.auth.data.remote.createGson
import com.brivirel.platforms.auth.data.remote.createLoggingInterceptor
import com.brivirel.platforms.auth.data.remote.createRetrofit
import com.brivirel.platforms.auth.data.remote.provideOkHttpClient
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class AuthRepository2 (
    private val authLocalService: AuthLocalService,
    authService: AuthRepository
){

    private val client by lazy {
        provideOkHttpClient {
            // Network interceptors run in the listed order for each request sent over the wire,
            // and each provider lambda is called per request, so a token saved after the client
            // was built is still picked up.
            addNetworkInterceptors(
                createLoggingInterceptor(),
                UserAgentInterceptor(AppContextProvider.instance.getApplication().applicationContext),
                AuthInterceptor {
                    authLocalService.getToken()
                },
                ApiKeyInterceptor {
                    // Throws IllegalStateException on every request while the config or its API
                    // key is null.
                    checkNotNull(AuthConfigStore.getApiConfig()?.getApiKey()){
                        "Auth config should be initialized with not null apiKey"
                    }
                }
            )
            // With a limit of 3, the authenticator gives up once a chain reaches four responses
            // and forces logout.
            authenticator(TokenAuthenticator(authService, 3))
            connectionSpecs(TlsConnectionSpecs.instance.getConnectionSpecs())
            // Connect and read timeouts are each 10 seconds.
            connectTimeout(10_000, TimeUnit.MILLISECONDS)
            readTimeout(10_000, TimeUnit.MILLISECONDS)
        }
    }

    private val api by lazy<AuthApi> {
        // Retrofit rejects a base URL whose path does not end with a slash, and endpoint paths
        // such as register resolve relative to it.
        val serverUrl = checkNotNull(AuthConfigStore.getApiConfig()?.getServerUrl()) { "Auth config should be initialized with not null serverUrl" }
        createRetrofit(serverUrl, createGson(), client).create(AuthApi::class.java)
    }

    companion object {

    }

}
