/*
 * Carries airline statistics as counts plus an average age, a list of fleet entries per
 * manufacturer, and a popular route.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerAirlineInfo(
    val all: Int,
    @SerializedName("avg_age")
    val avgAge: Long,
    val routes: Int,
    val countries: Int,
    val cities: Int,
    val fleet: List<ServerAirlineFleet>,
    val popular: ServerAirlinePopular,
)
