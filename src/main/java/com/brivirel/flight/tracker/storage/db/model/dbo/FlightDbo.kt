/*
 * Holds one flight as a flat immutable record: scheduled and actual times as ZonedDateTime, gate
 * and terminal details, and a DbFlightStatus. Only id, icao and status are required; every other
 * field may be null.
 */
package com.brivirel.flight.tracker.storage.db.model.dbo

import com.brivirel.flight.tracker.storage.db.model.DbFlightStatus as FlightStatus2
import org.threeten.bp.ZonedDateTime

/**
 * Shared codes are kept in one nullable String, not a list.
 */
data class FlightDbo(
    val id: String,
    val icao: String,
    val iata: String?,
    val airlineIcao: String?,
    val origin: String?,
    val destination: String?,
    val flightType: String?,
    val departure: ZonedDateTime?,
    val departureActual: ZonedDateTime?,
    val departureTerminal: String?,
    val departureGate: String?,
    val departureCheckInDesk: String?,
    val arrival: ZonedDateTime?,
    val arrivalActual: ZonedDateTime?,
    val arrivalTerminal: String?,
    val arrivalGate: String?,
    val arrivalBaggageClaim: String?,
    val routeTime: Int?,
    val status: FlightStatus2,
    val sharedCodes: String?,
    val squawk: String?,
    val userEmail: String?,
)
