/*
 * Pairs a flight's id with its boarding pass, kept as a string.
 */
package com.brivirel.flight.tracker.storage.db.model.dbo

data class FlightBoardingPassDbo(
    val flightId: String,

    val boardingPass: String
)
