/*
 * Pairs a departure airport with an arrival airport, both as strings.
 */
package com.brivirel.flight.tracker.data.model

data class AirlinePopularRoute(
    val airportDeparture: String,
    val airportArrival: String
)
