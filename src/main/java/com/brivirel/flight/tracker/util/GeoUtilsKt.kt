/*
 * Map geometry for moving aircraft: bearings, angle gaps, distances, bounds and DMS text for
 * coordinates, plus motion steps for CurrentPosition. predictPosition, advancePosition and
 * buildWaypoints each derive a distance from speed or remaining animation time, pick a heading,
 * and move the point with SphericalUtil.computeOffset. The private heading helpers
 * angularDistance, rotateHeading and smoothHeading turn a course toward a target bearing by a
 * bounded step each call. Headings are degrees clockwise from north, kept in 0..360 by
 * bearingBetween.
 */
package com.brivirel.flight.tracker.util

import android.location.Location
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.CurrentPosition
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.UpdatedPosition
import com.brivirel.weatherlive.core.repository.base.unit.SpeedUnit
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import kotlin.math.abs

/**
 * An empty list gives true, because all() holds when there are no elements.
 */
fun LatLngBounds.containsAllPoints(coordinates: List<Coordinate>): Boolean {
    return coordinates.all { contains(it.toLatLng()) }
}

/**
 * Returns a formatted coordinate pair where each numeric component is normalized
 * to standard digits (0–9) thanks to [String.normalizeDigits].
 *
 * Format ensures hemisphere and directional prefixes are always visible:
 * - Latitude: `N dd°mm'ss"` or `S dd°mm'ss"`
 * - Longitude: `E dd°mm'ss"` or `W dd°mm'ss"`
 */
fun Coordinate.toDmsPair(): Pair<String, String> {
  // Zero latitude or longitude counts as N or E.
  val latSign = if (latitude < 0) "S" else "N"
  val lonSign = if (longitude < 0) "W" else "E"

  // Signs are dropped because the hemisphere letter carries them; otherwise Location.convert would
  // put a minus sign on the degrees.
  val latAbs = abs(latitude)
  val lonAbs = abs(longitude)

  // Android returns something like "29:7:11.640" or locale equivalent
  fun splitDms(s: String): List<String> =
      s.split(Regex(":")).dropLastWhile { it.isEmpty() }

  // Returns "dd°mm'ss""
  fun formatDmsComponent(value: Double): String {
    // FORMAT_SECONDS gives degrees:minutes:seconds, so indexes 0..2 exist; e.g. 29.1199 gives
    // about 29:7:11.64, then 29°7'11.64".
    val raw = Location.convert(value, Location.FORMAT_SECONDS)
    val parts = splitDms(raw)
    val deg = parts[0]
    val min = parts[1]
    val sec = parts[2]

    // ✅ no zero-padding for degrees
    return "${deg}°${min}'${sec}\""
  }

  val latText = "$latSign ${formatDmsComponent(latAbs)}"
  val lonText = "$lonSign ${formatDmsComponent(lonAbs)}"

  // Normalizing the whole text turns any locale digits from Location.convert into 0–9.
  return latText.normalizeDigits() to lonText.normalizeDigits()
}

fun bearingBetween(from: LatLng, to: LatLng): Double {
  // computeHeading returns -180..180; adding 360 to negatives maps e.g. -90 (west) to 270.
  val bearing = SphericalUtil.computeHeading(from, to)
  return if (bearing < 0) bearing + 360 else bearing // Normalize to 0–360
}

/**
 * Returns the signed difference in degrees from [currentAngle] to [targetAngle].
 */
private fun angleDifference(currentAngle: Double, targetAngle: Double): Double {
  // Adding 540 before the second modulo keeps the value positive, giving -180..180 after
  // subtracting 180; e.g. current 350, target 10: (-340 % 360 + 540) % 360 - 180 = 20.
  return ((targetAngle - currentAngle) % 360 + 540) % 360 - 180
}

/**
 * A null course counts as 0 (north), and only the size of the gap is compared, so maxAngle is a
 * strict half-width on either side of the bearing.
 */
fun CurrentPosition.isHeadingTowards(toCoordinate: Coordinate, maxAngle: Double): Boolean {
  val current = course ?: 0
  val bearingTo = bearingBetween(coordinate.toLatLng(), toCoordinate.toLatLng())
  val angle = angleDifference(bearingTo, current.toDouble())
  return abs(angle) < maxAngle
}

fun Coordinate.isWithinDistance(toCoordinate: Coordinate, maxDistance: Double): Boolean {
  // Great-circle distance in meters; the bound is inclusive.
  val distance = SphericalUtil.computeDistanceBetween(this.toLatLng(), toCoordinate.toLatLng())
  return distance <= maxDistance
}

fun CurrentPosition.predictPosition(
  updatedPosition: UpdatedPosition,
  moveAnimationDuration: Long,
  updateDelay: Long
): CurrentPosition {
  // Part of the move animation not yet elapsed since the update arrived; e.g. a 10000 ms animation
  // updated 4000 ms ago leaves 6000.
  val restDuration =
      moveAnimationDuration - (System.currentTimeMillis() - updatedPosition.updateTime)
  // When no more than one update delay remains, the reported position is used directly.
  if (restDuration <= updateDelay) {
    return updatedPosition.currentPosition
  }

  val distance = SphericalUtil.computeDistanceBetween(
    coordinate.toLatLng(),
    updatedPosition.currentPosition.coordinate.toLatLng()
  )
  // The remaining distance is spread evenly over the rest time and one delay's share is taken;
  // e.g. 600 m, 6000 ms rest, 1000 ms delay gives 100 m.
  val nextDistance = distance /
      (restDuration.toDouble() / 1000.0) *
      (updateDelay.toDouble() / 1000.0)
  val predictedCoordinate = SphericalUtil.computeOffset(
    coordinate.toLatLng(),
    nextDistance,
    bearingBetween(
      coordinate.toLatLng(),
      updatedPosition.currentPosition.coordinate.toLatLng()
    )
  ).toCoordinateFromLatLng()
  var predictedCourse = updatedPosition.currentPosition.course
  val currentCourse = course
  if (currentCourse != null && predictedCourse != null) {
    // The course gap is split the same way: 6 delays left with courses 350 and 20 (30 apart)
    // rotates 5 degrees, to 355, through north.
    val timeToTravelDistance = restDuration.toDouble() / updateDelay.toDouble()
    val diff = angularDistanceInt(currentCourse, predictedCourse) / timeToTravelDistance
    predictedCourse = rotateHeading(
      currentCourse.toDouble(),
      predictedCourse.toDouble(),
      diff
    ).toInt()
  }

  // copy keeps speed and any other fields; only coordinate and course change.
  return copy(
    coordinate = predictedCoordinate,
    course = predictedCourse
  )
}

/**
 * tickRate multiplies meters per second, so it acts as a duration in seconds.
 */
fun distanceTravelled(speedKnots: Double, tickRate: Double): Double {
  val speedMps = SpeedUnit.KNOTS.toMeterPerSecond(speedKnots)
  return speedMps * tickRate
}

fun CurrentPosition.advancePosition(tickRate: Double, coordinate: Coordinate? = null): CurrentPosition {
  // Without a speed the position is returned unchanged.
  val speedKnots = speed ?: return this
  val distanceMeters = distanceTravelled(speedKnots, tickRate)
  // A given coordinate steers this step toward it; otherwise the course is kept, or 0 when null.
  val heading = coordinate?.let {
    bearingBetween(this.coordinate.toLatLng(), it.toLatLng())
  } ?: (course ?: 0).toDouble()

  val nextLatLng = SphericalUtil.computeOffset(this.coordinate.toLatLng(), distanceMeters, heading)

  // Built anew rather than copied, so only coordinate, speed and course carry over; the heading is
  // truncated to whole degrees.
  return CurrentPosition(
    coordinate = nextLatLng.toCoordinateFromLatLng(),
    speed = speed,
    course = heading.toInt()
  )
}

/**
 * Turns at most turnRate degrees; a gap below turnRate snaps to the target, e.g. 88 toward 90 at
 * rate 5 gives 90.
 */
private fun smoothHeading(currentHeading: Double, targetHeading: Double, turnRate: Double): Double {
  val angleDiff = angularDistance(currentHeading, targetHeading)
  if (abs(angleDiff) < turnRate) {
    return targetHeading // Snap directly if angle diff is small
  }
  return rotateHeading(currentHeading, targetHeading, turnRate)
}

/**
 * The smaller angle between two headings in degrees, 0..180; e.g. 350 and 10 are 20 apart.
 */
private fun angularDistance(firstHeading: Double, secondHeading: Double): Double {
  val diff = abs(firstHeading - secondHeading) % 360
  return if (diff > 180) 360 - diff else diff
}

private fun angularDistanceInt(firstHeading: Int, secondHeading: Int): Int =
  angularDistance(firstHeading.toDouble(), secondHeading.toDouble()).toInt()

/**
 * Goes the shorter way: a gap of 180 or more turns the other way and wraps through 0/360, e.g. 10
 * toward 350 at rate 5 gives 5.
 */
private fun rotateHeading(currentHeading: Double, targetHeading: Double, turnRate: Double): Double =
    if (targetHeading > currentHeading) {
      if (targetHeading - currentHeading >= 180) {
        (currentHeading - turnRate).let { if (it < 0.0) it + 360 else it }
      } else {
        currentHeading + turnRate
      }
    } else {
      if (currentHeading - targetHeading >= 180) {
        (currentHeading + turnRate).let { if (it > 360) it - 360 else it }
      } else {
        currentHeading - turnRate
      }
    }

/**
 * Each waypoint is one tick ahead along the heading, which turns at most turnRate per tick toward
 * the target; once aligned within turnRate, the target itself ends the list, which is empty
 * without a speed.
 */
fun CurrentPosition.buildWaypoints(
  targetCoordinate: Coordinate,
  tickRate: Double,
  turnRate: Double
): List<Coordinate> {
  val waypoints = mutableListOf<Coordinate>()
  val speedKnots = speed ?: return waypoints

  val start = coordinate.toLatLng()
  val end = targetCoordinate.toLatLng()

  val targetHeading = bearingBetween(start, end)
  var currentHeading = course?.toDouble() ?: 0.0

  // The first turn happens before the check below, so an initial gap up to about twice turnRate
  // still goes straight to the target.
  currentHeading = smoothHeading(currentHeading, targetHeading, turnRate)

  // If can align within 1 tick — go directly to the final coordinate
  if (angularDistance(targetHeading, currentHeading) <= turnRate) {
    waypoints.add(targetCoordinate)
    return waypoints
  }

  // The first point lies one tick along the already turned heading.
  var intermediate = SphericalUtil.computeOffset(start, distanceTravelled(speedKnots, tickRate), currentHeading)

  while (true) {
    waypoints.add(intermediate.toCoordinateFromLatLng())
    val distanceMeters = distanceTravelled(speedKnots, tickRate)
    intermediate = SphericalUtil.computeOffset(intermediate, distanceMeters, currentHeading)

    // The bearing is taken again from each new point, so the heading keeps following the target as
    // the path curves.
    val bearingToEnd = bearingBetween(intermediate, end)
    currentHeading = smoothHeading(currentHeading, bearingToEnd, turnRate)

    if (angularDistance(bearingToEnd, currentHeading) <= turnRate) {
      waypoints.add(targetCoordinate) // lock-in final target
      break
    }
  }

  return waypoints
}

/**
 * LatLngBounds.Builder.build throws IllegalStateException when no point was included, so the list
 * must not be empty.
 */
fun List<Coordinate>.boundsOf(): LatLngBounds {
  return LatLngBounds.builder().apply {
    forEach { include(it.toLatLng()) }
  }.build()
}
