/*
 * Links a flight id string to its boarding pass string.
 */
package com.brivirel.flight.tracker.data.model

data class FlightBoardingPass(val flightId: String, val boardingPass: String)
