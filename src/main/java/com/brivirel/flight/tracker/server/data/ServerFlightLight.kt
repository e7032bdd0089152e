/*
 * Brief flight record: id and status are required, while the icao, iata and flight_type values may
 * be null.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerFlightLight(
    val id: String,
    val icao: String?,
    val iata: String?,
    @SerializedName("flight_type")
    val flightType: String?,
    val status: ServerFlightStatus
)
