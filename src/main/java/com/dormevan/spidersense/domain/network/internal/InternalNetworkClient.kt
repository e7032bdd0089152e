/*
 * Sends registrations and event packets through the Retrofit service and adds appName to every
 * call. Any answer outside 2xx becomes an IOException, so callers handle HTTP failures the same
 * way as failures of the connection itself.
 */
package com.dormevan.spidersense.domain.network.internal

import com.dormevan.spidersense.domain.network.NetworkClient
import com.dormevan.spidersense.domain.network.entities.NetworkPacket
import com.dormevan.spidersense.domain.network.retrofit.SpiderSenseService
import java.io.IOException
import retrofit2.Response

/**
 * Calls the backend for [appName]; an answer other than 2xx is an [IOException].
 */
internal class InternalNetworkClient(
    private val appName: String,
    private val retrofitClient: SpiderSenseService,
) : NetworkClient {

    override suspend fun register(userId: String, token: String) {
        // The two-entry map is serialised as a JSON object with the fields user_id and token.
        retrofitClient.register(appName, mapOf("user_id" to userId, "token" to token)).requireSuccess()
    }

    override suspend fun send(packet: NetworkPacket, flush: Boolean) {
        retrofitClient.send(appName, flush, packet).requireSuccess()
    }

    private fun Response<Unit>.requireSuccess() {
        if (!isSuccessful) throw IOException("SpiderSense backend answered ${code()}")
    }
}
