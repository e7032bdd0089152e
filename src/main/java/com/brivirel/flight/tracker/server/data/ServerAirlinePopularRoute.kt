/*
 * Names a route's departure and arrival airports as strings, read from snake_case JSON keys
 * through SerializedName.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerAirlinePopularRoute(
    @SerializedName("airport_departure")
    val airportDeparture: String,
    @SerializedName("airport_arrival")
    val airportArrival: String,
)
