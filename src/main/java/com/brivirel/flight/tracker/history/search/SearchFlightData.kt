/*
 * Holds the flight number and airline ICAO code identifying a searched flight.
 */
package com.brivirel.flight.tracker.history.search

import androidx.annotation.Keep

@Keep
data class SearchFlightData(
    val flightNumber: String,
    val airlineIcao: String
)
