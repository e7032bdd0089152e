/*
 * Defines a FlightsTask whose doTask fetches data for the selected flight without forcing a
 * position update, passing every constructor argument unchanged to the base class.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model.tasks

import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.ExclusiveFlight
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentation

/**
 * exclusiveFlight may be null, and this class adds no null handling of its own.
 */
internal class UpdateSelectedFlightTask(
    flightsManager: FlightsManager,
    exclusiveFlight: ExclusiveFlight?,
    getCurrentFlights: () -> List<FlightRepresentation>
) : FlightsTask(
    flightsManager = flightsManager,
    exclusiveFlight = exclusiveFlight,
    getCurrentFlights = getCurrentFlights
) {
    override suspend fun doTask() {
        fetchFlightDataForSelectedFlight(
            updatePositionForced = false
        )
    }
}
