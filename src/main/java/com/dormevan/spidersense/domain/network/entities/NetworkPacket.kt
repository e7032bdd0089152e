/*
 * Wraps one user's debug events and send time as a JSON body; events serializes under key
 * payloads.
 */
package com.dormevan.spidersense.domain.network.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class NetworkPacket(
    @Json(name = "user_id") val userId: String,
    @Json(name = "sent_at") val sentAt: Double,
    @Json(name = "payloads") val events: List<DebugEventForBackend>
)
