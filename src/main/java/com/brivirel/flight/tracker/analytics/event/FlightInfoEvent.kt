/*
 * Base for events that describe a flight. Its init writes flight number, airline and aircraft
 * type, with each null written as "no_data", before any subclass init adds its own entries.
 */
package com.brivirel.flight.tracker.analytics.event

abstract class FlightInfoEvent(
    name: String,
    flightNumber: String?,
    airlineCode: String?,
    aircraftType: String?
) : FlightsEvent(name) {

    init {
        data.putString("Flight Number", flightNumber ?: "no_data")
        data.putString("Airline", airlineCode ?: "no_data")
        data.putString("Aircraft Type", aircraftType ?: "no_data")
    }
}
