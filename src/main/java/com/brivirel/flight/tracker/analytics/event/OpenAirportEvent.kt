/*
 * Logs opening an airport, storing the given code under "Airport Code".
 */
package com.brivirel.flight.tracker.analytics.event

class OpenAirportEvent(airportCode : String?) : FlightsEvent(name = "Open Airport") {

    init {
        data.putString("Airport Code", airportCode)
    }
}
