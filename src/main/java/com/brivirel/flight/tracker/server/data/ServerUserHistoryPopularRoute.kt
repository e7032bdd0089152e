/*
 * Holds departure and arrival airport strings. Both are nullable, so Gson leaves them null when a
 * key is missing or null.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerUserHistoryPopularRoute(
    @SerializedName("airport_departure")
    val airportDeparture: String?,
    @SerializedName("airport_arrival")
    val airportArrival: String?
)
