package com.brivirel.flight.tracker.ui.fragments.map.flights.model.data

import com.brivirel.flight.tracker.data.model.AirGroundStatus
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.time.ElapsedTimeTracker
import com.brivirel.flight.tracker.util.isWithinDistance

/**
 * Represents the data needed to display a flight on a map
 */
data class FlightRepresentation(
    override val id: String,
    override var pin: Pin?,
    var flight: FlightData,
    var currentPosition: CurrentPosition?,
    var updatedPosition: UpdatedPosition? = null,
    var previousPathPoints: List<PathData> = emptyList(),
    var nextPathPoints: List<Coordinate> = emptyList(),
    var predictedPathPoints: List<Coordinate> = emptyList(),
    var nextPredictedPositionIndex: Int = 0
) : MapRepresentation(id, pin) {

  /**
   * Cached flights are never outdated; otherwise a flight is outdated when it is not active,
   * its last position report is too old, it is slow or on the ground, or it is near its last waypoint.
   */
  fun isOutdated(timeManager: ElapsedTimeTracker): Boolean {
    // Checked first, so a cached flight is kept even when its status is not active.
    if (flight.cached) return false
    if (flight.flight.status != FlightStatus.ACTIVE) return true
    val elapsedTime = timeManager.getServerTime()
    // A missing report time counts as 0, so any elapsed time above 300 marks the flight outdated.
    if (elapsedTime != null && (elapsedTime.toLong() - (flight.position?.reportTime
            ?: 0)) > 300
    ) return true
    // Parsed as (speed ?: 0) < 5, so a flight with no position counts as slow.
    if (flight.position?.speed ?: 0 < 5) return true
    if (flight.airGround === AirGroundStatus.GROUND) return true
    val waypoints = flight.flight.waypoints
    // Outdated when the current position is within 300 of the last waypoint; no current position
    // means not outdated.
    if (!waypoints.isNullOrEmpty()
        && currentPosition?.coordinate?.let { it.isWithinDistance(waypoints.last(), 300.0) }
          ?: false
    )
      return true
    return false
  }
}
