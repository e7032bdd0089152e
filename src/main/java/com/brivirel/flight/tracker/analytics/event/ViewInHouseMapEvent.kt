/*
 * Logs opening an in-house map, sending the airport code (or "no_data" when it is null) and the
 * caller-supplied source string.
 */
package com.brivirel.flight.tracker.analytics.event

const val EVENT_VIEW_IN_HOUSE_MAP_NAME = "View Inhouse Map"

// Show in-house maps
class ViewInHouseMapEvent(
    airportCode: String?,
    source: String,
) : FlightsEvent(
    name = EVENT_VIEW_IN_HOUSE_MAP_NAME,
) {
    init {
        data.putString("Airport Code", airportCode ?: "no_data")
        data.putString("Source", source)
    }
}
