/*
 * Top-level factory functions build a Retrofit instance that parses JSON with Gson and adapts
 * calls for coroutines. provideOkHttpClient runs a caller-supplied builder block, and inside that
 * block addInterceptors can register interceptors such as the logger from
 * provideLoggingInterceptor.
 */
package com.brivirel.device.info.location

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/**
 * Retrofit rejects a base URL whose path does not end with a slash.
 */
fun provideRetrofit(url: String, gson: Gson, client: OkHttpClient): Retrofit = Retrofit.Builder()
    .baseUrl(url)
    .addConverterFactory(GsonConverterFactory.create(gson))
    .addCallAdapterFactory(CoroutineCallAdapterFactory())
    .client(client)
    .build()

fun provideGson(): Gson = GsonBuilder().create()

fun provideOkHttpClient(builderConfig: OkHttpClient.Builder.() -> Unit): OkHttpClient {
    return OkHttpClient.Builder().apply(builderConfig).build()
}

fun OkHttpClient.Builder.addInterceptors(vararg interceptors: Interceptor): OkHttpClient.Builder = apply {
    for (interceptor in interceptors) {
        // Network interceptors see each request as actually sent, redirects included. They are
        // skipped when a response is served from cache.
        addNetworkInterceptor(interceptor)
    }
}

fun provideLoggingInterceptor(): HttpLoggingInterceptor {
    return HttpLoggingInterceptor { message ->
        Timber.tag("PlatformsRegion").d(message)
    }.apply {
        // BODY writes headers and full request and response bodies to the debug log for every
        // call.
        level = HttpLoggingInterceptor.Level.BODY
    }
}
