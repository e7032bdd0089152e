/*
 * Flight status record with an optional landing flag and DbAirGround state; its id is a String
 * rather than a defaulted Long.
 */
package com.brivirel.flight.tracker.storage.db.model.dbo

import com.brivirel.flight.tracker.storage.db.model.DbAirGround

data class FlightDataDbo(

    val id: String,

    val icao: String?,

    val flightId: String,

    val isLanding: Boolean?,

    val airGround: DbAirGround?
)
