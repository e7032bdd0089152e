/*
 * Base for map tasks that refresh flight data; a subclass's doTask can call
 * fetchFlightDataForSelectedFlight. That method walks the representations from getCurrentFlights
 * and refetches each selected or exclusive flight through fetchFlightData. It writes new data, an
 * immediate or pending position, and rebuilt paths back onto that representation.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model.tasks

import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.ExclusiveFlight
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentation
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.UpdatedPosition
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.updatePathPoints
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.updateWaypointPath
import com.brivirel.flight.tracker.util.toCurrentPosition

/**
 * Base task for running tasks in map
 */
abstract class FlightsTask(
    val flightsManager: FlightsManager,

    // Contains flight that needs to be focused
    val exclusiveFlight: ExclusiveFlight?,

    // Returns currently active flights data on map
    val getCurrentFlights: () -> List<FlightRepresentation>
) {

    /**
     * Executes a task
     */
    abstract suspend fun doTask()

    suspend fun fetchFlightData(flight: FlightData): FlightData {
        return try {
            // A null result makes !! throw, and the catch then returns the passed flight
            // unchanged, as it does for any other exception.
            flightsManager.fetchFlightPosition(flight.id)!!
        } catch (exc: Exception) {
            flight
        }
    }

    suspend fun fetchFlightDataForSelectedFlight(updatePositionForced: Boolean) {
        getCurrentFlights().forEach {
            if (it.pin?.isSelected == true || it.flight.id == exclusiveFlight?.flight?.id) {
                val updatedFlightData = fetchFlightData(it.flight)
                // Update only when the report time changed, or when the fetched data newly carries
                // a positions list that the current copy lacked.
                if (it.flight.position?.reportTime != updatedFlightData.position?.reportTime
                    || (updatedFlightData.flight.positions != null && it.flight.flight.positions == null)
                ) {

                    // Positions move only when the old data already had positions; when positions
                    // first arrive, the data is just replaced.
                    if (it.flight.flight.positions != null) {
                        updatedFlightData.position?.toCurrentPosition()?.let { newPositionCurrent ->
                            if (updatePositionForced) {
                                // Move the plane to the new position immediately
                                it.currentPosition = newPositionCurrent
                                it.updatedPosition = null
                            } else {
                                // Without forcing, the new position is kept pending in
                                // updatedPosition and currentPosition stays unchanged.
                                val updatePosition = UpdatedPosition(newPositionCurrent)
                                it.updatedPosition = updatePosition
                            }
                        }
                    }

                    it.flight = updatedFlightData
                }
                // Paths are rebuilt for every selected flight, even when no newer data was taken.
                it.updatePathPoints()
                it.updateWaypointPath()
            }
        }
    }
}
