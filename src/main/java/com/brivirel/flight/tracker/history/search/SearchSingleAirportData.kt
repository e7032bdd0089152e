/*
 * Holds the single airport ICAO code for a single-airport search.
 */
package com.brivirel.flight.tracker.history.search

import androidx.annotation.Keep

@Keep
data class SearchSingleAirportData(
    val airportIcao: String,
)
