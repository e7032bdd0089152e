/*
 * Logs an online check-in for a flight. A null flight number or airline is written as "no_data".
 * followStatus is non-null, so it is always written as "Yes" or "No".
 */
package com.brivirel.flight.tracker.analytics.event

class CheckInOnline(
    airlineCode: String?,
    flightNumber: String?,
    followStatus: Boolean,
    daysToDeparture: Long?,
    type: String
) : FlightsEvent(name = "Check-in Online") {

    init {
        data.putString("Flight Number", flightNumber ?: "no_data")
        data.putString("Airline", airlineCode ?: "no_data")
        data.putString("Follow Status", followStatus.toRepresentation())
        // A null count is logged as "no_data".
        data.putString("Days to Departure", daysToDeparture?.toString() ?: "no_data")
        data.putString("Type", type)
    }
}
