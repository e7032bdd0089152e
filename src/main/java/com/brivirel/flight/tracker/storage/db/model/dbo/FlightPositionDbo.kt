/*
 * Records one position fix for the flight named by flightId; lat and lon are required.
 */
package com.brivirel.flight.tracker.storage.db.model.dbo

data class FlightPositionDbo(
    var id: Long = 0,
    val lat: Double,
    val lon: Double,
    val altitude: Int?,
    val speed: Int?,
    val course: Int?,
    val acceleration: Double?,
    val reportTime: Long?,
    val flightId: String,
)
