/*
 * History totals stored as numbers, plus an object for popular values. Only flight_time uses a
 * renamed JSON key.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerUserHistoryStatistic(
    val distance: Long,
    @SerializedName("flight_time")
    val flightTime: Long,
    val flights: Int,
    val airports: Int,
    val countries: Int,
    val airplanes: Int,
    val popular: ServerUserHistoryPopular
)
