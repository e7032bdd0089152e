package com.dormevan.spidersense.domain.network.retrofit

import com.dormevan.spidersense.domain.network.entities.NetworkPacket
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The backend's calls: register a user's token, and send a packet of debug events.
 */
interface SpiderSenseService {
    @POST("v1/register")
    suspend fun register(@Header("X-App-Name") appName: String, @Body body: Map<String, String>): Response<Unit>

    @POST("v1/events")
    suspend fun send(
        @Header("X-App-Name") appName: String,
        @Query("flush") flush: Boolean,
        @Body packet: NetworkPacket,
    ): Response<Unit>
}
