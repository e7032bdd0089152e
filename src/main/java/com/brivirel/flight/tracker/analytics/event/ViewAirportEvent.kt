/*
 * Logs viewing an airport. Both flags are non-null, so each is always written as "Yes" or "No".
 * The airport code is passed through as given.
 */
package com.brivirel.flight.tracker.analytics.event

class ViewAirportEvent(
    followStatus: Boolean,
    airportCode: String?,
    inHouseMapLink: Boolean
) : FlightsEvent(name = "View Airport") {
    init {
        data.putString("Follow Status", followStatus.toRepresentation())
        data.putString("Airport Code", airportCode)
        data.putString("Inhouse Map Link", inHouseMapLink.toRepresentation())
    }
}
