/*
 * Logs the My Airports screen along with the airport count, written as decimal text.
 */
package com.brivirel.flight.tracker.analytics.event

const val EVENT_VIEW_MY_AIRPORTS_NAME = "View My Airports"

class ViewMyAirportsEvent(
    totalAirports: Int
) : FlightsEvent(
    name = EVENT_VIEW_MY_AIRPORTS_NAME,
) {
    init {
        data.putString("Total Airports", totalAirports.toString())
    }
}
