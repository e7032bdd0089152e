/*
 * Groups a representation with its past path segments, next path coordinates and a hasFlight flag.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model.data

import com.brivirel.flight.tracker.data.model.Coordinate

data class WaypointData(
    val previousPathPoints: List<PathData>,
    val nextPathPoints: List<Coordinate>,
    val hasFlight: Boolean,
    val representation: FlightRepresentation
)
