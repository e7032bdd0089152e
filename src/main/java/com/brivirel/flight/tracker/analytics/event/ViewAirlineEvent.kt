/*
 * Logs viewing an airline. The code is stored under "Name", and null is written as "no_data".
 */
package com.brivirel.flight.tracker.analytics.event

class ViewAirlineEvent(airlineCode: String?) : FlightsEvent(name = "View Airline") {

    init {
        data.putString("Name", airlineCode ?: "no_data")
    }
}
