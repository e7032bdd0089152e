/*
 * Holds one airline record from the airline endpoint, with @SerializedName mapping snake_case
 * keys.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerAirlineData(
    val icao: String,
    val iata: String?,
    val name: String?,
    @SerializedName("photo_url")
    val photoUrl: String?,
    @SerializedName("logo_url")
    val logoUrl: String?,
    @SerializedName("airline_url")
    val airlineUrl: String?,
    @SerializedName("checkin_url")
    val checkinUrl: String?,
    val phone: String?,
    @SerializedName("logo_url_l")
    val logoUrlLarge: String?,
    @SerializedName("logo_url_s")
    val logoUrlSmall: String?,
    val updated: Long
)
