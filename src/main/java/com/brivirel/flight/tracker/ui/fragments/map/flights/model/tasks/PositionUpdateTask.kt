/*
 * Refreshes tracked flights and rebuilds their paths. updateFlights walks the list from
 * getCurrentFlights and keeps only flights whose pin is selected or whose id equals targetId. It
 * fetches each one through fetchFlightData, and when the report time or track availability
 * changed, it stores the new FlightData and position. Each visited flight then runs
 * updatePathPoints and updateWaypointPath, in that order, even when nothing changed.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model.tasks

import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentation
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.UpdatedPosition
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.updatePathPoints
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.updateWaypointPath
import com.brivirel.flight.tracker.util.toCurrentPosition
import kotlin.coroutines.cancellation.CancellationException

abstract class PositionUpdateTask(
    val flightsManager: FlightsManager,
    val targetId: String?,
    val getCurrentFlights: () -> List<FlightRepresentation>
) : SuspendTask {

    /**
     * Any exception other than cancellation becomes null, which ends the current updateFlights pass.
     */
    suspend fun fetchFlightData(id: String?): FlightData? = try {
        // A null id makes !! throw a NullPointerException, which the generic catch also turns into
        // null.
        flightsManager.fetchFlightPosition(id!!)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        null
    }

    suspend fun updateFlights(immediate: Boolean) {
        val flights = getCurrentFlights()
        for (flight in flights) {
            if (flight.pin?.isSelected != true && flight.flight.id != targetId) {
                continue
            }

            val flightData = fetchFlightData(flight.flight.id) ?: return
            // Compares only reportTime, so a matching report time, including null on both sides,
            // counts as unchanged.
            val isPositionChanged = flight.flight.position?.reportTime != flightData.position?.reportTime
            // Update flight if we receive an expanded flight after receiving an update without expanded path.
            val isTrackChanged = flightData.flight.positions != null && flight.flight.flight.positions == null
            if (isPositionChanged || isTrackChanged) {
                // Checked against the old data before the assignment below, so a newly arrived
                // track does not move the position in this pass.
                if (flight.flight.flight.positions != null) {
                    flightData.position?.toCurrentPosition()?.let {
                        // Immediate mode applies the position and drops any queued one. Otherwise
                        // the position is queued with the current time for updateWaypointPath to
                        // prefer.
                        if (immediate) {
                            flight.currentPosition = it
                            flight.updatedPosition = null
                        } else {
                            flight.updatedPosition = UpdatedPosition(currentPosition = it)
                        }
                    }
                }
                flight.flight = flightData
            }

            flight.updatePathPoints()
            flight.updateWaypointPath()
        }
    }
}
