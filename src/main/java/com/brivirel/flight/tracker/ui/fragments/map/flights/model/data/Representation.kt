/*
 * Extension functions on FlightRepresentation decide when a tracked flight should be dropped and
 * rebuild the point lists drawn for it: the path already covered, the remaining path and a
 * predicted path. updatePathPoints fills previousPathPoints first, then nextPathPoints, which
 * reads it. updatePredictedPathPoints only acts when there are exactly two waypoints. It projects
 * forward from updatedPosition when present, otherwise from currentPosition, and resets
 * nextPredictedPositionIndex to 0.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model.data

import com.brivirel.flight.tracker.data.model.AirGround
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.time.TimeManager
import com.brivirel.flight.tracker.util.isNearToCoordinate
import com.brivirel.flight.tracker.util.newPositionAfterSec
import com.brivirel.flight.tracker.util.pathToPosition
import com.brivirel.flight.tracker.util.toLocation

/**
 * Checks run in order and the first match decides, so a cached flight is never expired, even if
 * inactive or on the ground.
 */
internal fun FlightRepresentation.isExpired(
    timeManager: TimeManager
): Boolean {
    if (flight.cached) return false

    if (flight.flight.status != FlightStatus.ACTIVE) return true

    val serverTimestamp = timeManager.serverTimestamp
    if (serverTimestamp != null) {
        // A missing position counts as report time 0, so it is outdated whenever the server
        // timestamp exceeds 300; with no server timestamp this check is skipped.
        val outdated = serverTimestamp.toLong() - (flight.position?.reportTime ?: 0L) > 300L
        if (outdated) return true
    }

    // A missing speed counts as 0, so such a flight is expired.
    if ((flight.position?.speed ?: 0) < 5) return true

    if (flight.airGround == AirGround.GROUND) return true

    // The flight counts as arrived when its current coordinate is within 300 of the last waypoint;
    // an empty waypoint list or no current position never counts as arrived.
    flight.flight.waypoints?.let { waypoints ->
        val isFlown = currentPosition?.coordinate?.let { coordinate ->
            waypoints.lastOrNull()?.let { isNearToCoordinate(coordinate, it, 300.0) }
        } ?: false
        if (isFlown) return true
    }

    return false
}

internal fun FlightRepresentation.updatePathPoints() {
    // The order matters because updateNextPathPoints decides whether to add the origin by reading
    // previousPathPoints.
    updatePreviousPathPoints()
    updateNextPathPoints()
}

private fun FlightRepresentation.updatePreviousPathPoints() {
    // Reported positions take precedence, and waypoints are used only when positions is null.
    flight.flight.positions?.let {
        updatePreviousPathPointsForPositions(it)
    } ?: run {
        updatePreviousPathPointsForWaypoints()
    }
}

private fun FlightRepresentation.updatePreviousPathPointsForPositions(positions: List<Coordinate>) {
    currentPosition?.let { currentPosition ->
        val pathData = ArrayList<PathData>()

        flight.flight.waypoints?.let { waypoints ->
            if (waypoints.isEmpty() || positions.isEmpty()) return@let

            // When the first reported position is not within 10_000 of the origin waypoint, an
            // Unknown segment bridges that gap before the Normal track.
            if (!isNearToCoordinate(positions[0], waypoints[0], 10_000.0)) {
                val route = listOf(waypoints[0], positions[0])
                pathData.add(PathData(route, PathType.Unknown))
            }
        }

        val allPositions = ArrayList<Coordinate>()
        allPositions.addAll(positions)
        // The track ends at the aircraft; with empty positions the Normal segment holds only the
        // current coordinate.
        allPositions.add(currentPosition.coordinate)

        pathData.add(PathData(allPositions, PathType.Normal))

        previousPathPoints = pathData
    }

    // Clearing here keeps stale segments from remaining once the current position disappears.
    if (currentPosition == null) {
        previousPathPoints = emptyList()
    }
}

private fun FlightRepresentation.updatePreviousPathPointsForWaypoints() {
    flight.flight.waypoints?.let { waypoints ->
        if (waypoints.isEmpty()) return@let

        currentPosition?.let { currentPosition ->
            val previousData = PathData(listOf(waypoints[0], currentPosition.coordinate), PathType.Normal)
            previousPathPoints = listOf(previousData)
        }
    }

    // Only null waypoints clear the path; an empty list or a missing current position leaves the
    // old value.
    if (flight.flight.waypoints == null) {
        previousPathPoints = emptyList()
    }
}

private fun FlightRepresentation.updateNextPathPoints() {
    // Other waypoint counts leave nextPathPoints unchanged. The origin is added only when no
    // previous path exists, so the line still starts somewhere.
    if (flight.flight.waypoints?.size == 2) {
        val points = ArrayList<Coordinate>()
        if (previousPathPoints.isEmpty()) {
            points.add(flight.flight.waypoints.first())
        }
        points.add(flight.flight.waypoints.last())

        nextPathPoints = points
    }
}

internal fun FlightRepresentation.updatePredictedPathPoints() {
    if (flight.flight.waypoints?.size == 2) {
        val flightPosition = updatedPosition?.currentPosition ?: currentPosition

        flightPosition?.let { position ->
            predictedPathPoints = if (flight.isLanding == true) {
                buildLandingPath(position, flight.flight.waypoints.last())
            } else {
                buildNormalPath(position, flight.flight.waypoints.last())
            }
        }

        if (flightPosition == null) {
            // With no position at all, the prediction is just the destination.
            predictedPathPoints = listOf(flight.flight.waypoints.last())
        }

        // Points are consumed from the start again after each rebuild.
        nextPredictedPositionIndex = 0
    }
}

private fun buildLandingPath(
    flightPosition: CurrentPosition,
    lastPoint: Coordinate
): List<Coordinate> {
    val newPositions = ArrayList<Coordinate>()

    val newPosition = newPositionAfterSec(flightPosition, 30.0)
    newPositions.add(newPosition.coordinate)
    newPositions.addAll(pathToPosition(newPosition, lastPoint, 30.0, 40.0))

    return newPositions
}

private fun buildNormalPath(
    flightPosition: CurrentPosition,
    lastPoint: Coordinate
): List<Coordinate> {
    val newPositions = ArrayList<Coordinate>()

    val distance = flightPosition.coordinate.toLocation().distanceTo(lastPoint.toLocation())
    // For example, a distance of 50_000 takes the middle branch: project with 120.0, then
    // pathToPosition with 30.0 and 40.0.
    when {
        // Close to the destination, the path is a single projected point followed directly by the
        // destination, with no intermediate points.
        distance < 10_000f -> {
            val newPosition = newPositionAfterSec(flightPosition, 60.0)
            newPositions.add(newPosition.coordinate)
            newPositions.add(lastPoint)
        }
        distance < 300_000f -> {
            val newPosition = newPositionAfterSec(flightPosition, 120.0)
            newPositions.add(newPosition.coordinate)
            newPositions.addAll(pathToPosition(newPosition, lastPoint, 30.0, 40.0))
        }
        else -> {
            val newPosition = newPositionAfterSec(flightPosition, 300.0)
            newPositions.add(newPosition.coordinate)
            newPositions.addAll(pathToPosition(newPosition, lastPoint, 60.0, 40.0))
        }
    }

    return newPositions
}
