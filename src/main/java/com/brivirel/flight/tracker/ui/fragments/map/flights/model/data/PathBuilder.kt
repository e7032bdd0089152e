/*
 * Builds the path data of a FlightRepresentation: previousPathPoints as segments from the recorded
 * track or first waypoint up to the current position, nextPathPoints as waypoint endpoints, and
 * predictedPathPoints from an advanced position toward the last waypoint. updatePathPoints fills
 * the past segments before checking whether they are empty for the endpoints. updateWaypointPath
 * builds the prediction and prefers a queued updatedPosition over currentPosition.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model.data

import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.util.advancePosition
import com.brivirel.flight.tracker.util.buildWaypoints
import com.brivirel.flight.tracker.util.isWithinDistance
import com.brivirel.flight.tracker.util.toLocation

/**
 * A landing prediction is one point from advancePosition(30.0), then the buildWaypoints points
 * from that point to the destination coordinate.
 */
private fun buildLandingPath(
    position: CurrentPosition,
    coordinate: Coordinate
): List<Coordinate> = buildList {
    val predictedPosition = position.advancePosition(30.0)
    add(predictedPosition.coordinate)
    addAll(predictedPosition.buildWaypoints(coordinate, 30.0, 40.0))
}

/**
 * Chooses the prediction by the distanceTo result. Below 10000.0 it is just an advanced point and
 * the destination. Below 300000.0 it is a 120.0 advance plus waypoints. Otherwise it is a 300.0
 * advance with waypoints built using 60.0. For example, a distance of 5000.0 yields exactly two
 * points, while 250000.0 takes the middle branch.
 */
private fun buildCruisePath(position: CurrentPosition, coordinate: Coordinate): List<Coordinate> {
    val coordLocation = position.coordinate.toLocation()
    val targetLocation = coordinate.toLocation()
    val distance = coordLocation.distanceTo(targetLocation)
    return buildList {
        when {
            distance < 10000.0 -> {
                add(position.advancePosition(60.0).coordinate)
                add(coordinate)
            }

            distance < 300000.0 -> {
                val predictedPosition = position.advancePosition(120.0)
                add(predictedPosition.coordinate)
                addAll(predictedPosition.buildWaypoints(coordinate, 30.0, 40.0))
            }

            else -> {
                val predictedPosition = position.advancePosition(300.0)
                add(predictedPosition.coordinate)
                addAll(
                    predictedPosition.buildWaypoints(coordinate, 60.0, 40.0
                    )
                )
            }
        }
    }
}

/**
 * Runs only for exactly two waypoints. The first waypoint is included only when no past segments
 * exist, so for a flight with a drawn past path this is just the last waypoint.
 */
private fun FlightRepresentation.fillWaypointEndpoints() {
    val waypoints = flight.flight.waypoints ?: return
    if (waypoints.size != 2) {
        return
    }
    nextPathPoints = buildList {
        if (previousPathPoints.isEmpty()) {
            add(waypoints.first())
        }
        add(waypoints.last())
    }
}

fun FlightRepresentation.updatePathPoints() {
    updatePositionPath(this)
    fillWaypointEndpoints()
}

fun FlightRepresentation.updateWaypointPath() {
    val waypoints = flight.flight.waypoints ?: return
    if (waypoints.size != 2) {
        return
    }

    // Falls back from the queued update to the current position. With neither, the prediction is
    // only the last waypoint.
    val position = updatedPosition?.currentPosition ?: currentPosition ?: run {
        predictedPathPoints = listOf(waypoints.last())
        nextPredictedPositionIndex = 0
        return
    }

    predictedPathPoints = if (flight.isLanding == true) {
        buildLandingPath(position, waypoints.last())
    } else {
        buildCruisePath(position, waypoints.last())
    }
    // Reset to 0 because the list it indexes was just replaced.
    nextPredictedPositionIndex = 0
}

/**
 * A known track takes precedence. Without one, the past path is a straight segment from the first
 * waypoint.
 */
private fun updatePositionPath(flight: FlightRepresentation) = with(flight) {
    val positions = flight.flight.flight.positions
    if (positions != null) {
        buildPositionPath(flight, positions)
    } else {
        buildWaypointPath(flight)
    }
}

private fun buildPositionPath(flight: FlightRepresentation, positions: List<Coordinate>): Unit =
    with(flight) {
        val position = currentPosition
        // A missing current position clears the past path even when a track exists.
        if (position == null) {
            previousPathPoints = emptyList()
            return
        }

        previousPathPoints = buildList {
            val waypoints = flight.flight.flight.waypoints
            if (waypoints != null && waypoints.isNotEmpty() && positions.isNotEmpty()) {
                // Bridge the gap between the first waypoint and a track that starts far from it.
                if (!positions[0].isWithinDistance(waypoints[0], 10000.0)) {
                    add(PathData(listOf(waypoints[0], positions[0]), PathType.Unknown))
                }
            }

            val pathPoints = buildList {
                addAll(positions)
                add(position.coordinate)
            }
            // For positions [A, B] and current position C, this is one Normal segment A, B, C.
            add(PathData(pathPoints, PathType.Normal))
        }
    }

private fun buildWaypointPath(flight: FlightRepresentation): Unit = with(flight) {
    val waypoints = flight.flight.flight.waypoints
    if (waypoints == null) {
        previousPathPoints = emptyList()
        return
    }

    // An empty list or a null currentPosition returns without assigning, so previousPathPoints
    // keeps its earlier value. Only a null list clears it.
    if (waypoints.isEmpty()) {
        return
    }

    val position = currentPosition ?: return

    previousPathPoints = buildList {
        add(
            PathData(
                listOf(
                    waypoints[0], position.coordinate
                ), PathType.Normal
            )
        )
    }
}
