/*
 * Describes one manufacturer's share of a fleet: model names and a count.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerAirlineFleet(
    val manufacturer: String,
    val models: List<String>,
    val count: Int,
)
