/*
 * Splits delay index data into departure and arrival parts, keyed by property name.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerFlightDelayIndex(
    val departures: ServerFlightDelayIndexByDays,
    val arrivals: ServerFlightDelayIndexByDays
)
