/*
 * Logs an airport search. A null airport code is written as "no_data".
 */
package com.brivirel.flight.tracker.analytics.event

class SearchAirportEvent(airportCode: String?) : FlightsEvent(name = "Search Airport") {

    init {
        data.putString("Airport Code", airportCode ?: "no_data")
    }
}
