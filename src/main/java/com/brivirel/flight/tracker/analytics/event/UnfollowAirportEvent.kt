/*
 * Logs unfollowing an airport, storing the non-null code under "Airport Code".
 */
package com.brivirel.flight.tracker.analytics.event

class UnfollowAirportEvent(code: String) : FlightsEvent(name = "Unfollow Airport") {

    init {
        data.putString("Airport Code", code)
    }
}
