/*
 * Logs viewing a flight with eight entries. Follow status, status and the where-is-my-plane flag
 * are non-null, so they never produce "no_data". The number, airline, aircraft type, day count and
 * map-link flag do produce "no_data" when null.
 */
package com.brivirel.flight.tracker.analytics.event

import com.brivirel.flight.tracker.data.model.FlightStatus

class ViewFlightEvent(
    followStatus: Boolean,
    status: FlightStatus,
    number: String?,
    airline: String?,
    aircraftType: String?,
    daysOfDeparture: Long?,
    inHouseMapLink: Boolean?,
    whereIsMyPlane: Boolean
) : FlightsEvent(name = "View Flight") {

    init {
        data.putString("Follow Status", followStatus.toRepresentation())
        data.putString("Status", status.toViewFlightRepresentation())
        data.putString("Number", number ?: "no_data")
        data.putString("Airline", airline ?: "no_data")

        data.putString("Aircraft Type", aircraftType ?: "no_data")
        // A count of 3 is written as "3", and a null count as "no_data".
        data.putString("Days to Departure", daysOfDeparture?.toString() ?: "no_data")
        // This is the only nullable flag here: null gives "no_data", and true gives "Yes".
        data.putString("Inhouse Map Link", inHouseMapLink.toRepresentation())
        data.putString("Where is My Plane", whereIsMyPlane.toRepresentation())
    }
}
