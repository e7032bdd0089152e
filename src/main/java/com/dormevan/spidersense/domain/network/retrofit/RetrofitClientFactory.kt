/*
 * Builds the SpiderSense Retrofit service on the given OkHttp client. The relative paths of the
 * service resolve against the endpoint's base URL. Request bodies such as NetworkPacket are
 * encoded by the Moshi instance that defaultMoshi returns.
 */
package com.dormevan.spidersense.domain.network.retrofit

import com.dormevan.spidersense.domain.network.entities.NetworkEndpoint
import com.dormevan.serialization.json.defaultMoshi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal object RetrofitClientFactory {
    fun create(networkEndpoint: NetworkEndpoint, okHttpClient: OkHttpClient): SpiderSenseService =
        Retrofit.Builder()
            .baseUrl(networkEndpoint.baseUrl)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(defaultMoshi()))
            .build()
            .create(SpiderSenseService::class.java)
}
