/*
 * Records a "View Flight on Map" analytics event. It passes the flight identifiers to
 * FlightInfoEvent, then adds the follow state and the flight status to the inherited data as
 * strings.
 */
package com.brivirel.flight.tracker.analytics.event

import com.brivirel.flight.tracker.data.model.FlightStatus

const val EVENT_VIEW_FLIGHT_ON_MAP_NAME = "View Flight on Map"

class ViewFlightOnMapEvent(
    followStatus: Boolean,
    status: FlightStatus,
    flightNumber: String?,
    airlineCode: String?,
    aircraftType: String?,
) : FlightInfoEvent(
    name = EVENT_VIEW_FLIGHT_ON_MAP_NAME,
    flightNumber = flightNumber,
    airlineCode = airlineCode,
    aircraftType = aircraftType,
) {
    init {
        data.putString("Follow Status", followStatus.toRepresentation())
        data.putString("Status", status.toViewFlightRepresentation())
    }
}
