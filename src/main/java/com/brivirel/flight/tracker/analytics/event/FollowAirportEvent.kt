/*
 * Logs following an airport, storing the non-null code under "Airport Code".
 */
package com.brivirel.flight.tracker.analytics.event

class FollowAirportEvent(code: String) : FlightsEvent(name = "Follow Airport") {

    init {
        data.putString("Airport Code", code)
    }
}
