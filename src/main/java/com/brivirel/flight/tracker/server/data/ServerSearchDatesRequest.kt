/*
 * Request body for a dates lookup, with nullable origin, destination and flight filters and a
 * required month string.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * SerializedName sends the airport fields under snake_case JSON keys.
 */
@Keep
data class ServerSearchDatesRequest(
    @SerializedName("airport_origin") val airportOrigin: String?,
    @SerializedName("airport_destination") val airportDestination: String?,
    val flight: String?,
    val month: String,
)
