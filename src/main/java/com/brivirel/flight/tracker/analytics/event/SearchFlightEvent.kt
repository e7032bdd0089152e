/*
 * Logs a flight search. Both counts are non-null and are written as plain numbers, so 2 days and
 * 14 results give "2" and "14".
 */
package com.brivirel.flight.tracker.analytics.event

class SearchFlightEvent(
    type: String,
    daysToDeparture: Long,
    numberOfResults: Int
) : FlightsEvent(name = "Search Flight") {

    init {
        data.putString("Type", type)
        data.putString("Days to Departure", daysToDeparture.toString())
        data.putString("Number of Results", numberOfResults.toString())
    }
}
