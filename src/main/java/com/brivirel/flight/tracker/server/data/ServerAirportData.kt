/*
 * Airport payload: the airport plus optional departure and arrival position lists, delay index and
 * current delay status.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerAirportData(
    val airport: ServerAirport,
    val departures: List<ServerPosition>?,
    val arrivals: List<ServerPosition>?,
    @SerializedName("delay_index") val delayIndex: ServerAirportDelayIndex?,
    @SerializedName("current_status") val currentStatus: ServerCurrentDelayStatus?
)
