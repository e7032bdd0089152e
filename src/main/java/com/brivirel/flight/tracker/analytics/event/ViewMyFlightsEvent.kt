/*
 * Logs the My Flights screen with five flight counts, each written as decimal text under its own
 * key. The counts are stored as given, with no check that the four status counts add up to the
 * total.
 */
package com.brivirel.flight.tracker.analytics.event

const val EVENT_VIEW_MY_FLIGHTS_NAME = "View My Flights"

class ViewMyFlightsEvent(
    totalFlights: Int,
    activeFlights: Int,
    scheduledFlights: Int,
    arrivedFlights: Int,
    cancelledFlights: Int,
) : FlightsEvent(
    name = EVENT_VIEW_MY_FLIGHTS_NAME,
) {
    init {
        data.putString("Total Flights", totalFlights.toString())
        data.putString("Active Flights", activeFlights.toString())
        data.putString("Scheduled Flights", scheduledFlights.toString())
        data.putString("Arrived Flights", arrivedFlights.toString())
        data.putString("Canceled Flights", cancelledFlights.toString())
    }
}
