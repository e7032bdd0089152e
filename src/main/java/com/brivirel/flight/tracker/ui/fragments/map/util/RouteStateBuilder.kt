/*
 * Turns a representation's passed segments, live position and upcoming points into the
 * WaypointData that updateRoute draws, or null when both point lists are empty.
 */
package com.brivirel.flight.tracker.ui.fragments.map.util

import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentation
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.PathData
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.WaypointData

/**
 * Строит [WaypointData] для отрисовки маршрута на карте; null, если рисовать нечего.
 */
fun FlightRepresentation.buildRouteState(): WaypointData? {
    val prevPathPoints = mutableListOf<Coordinate>()
    val previousPath = mutableListOf<PathData>()

    val lastPath = previousPathPoints
    val currentPos = currentPosition
    val afterPath = nextPathPoints

    val waypoints = flight.flight.waypoints
    val emptyPrevPath = lastPath.isEmpty()
    if (emptyPrevPath.not()) {
        previousPath.addAll(lastPath.subList(0, lastPath.size))
        // Given a live position, a copy of the last segment extended to it is appended: segments A
        // and B with position c give A, B and B plus c.
        if (currentPos != null) {
            val lastPathPoints = lastPath.last()
            val currentPath = lastPath.last().coordinates.toMutableList().apply {
                add(currentPos.coordinate)
            }
            previousPath.add(lastPathPoints.copy(coordinates = currentPath))
            prevPathPoints.add(currentPos.coordinate)
        } else if (waypoints != null && waypoints.isNotEmpty()) {
            prevPathPoints.add(waypoints[0])
        }
        prevPathPoints.addAll(afterPath)
    } else if (afterPath.isNotEmpty()) {
        prevPathPoints.addAll(afterPath)
    } else {
        return null
    }

    return WaypointData(previousPath, prevPathPoints, currentPos != null, this)
}
