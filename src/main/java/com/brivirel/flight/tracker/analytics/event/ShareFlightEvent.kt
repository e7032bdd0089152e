/*
 * Logs sharing a flight. The parent writes number, airline and aircraft type, using "no_data" for
 * nulls. This class's init then adds the chosen option and destination.
 */
package com.brivirel.flight.tracker.analytics.event

class ShareFlightEvent(
    flightNumber: String?,
    airlineCode: String?,
    aircraftType: String?,
    option: String,
    destination: String
) : FlightInfoEvent(
    name = "Share Flight",
    flightNumber = flightNumber,
    airlineCode = airlineCode,
    aircraftType = aircraftType
) {

    init {
        data.putString("Option", option)
        data.putString("Destination", destination)
    }
}
