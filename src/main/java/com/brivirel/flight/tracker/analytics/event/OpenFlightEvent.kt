/*
 * Logs opening a flight, where every field may be null. Follow status becomes "Yes", "No" or
 * "no_data". Status goes through toViewFlightRepresentation. A missing number or aircraft type is
 * written as "no_data".
 */
package com.brivirel.flight.tracker.analytics.event

import com.brivirel.flight.tracker.data.model.FlightStatus

class OpenFlightEvent(
    followStatus: Boolean?,
    status: FlightStatus?,
    number: String?,
    aircraftType: String?,
    daysOfDeparture: Long?
) : FlightsEvent(name = "Open Flight") {

    init {
        data.putString("Follow Status", followStatus.toRepresentation())
        // A COMPLETED flight is logged here as "Arrived", not by its enum name.
        data.putString("Status", status.toViewFlightRepresentation())
        data.putString("Number", number ?: "no_data")

        data.putString("Aircraft Type", aircraftType ?: "no_data")
        // A null day count becomes "no_data", as in CheckInOnline.
        data.putString("Days to Departure", daysOfDeparture?.toString() ?: "no_data")
    }
}
