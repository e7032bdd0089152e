/*
 * Adds the Source entry to flight info events. It is written after the parent's flight fields,
 * because superclass init runs first.
 */
package com.brivirel.flight.tracker.analytics.event

abstract class FollowingFlightEvent(
    name: String,
    source: String,
    flightNumber: String?,
    airlineCode: String?,
    aircraftType: String?
) : FlightInfoEvent(name, flightNumber, airlineCode, aircraftType) {

    init {
        data.putString("Source", source)
    }
}
