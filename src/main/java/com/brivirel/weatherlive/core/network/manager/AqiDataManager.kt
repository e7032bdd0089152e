/*
 * Fetches air-quality data for a location id through Retrofit, running each request on a coroutine
 * dispatcher. The createRetrofit and initApiInterface overrides hook into BaseNetworkManager:
 * createRetrofit takes an AqiConfig and builds an OkHttp client with decryption, auth and caller
 * interceptors plus a Moshi converter. initApiInterface stores the AqiApi proxy that fetchAqi
 * calls. fetchAqi reads the AQI base URL from the stored config on every call and needs
 * initApiInterface to have run first.
 */
package com.brivirel.weatherlive.core.network.manager

import com.brivirel.weatherlive.core.network.CitySearchService
import com.brivirel.weatherlive.core.network.exception.NetworkRequestException
import com.brivirel.weatherlive.core.network.interceptor.AuthInterceptor
import com.brivirel.weatherlive.core.network.interceptor.CipherResponseDecryptor
import com.brivirel.weatherlive.core.network.interceptor.DecryptingInterceptor
import com.brivirel.weatherlive.core.network.manager.BaseNetworkManager.NetworkConfig
import com.brivirel.weatherlive.core.network.model.AqiDataNetwork
import com.brivirel.weatherlive.core.network.retrofit.AqiApi
import com.brivirel.weatherlive.core.network.util.AesCipher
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

class AqiDataManager(
    private val ioDispatcher: CoroutineContext = Dispatchers.IO
) : BaseNetworkManager(), CitySearchService {
    class AqiConfig(
        appId: String,
        versionName: String,
        versionCode: Int,
        cacheDir: File,
        val aesDecryptionKey: String,
        val apiKey: String,
        val aqiBaseUrl: String,
        val interceptors: List<Interceptor> = emptyList()
    ) : NetworkConfig(appId, versionName, versionCode, cacheDir)

    private lateinit var apiInterface: AqiApi

    override suspend fun fetchAqi(locationId: String): AqiDataNetwork {
        return withContext(ioDispatcher) {
            // execute() blocks its thread, which is why the call sits inside
            // withContext(ioDispatcher). The cast throws ClassCastException if the manager was
            // configured with anything other than an AqiConfig.
            val queryData = apiInterface.getAqiData((getConfig() as AqiConfig).aqiBaseUrl, locationId).execute()
            // A response with no body, as with a non-success status, becomes a
            // NetworkRequestException carrying the HTTP status message.
            return@withContext queryData.body() ?: throw NetworkRequestException(queryData.message())
        }
    }

    override fun createRetrofit(config: NetworkConfig, builder: OkHttpClient.Builder): Retrofit {
        return buildRetrofit(config as AqiConfig, builder)
    }

    override fun initApiInterface(retrofit: Retrofit) {
        apiInterface = retrofit.create(AqiApi::class.java)
    }

    protected fun buildRetrofit(config: AqiConfig, builder: OkHttpClient.Builder): Retrofit {
        // OkHttp runs application interceptors in the order they are added on the way out and in
        // reverse on the way back. The decrypting interceptor is therefore outermost, so the auth
        // and caller interceptors see the response before it is decrypted.
        builder.addInterceptor(DecryptingInterceptor(CipherResponseDecryptor(AesCipher(config.aesDecryptionKey))))
        builder.addInterceptor(AuthInterceptor(config.apiKey))
        config.interceptors.forEach { interceptor -> builder.addInterceptor(interceptor) }
        val client = builder.build()
        return Retrofit.Builder().client(client)
            .baseUrl("http://localhost/")
            .addConverterFactory(
                MoshiConverterFactory.create(
                    MoshiFactory.createMoshi()
                )
            ).build()

    }

    /**
     * Adapters added through Moshi.Builder are consulted before Moshi's built-in ones, so these
     * nullable adapters take precedence for the types they handle.
     */
    companion object MoshiFactory {
        fun createMoshi(): Moshi {
            return Moshi.Builder()
                .add(NullableDoubleAdapter())
                .add(NullableLongAdapter())
                .add(NullableIntAdapter()).build()
        }
    }
}
