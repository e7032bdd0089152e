/*
 * Pairs a type string with single-airport search data as a SearchStability subtype.
 */
package com.brivirel.flight.tracker.history.search

import androidx.annotation.Keep

@Keep
data class SearchSingleAirport(
    val type: String,
    val searchData: SearchSingleAirportData
): SearchStability()
