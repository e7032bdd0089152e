/*
 * Holds one flight alert as a JSON record, binding each property to its snake_case key with
 * @SerializedName. Only hash, locale and flightIcao must be given when it is built in Kotlin.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerFlightAlertData(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("hash")
    val hash: String,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("type")
    val type: String = "flight",
    @SerializedName("flight_id")
    val flightId: String? = null,
    @SerializedName("flight_icao")
    val flightIcao: String,
    @SerializedName("flight_iata")
    val flightIata: String? = null,
    @SerializedName("flight_date")
    val flightDate: String? = null,
    @SerializedName("actions")
    val actions: List<ServerFlightAction> = emptyList()
)
