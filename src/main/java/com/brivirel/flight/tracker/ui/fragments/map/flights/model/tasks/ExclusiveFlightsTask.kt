/*
 * Runs the inherited updateFlights step with false and fetches nothing itself; the flights
 * manager, target id and current-flight supplier pass straight to the base task.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model.tasks

import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentation

class ExclusiveFlightsTask(
    flightsManager: FlightsManager,
    targetId: String?,
    getCurrentFlights: () -> List<FlightRepresentation>
) : PositionUpdateTask(flightsManager, targetId, getCurrentFlights) {

    override suspend fun execute() {
        updateFlights(false)
    }
}
