/*
 * Full position record for one flight; Gson's SerializedName maps the snake_case JSON keys onto
 * camelCase properties.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
public data class ServerPosition(
    val id: String,
    val icao: String?,
    val position: ServerFlightPosition?,
    val flight: ServerFlight,
    @SerializedName("is_landing")
    val isLanding: Boolean,
    @SerializedName("air_ground")
    val airGround: ServerAirGround?,
    @SerializedName("delay_index")
    val delayIndex: ServerFlightDelayIndex?,
)
