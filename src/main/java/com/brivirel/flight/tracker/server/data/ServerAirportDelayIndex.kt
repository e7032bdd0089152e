/*
 * Holds an airport's delay index as separate departure and arrival parts.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerAirportDelayIndex(
    val departures: ServerAirportDelayIndexByTime,
    val arrivals: ServerAirportDelayIndexByTime
)
