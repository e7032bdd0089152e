package com.dormevan.spidersense.domain.network

import com.dormevan.spidersense.domain.network.entities.NetworkEndpoint
import com.dormevan.spidersense.domain.network.entities.NetworkPacket
import com.dormevan.spidersense.domain.network.internal.InternalNetworkClient
import com.dormevan.spidersense.domain.network.retrofit.RetrofitClientFactory
import okhttp3.OkHttpClient

/**
 * Both calls suspend, so they must be called from a coroutine.
 */
interface NetworkClient {

    /**
     * @param userId the id of the user
     * @param token the token to register for the user
     */
    suspend fun register(userId: String, token: String)

    /**
     * @param packet the networkPacket sent to the backend
     */
    suspend fun send(packet: NetworkPacket, flush: Boolean)

    companion object Factory {
        // Each call builds a new Retrofit client from the endpoint and the caller's OkHttpClient;
        // appName goes only to the internal client.
        fun create(
            appName: String,
            networkEndpoint: NetworkEndpoint,
            okHttpClient: OkHttpClient
        ): NetworkClient =
            InternalNetworkClient(
                appName = appName,
                retrofitClient = RetrofitClientFactory.create(networkEndpoint, okHttpClient)
            )
    }
}
