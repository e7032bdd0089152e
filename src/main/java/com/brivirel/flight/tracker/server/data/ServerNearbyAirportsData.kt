/*
 * Wraps a list of nearby airports, read from the JSON key airports.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerNearbyAirportsData(
    val airports: List<ServerAirport>
)
