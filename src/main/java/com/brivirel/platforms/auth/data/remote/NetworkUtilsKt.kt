/*
 * Holds the helpers that assemble the HTTP stack: client building and interceptor registration, a
 * Gson converter and coroutine call adapter wired into Retrofit, and unwrapping of Retrofit
 * responses into a body or a ResponseException.
 */
package com.brivirel.platforms.auth.data.remote

import com.brivirel.platforms.auth.model.exception.ResponseException
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Extension-метод для добавления сетевых интерцепторов
 */
fun OkHttpClient.Builder.addNetworkInterceptors(vararg interceptors: Interceptor): OkHttpClient.Builder {
    interceptors.forEach { interceptor ->
        addNetworkInterceptor(interceptor)
    }
    // Returning the builder lets calls chain inside a builder block.
    return this
}

/**
 * [Extension], возвращающий [T]-тело ответа. Или выбрасывает [ResponseException] в случае ошибки.
 *
 * @param this ответ или не успешный ответ
 * @return [T]-тело ответа
 */
inline fun <reified T> Response<T>.unwrapResponse(): T? {
    if (isSuccessful) {
        // A 2xx status can still give null, for instance a 204 with no body.
        return body()
    } else {
        // For a 404 response, this throws ResponseException(404, text of the error body).
        throw ResponseException(this.code(), this.errorBody()!!.string())
    }
}

/**
 * Создает Gson
 */
fun createGson(): Gson =
    GsonBuilder()
        .create()


/**
 * Interceptor логирования http запросов
 */
fun createLoggingInterceptor() = HttpLoggingInterceptor { message -> logMessage(message) }.apply {
    // BODY level passes headers and full bodies to logMessage.
    level = HttpLoggingInterceptor.Level.BODY
}

private fun logMessage(message: String) {
    // Сообщения никуда не выводятся
}

fun buildOkHttpClient(builderConfig: OkHttpClient.Builder.() -> Unit) : OkHttpClient{
    val builder: OkHttpClient.Builder = OkHttpClient.Builder()
    // The caller's block configures the builder before build, so every setting must be applied
    // inside it.
    builderConfig.invoke(builder)
    return  builder.build()
}

fun createRetrofit(url: String, gson: Gson, client: OkHttpClient): Retrofit =
    Retrofit.Builder()
        .baseUrl(url)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(CoroutineCallAdapterFactory())
        .client(client)
        .build()
