/*
 * Top-level response envelope whose data field holds the full airline payload.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

/**
 * Keep stops shrinking from renaming fields that Gson matches by name.
 */
@Keep
data class ServerAirlineResponse(
    val data: ServerAirlineFullData,
)
