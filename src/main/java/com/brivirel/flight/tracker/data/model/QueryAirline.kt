/*
 * Search parameter that pairs a query string with an airline string.
 */
package com.brivirel.flight.tracker.data.model

data class QueryAirline(
    val query: String,
    val airline: String
) : SearchParam()
