/*
 * Splits a flight's route into a travelled part and a remaining part for drawing on the map,
 * joining the two at the live position when one exists. The completed list holds path segments and
 * the remaining list holds bare coordinates, and both are wrapped in WaypointData along with a
 * flag for whether a live position was present. The function returns null when there is neither a
 * past nor a future point to show.
 */
package com.brivirel.flight.tracker.ui.fragments.map.util

import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.CurrentPosition
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentation
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.PathData
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.WaypointData

fun FlightRepresentation.toWaypointData(): WaypointData? {
    val completed = mutableListOf<PathData>()
    val remaining = mutableListOf<Coordinate>()

    val pastPointsData = this.previousPathPoints
    val currentPositionData: CurrentPosition? = this.currentPosition
    val remainingPoints = this.nextPathPoints
    val waypoints = this.flight.flight.waypoints

    if (pastPointsData.isNotEmpty()) {
        completed.addAll(pastPointsData.subList(0, pastPointsData.size))
        // With a live position, the last past segment is copied with that coordinate appended, and
        // the same coordinate then starts the remaining route, so the two lines meet at the
        // aircraft.
        if (currentPositionData != null) {
            val lastPath = pastPointsData.last()
            val extendedCoordinates = pastPointsData.last().coordinates.toMutableList().apply {
                add(currentPositionData.coordinate)
            }
            completed.add(lastPath.copy(coordinates = extendedCoordinates))

            remaining.add(currentPositionData.coordinate)
        }
        // Without a live position the remaining route starts at the first waypoint
        if (currentPositionData == null && waypoints != null && waypoints.isNotEmpty()) {
            remaining.add(waypoints[0])
        }
    }
    // The remaining points are always appended after any joining coordinate chosen above, so, for
    // example, a live position P and next points [A, B] give a remaining route of [P, A, B].
    return if (pastPointsData.isNotEmpty()) {
        remaining.addAll(remainingPoints)
        WaypointData(completed, remaining, currentPositionData != null, this)
    } else {
        // With no past points, there is nothing to join, so completed stays empty; for example,
        // next points [A, B] give remaining [A, B] with the flag false, while empty next points
        // give null.
        if (remainingPoints.isNotEmpty()) {
            remaining.addAll(remainingPoints)
            WaypointData(completed, remaining, currentPositionData != null, this)
        } else {
            null
        }
    }
}
