/*
 * One latitude/longitude point of a flight; id is mutable and defaults to 0.
 */
package com.brivirel.flight.tracker.storage.db.model.dbo

data class FlightCoordinateDbo(

    var id: Long = 0,

    val flightId: String,

    val lat: Double,

    val lon: Double
)
