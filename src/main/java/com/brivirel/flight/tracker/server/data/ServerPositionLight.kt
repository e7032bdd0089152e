/*
 * Slimmer position record: ServerFlightLight replaces ServerFlight, and landing, air-ground and
 * delay fields are absent.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
public data class ServerPositionLight(
    val id: String,
    val icao: String?,
    val position: ServerFlightPosition?,
    val flight: ServerFlightLight,
)
