/*
 * Logs an airport preview, writing a null airport code as "no_data".
 */
package com.brivirel.flight.tracker.analytics.event

class ViewAirportPreviewEvent(airportCode: String?) : FlightsEvent(name = "View Airport Preview") {

    init {
        data.putString("Airport Code", airportCode ?: "no_data")
    }
}
