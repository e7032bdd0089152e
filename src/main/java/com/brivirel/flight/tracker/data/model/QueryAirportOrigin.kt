/*
 * Pairs a query string with an airport origin as one search parameter.
 */
package com.brivirel.flight.tracker.data.model

data class QueryAirportOrigin(
    val query: String,
    val airportOrigin: String,
) : SearchParam()
