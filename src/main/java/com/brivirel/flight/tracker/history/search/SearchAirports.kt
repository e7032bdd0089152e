/*
 * Pairs a type string with airport-pair search data as a SearchStability subtype.
 */
package com.brivirel.flight.tracker.history.search

import androidx.annotation.Keep

@Keep
data class SearchAirports(
    val type: String,
    val searchData: SearchAirportsData
): SearchStability()
