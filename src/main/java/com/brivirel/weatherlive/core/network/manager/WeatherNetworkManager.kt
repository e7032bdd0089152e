/*
 * Fetches weather for a location over a Retrofit stack that decrypts responses and adds an API
 * key. It extends the base manager's builder with a decrypting interceptor, an auth interceptor
 * and any extra interceptors from WeatherConfig, and its Moshi converter registers three custom
 * number adapters. configure must be given a WeatherConfig, because both createRetrofit and
 * fetchLocationWeather cast the stored config to that type.
 */
package com.brivirel.weatherlive.core.network.manager

import com.brivirel.weatherlive.core.network.LocationApi
import com.brivirel.weatherlive.core.network.exception.NetworkRequestException
import com.brivirel.weatherlive.core.network.interceptor.AuthInterceptor
import com.brivirel.weatherlive.core.network.interceptor.CipherResponseDecryptor
import com.brivirel.weatherlive.core.network.interceptor.DecryptingInterceptor
import com.brivirel.weatherlive.core.network.model.LocationWeatherDataNetwork
import com.brivirel.weatherlive.core.network.retrofit.WeatherApi
import com.brivirel.weatherlive.core.network.util.AesCipher
import com.brivirel.weatherlive.core.network.util.moshi.NullableDoubleAdapter
import com.brivirel.weatherlive.core.network.util.moshi.NullableIntAdapter
import com.brivirel.weatherlive.core.network.util.moshi.NullableLongAdapter
import com.squareup.moshi.Moshi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File

class WeatherNetworkManager(
    private val ioDispatcher: CoroutineContext = Dispatchers.IO,
) : BaseNetworkManager(), LocationApi {

    private lateinit var apiInterface: WeatherApi

    override suspend fun fetchLocationWeather(locationId: String, locale: String): LocationWeatherDataNetwork =
        withContext(ioDispatcher) {
            // getConfig throws IllegalStateException before configure has run, so an unconfigured
            // manager fails here rather than on the uninitialized apiInterface.
            val config = getConfig() as WeatherConfig
            val response = apiInterface.getLocationWeatherData(config.feedBaseUrl, locationId, locale).execute()
            // Retrofit returns a null body for non-2xx responses, and that case becomes a
            // NetworkRequestException carrying the HTTP status message.
            response.body() ?: throw NetworkRequestException(response.message())
        }

    public override fun createRetrofit(config: NetworkConfig, builder: OkHttpClient.Builder): Retrofit {
        return buildRetrofit(config as WeatherConfig, builder)
    }

    override fun initApiInterface(retrofit: Retrofit) {
        apiInterface = retrofit.create(WeatherApi::class.java)
    }

    protected fun buildRetrofit(config: WeatherConfig, builder: OkHttpClient.Builder): Retrofit {
        // These sit inside the base manager's interceptors. The decrypting interceptor comes
        // first, then auth, then any configured interceptors, and each one wraps those added after
        // it.
        builder.addInterceptor(DecryptingInterceptor(CipherResponseDecryptor(AesCipher(config.aesDecryptionKey))))
        builder.addInterceptor(AuthInterceptor(config.apiKey))
        config.interceptors.forEach {
            builder.addInterceptor(it)
        }
        val client = builder.build()
        return Retrofit.Builder()
                .client(client)
                .baseUrl("http://localhost/")
                .addConverterFactory(MoshiConverterFactory.create(createMoshi()))
                .build()
    }

    companion object {

        /**
         * Moshi checks adapters added through the builder before its built-in ones, so these three
         * take precedence for the types they handle.
         */
        fun createMoshi(): Moshi = Moshi.Builder()
                .add(NullableDoubleAdapter())
                .add(NullableLongAdapter())
                .add(NullableIntAdapter())
                .build()
    }

    /**
     * aesDecryptionKey keys the response cipher, apiKey goes to AuthInterceptor, and feedBaseUrl is the URL of
     * every location query.
     */
    class WeatherConfig(
        appId: String,
        versionName: String,
        versionCode: Int,
        cacheDir: File,
        val aesDecryptionKey: String,
        val apiKey: String,
        val feedBaseUrl: String,
        val interceptors: List<Interceptor> = emptyList(),
    ) : NetworkConfig(appId, versionName, versionCode, cacheDir)
}
