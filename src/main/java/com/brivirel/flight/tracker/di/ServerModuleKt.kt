/*
 * Builds the flight server's Retrofit API once through Koin, on an OkHttp client with 30-second
 * connect and read timeouts. Interceptors are added as app headers first, then a request signature
 * and then server time. OkHttp runs application interceptors in the order they are added, so the
 * signing step sees the app headers already on the request. The base address is the
 * "flights.server.url" system property when set, else a string resource, and requests and
 * responses go through Gson.
 */
package com.brivirel.flight.tracker.di

import android.content.Context
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.server.ServerTrackerExtendedApi
import com.brivirel.flight.tracker.server.interceptor.AppHeaderInterceptor
import com.brivirel.flight.tracker.server.interceptor.ServerTimeInterceptor
import com.brivirel.flight.tracker.server.interceptor.SignatureInterceptor
import com.brivirel.flight.tracker.vault.CipherStore
import com.dormevan.networking.Network
import com.dormevan.security.appsecrets.AppSecrets
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

val serverModule: Module = module {
    // A single instance means one OkHttp client and one decrypted signing key for the whole
    // container.
    single { createServerApi(this, it) }
}

private fun createServerApi(scope: Scope, params: ParametersHolder): ServerTrackerExtendedApi {
    val builder = Retrofit.Builder()
    val httpClient = OkHttpClient.Builder()
    httpClient.connectTimeout(30L, TimeUnit.SECONDS)
    httpClient.readTimeout(30L, TimeUnit.SECONDS)
    httpClient.addInterceptor(AppHeaderInterceptor(scope.get<Context>()))
    // The client builder is handed to Network.configureCertificates along with the app id and the
    // "134" string, before the remaining interceptors are added.
    Network.configureCertificates(
        httpClient,
        "YOUR_APP_ID",
        "134"
    )
    // The signing key is decrypted from CipherStore once, when the API is built.
    httpClient.addInterceptor(
        SignatureInterceptor(
            AppSecrets.getInstance().decrypt(
                CipherStore.cipherText5
            )
        )
    )
    // This interceptor is resolved from Koin instead of being constructed here, so its lifetime is
    // set by its own binding.
    httpClient.addInterceptor(scope.get<ServerTimeInterceptor>())
    // Retrofit rejects a base URL whose path does not end in "/", so both the resource and any
    // system property override must keep that form.
    val retrofit = builder
        .client(httpClient.build())
        .baseUrl(serverUrl(scope.get<Context>()))
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    return retrofit.create(ServerTrackerExtendedApi::class.java)
}

/**
 * The flight server's address: the "flights.server.url" system property when set, else the
 * flights_server_url resource.
 */
private fun serverUrl(context: Context): String =
    System.getProperty("flights.server.url") ?: context.getString(R.string.flights_server_url)
