/*
 * Pairs a flight id with its flight record under snake_case JSON keys. @Keep stops shrinking from
 * removing or renaming the class, which reflection-based mapping relies on.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerUserHistoryFlightData(
    @SerializedName("flight_id")
    val flightId: String,
    @SerializedName("flight_data")
    val flightData: ServerFlight
)
