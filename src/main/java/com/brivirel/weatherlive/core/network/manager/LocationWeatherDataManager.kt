/*
 * Fetches weather data for a location through Retrofit, once NetworkManager.configure has run.
 * configure calls createRetrofit, which adds decryption, API-key and caller-supplied interceptors
 * to the base client and pairs that client with a Moshi converter. onRetrofitCreated then builds
 * apiInterface from that Retrofit. requestWeatherData runs the blocking call on ioDispatcher and
 * returns the parsed body.
 */
package com.brivirel.weatherlive.core.network.manager

import com.brivirel.weatherlive.core.network.LocationWeatherDataNetworkApi
import com.brivirel.weatherlive.core.network.exception.NetworkRequestException
import com.brivirel.weatherlive.core.network.interceptor.BrivirelApiKeyInterceptor
import com.brivirel.weatherlive.core.network.interceptor.Base64Aes256DecryptStrategy
import com.brivirel.weatherlive.core.network.interceptor.DecryptPayloadInterceptor
import com.brivirel.weatherlive.core.network.model.LocationWeatherDataNetwork
import com.brivirel.weatherlive.core.network.retrofit.WeatherApi
import com.brivirel.weatherlive.core.network.util.Aes256Cipher
import com.brivirel.weatherlive.core.network.util.moshi.NullableDoubleAdapter
import com.brivirel.weatherlive.core.network.util.moshi.NullableIntAdapter
import com.brivirel.weatherlive.core.network.util.moshi.NullableLongAdapter
import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.io.File
import kotlin.coroutines.CoroutineContext

internal class LocationWeatherDataManager(
    private val ioDispatcher: CoroutineContext = Dispatchers.IO
) : NetworkManager<LocationWeatherDataManager.Configuration>(), LocationWeatherDataNetworkApi {

    /**
     * Set only by onRetrofitCreated, so calling requestWeatherData before configure throws because
     * this property is still uninitialized.
     */
    private lateinit var apiInterface: WeatherApi

    override suspend fun requestWeatherData(locationId: String, locale: String): LocationWeatherDataNetwork =
        withContext(ioDispatcher) {
            // execute() blocks the calling thread, which is why the call runs inside
            // withContext(ioDispatcher).
            val response = apiInterface
                .getLocationWeatherData(configuration.locationWeatherDataUrl, locationId, locale)
                .execute()

            // Retrofit gives a null body for non-2xx responses, so an HTTP error surfaces as
            // NetworkRequestException carrying the status message.
            return@withContext response.body() ?: throw NetworkRequestException(response.message())
        }

    override fun createRetrofit(configuration: Configuration, clientBuilder: OkHttpClient.Builder): Retrofit {
        val cipher = Aes256Cipher(configuration.brivirelAesDecryptionKey)
        // OkHttp runs interceptors in the order they are added, after the base ones. Responses
        // pass back in reverse order, so the decryption interceptor handles a response after the
        // key and configured interceptors have.
        clientBuilder.addInterceptor(
            DecryptPayloadInterceptor(Base64Aes256DecryptStrategy(cipher))
        )
        clientBuilder.addInterceptor(
            BrivirelApiKeyInterceptor(configuration.brivirelApiKey)
        )
        // Caller interceptors are added last, nearest the network; an empty list adds none.
        configuration.interceptors.forEach(clientBuilder::addInterceptor)

        val client = clientBuilder.build()
        val moshi = createMoshi()
        // The base URL is a placeholder; requests pass the full URL from the configuration.
        return Retrofit.Builder()
            .client(client)
            .baseUrl("http://localhost/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    override fun onRetrofitCreated(retrofit: Retrofit) {
        apiInterface = retrofit.create(WeatherApi::class.java)
    }

    /**
     * Adds the decryption key, API key, request URL and extra interceptors to the base settings;
     * timeCorrectionCallback is not passed up, so it stays null.
     */
    internal class Configuration(
        appId: String,
        versionName: String,
        versionCode: Int,
        cacheDir: File,
        val brivirelAesDecryptionKey: String,
        val brivirelApiKey: String,
        val locationWeatherDataUrl: String,
        val interceptors: List<Interceptor> = emptyList()
    ) : NetworkManager.Configuration(appId, versionName, versionCode, cacheDir)

    companion object {
        /**
         * Moshi tries added adapters before its built-in ones, so these three take precedence for
         * the types they handle.
         */
        fun createMoshi(): Moshi {
            return Moshi.Builder()
                .add(NullableDoubleAdapter())
                .add(NullableLongAdapter())
                .add(NullableIntAdapter())
                .build()
        }
    }
}
