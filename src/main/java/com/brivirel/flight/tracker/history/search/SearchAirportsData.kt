/*
 * Holds the departure and arrival ICAO codes for an airport-pair search.
 */
package com.brivirel.flight.tracker.history.search

import androidx.annotation.Keep

@Keep
data class SearchAirportsData(
    val departureAirportIcao: String,
    val arrivalAirportIcao: String
)
