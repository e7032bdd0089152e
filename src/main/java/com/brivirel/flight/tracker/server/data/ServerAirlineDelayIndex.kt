/*
 * Groups delay index figures separately for departures and for arrivals.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerAirlineDelayIndex(
    val departures: ServerAirlineDelayIndexByDays,
    val arrivals: ServerAirlineDelayIndexByDays,
)
