/*
 * Four constant string labels, each naming a closed info or search screen, for callers to share as
 * identifiers.
 */
package com.brivirel.flight.tracker.ads.inter

object InterSpot {
    const val AIRPORT_INFO_CLOSED = "Airport Info Closed"
    const val FLIGHT_INFO_CLOSED = "Flight Info Closed"
    const val SEARCH_FLIGHTS_CLOSED = "Search Flights Closed"
    const val SEARCH_AIRPORTS_CLOSED = "Search Airports Closed"
}
