/*
 * Builds the Retrofit stack: Gson with custom adapters, an OkHttp client configured by the caller,
 * and coroutine call adaptation.
 */
package com.brivirel.am4.core.remote

import com.brivirel.am4.core.model.Action
import com.brivirel.am4.core.model.ActionDeserializer
import com.brivirel.am4.core.model.rule.Rule
import com.brivirel.am4.core.model.rule.RuleDeserializer
import com.brivirel.am4.util.Am4Log
import com.brivirel.bigfoot.util.Parameters
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal fun provideRetrofit(
    url: String,
    gson: Gson,
    client: OkHttpClient
): Retrofit {
    // Retrofit rejects a base URL that does not end in "/", so url must carry the trailing slash.
    return Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(client)
            .build()
}

internal fun provideGson(): Gson {
    // serializeNulls writes null fields as JSON null instead of omitting them.
    return GsonBuilder()
            .registerTypeAdapter(Action::class.java, ActionDeserializer())
            .registerTypeAdapter(Rule::class.java, RuleDeserializer())
            .registerTypeAdapter(Parameters::class.java, Parameters.Serializer())
            .serializeNulls()
            .create()
}

/**
 * Runs the caller's lambda on a fresh builder, for example provideOkHttpClient {
 * addInterceptors(a, b) }.
 */
internal inline fun provideOkHttpClient(builderConfig: OkHttpClient.Builder.() -> Unit): OkHttpClient {
    return OkHttpClient.Builder()
            .apply(builderConfig)
            .build()
}

internal fun OkHttpClient.Builder.addInterceptors(vararg interceptors: Interceptor): OkHttpClient.Builder {
    // Added in argument order as network interceptors, so each redirect or retry attempt passes
    // through them too.
    interceptors.forEach(::addNetworkInterceptor)
    return this
}

internal fun provideLoggingInterceptor(): HttpLoggingInterceptor {
    // BODY level sends headers and full bodies to Am4Log.http.
    return HttpLoggingInterceptor { message -> Am4Log.http(message) }
        .apply { level = HttpLoggingInterceptor.Level.BODY }
}

internal fun <T> Response<T>.dematerialize(): T =
    if (isSuccessful) body()!! else throw ResponseException(code(), errorBody()!!.string())
