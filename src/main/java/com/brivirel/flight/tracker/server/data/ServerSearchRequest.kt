/*
 * Search request body in which every filter is nullable, so any mix of query, airports, airline,
 * flight and date can be sent.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both airport fields go out under snake_case keys through SerializedName.
 */
@Keep
data class ServerSearchRequest(
    val query: String?,
    @SerializedName("airport_origin") val airportOrigin: String?,
    @SerializedName("airport_destination") val airportDestination: String?,
    val airline: String?,
    val flight: String?,
    val date: String?,
)
