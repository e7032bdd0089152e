/*
 * Gson model of one airport as the server reports it, combining location, contact, operating
 * status, flight count, photo and a departure and arrival delay index.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerAirport(
    val icao: String,
    val iata: String?,
    val name: String?,
    val lat: Double?,
    val lon: Double?,
    val city: String?,
    val country: String?,
    @SerializedName("timezone_name") val timezoneName: String?,
    val phone: String?,

    val working: Boolean,
    @SerializedName("flight_count") val flightCount: Int,
    @SerializedName("photo_url") val photoUrl: String?,

    @SerializedName("delay_index") val delayIndex: ServerAirportDelayIndex,
    val updated: Long
)
