/*
 * Pairs a type string with flight search data as a SearchStability subtype.
 */
package com.brivirel.flight.tracker.history.search

import androidx.annotation.Keep

@Keep
data class SearchFlight(
    val type: String,
    val searchData: SearchFlightData
): SearchStability()
