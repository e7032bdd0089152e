/*
 * Pairs a run of path coordinates with the PathType they share.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model.data

import com.brivirel.flight.tracker.data.model.Coordinate

data class PathData(val coordinates: List<Coordinate>, val pathType: PathType)
