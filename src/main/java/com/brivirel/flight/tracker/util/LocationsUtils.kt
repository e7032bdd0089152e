/*
 * Geometry helpers for flight markers: bounds from coordinates, degree-minute-second text, and
 * predicted or animated positions. Points move with SphericalUtil.computeOffset by knot speeds
 * converted to metres, along headings kept in 0..360. moveToPosition eases a marker toward a
 * received UpdatedPosition by one tick per call. pathToPosition builds a path that turns at most
 * threshold degrees per step, using nearestHeading and the private Double.correctedHeading.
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
 * LatLngBounds.Builder.build() throws IllegalStateException when nothing was included, so an empty
 * list fails here.
 */
fun List<Coordinate>.toBounds(): LatLngBounds {
    val boundsBuilder = LatLngBounds.builder()
    forEach { boundsBuilder.include(it.toLatLng()) }
    return boundsBuilder.build()
}

/**
 * An empty list gives true.
 */
fun LatLngBounds.containsAll(coordinates: List<Coordinate>): Boolean {
    coordinates.forEach {
        if (!contains(it.toLatLng())) {
            return false
        }
    }
    return true
}

/**
 * The sign only picks S/N or W/E. The absolute value goes to Location.convert with FORMAT_SECONDS,
 * and its colon-separated parts fill degrees, minutes and seconds, e.g. latitude -33.5 gives S
 * 33°30'0".
 */
fun Coordinate.convertToDegree(): Pair<String, String> {
    val latBuilder = StringBuilder()
    if (latitude < 0) {
        latBuilder.append("S ")
    } else {
        latBuilder.append("N ")
    }
    val latitudeDegrees =
        Location.convert(
            abs(latitude), Location.FORMAT_SECONDS
        ).split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    latBuilder.append(latitudeDegrees[0])
    latBuilder.append("°")
    latBuilder.append(latitudeDegrees[1])
    latBuilder.append("'")
    latBuilder.append(latitudeDegrees[2])
    latBuilder.append("\"")

    val lonBuilder = StringBuilder()
    if (longitude < 0) {
        lonBuilder.append("W ")
    } else {
        lonBuilder.append("E ")
    }
    val longitudeDegrees =
        Location.convert(
            abs(longitude), Location.FORMAT_SECONDS
        ).split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
    lonBuilder.append(longitudeDegrees[0])
    lonBuilder.append("°")
    lonBuilder.append(longitudeDegrees[1])
    lonBuilder.append("'")
    lonBuilder.append(longitudeDegrees[2])
    lonBuilder.append("\"")
    // Arabic-Indic digits are mapped to ASCII before the pair (latitude text, longitude text) is
    // returned.
    return latBuilder.toString().convertNumbersToEnglish() to lonBuilder.toString().convertNumbersToEnglish()
}

/**
 * The receiver is a speed in knots; converted to metres per second and multiplied by sec, it gives
 * the metres travelled in that time.
 */
fun Double.distanceAfterSecFromKnot(sec: Double): Double {
    return SpeedUnit.KNOTS.toMeterPerSecond(this) * sec
}

/**
 * Without speed the receiver is returned unchanged. Otherwise it moves speed×sec metres, aimed
 * straight at nextKnownPoint when given, else along course (0, north, if null); that heading,
 * truncated to Int, becomes the new course.
 */
fun CurrentPosition.newPositionAfterSec(
    sec: Double,
    nextKnownPoint: Coordinate? = null
): CurrentPosition {
    return if (speed != null) {
        val speedValue = speed.toDouble()
        val distance = speedValue.distanceAfterSecFromKnot(sec)

        val heading = if (nextKnownPoint != null) {
            correctedHeading(coordinate.toLatLng(), nextKnownPoint.toLatLng())
        } else {
            course?.toDouble() ?: 0.0
        }

        CurrentPosition(
            coordinate = SphericalUtil.computeOffset(
                coordinate.toLatLng(), distance, heading
            ).toCoordinateFromLatLng(),
            speed = speed,
            course = heading.toInt()
        )
    } else {
        this
    }
}

/**
 * Advances one tick of delay ms toward updatedPosition, which is due duration ms after its
 * updateTime. The remaining distance is split evenly over the remaining time, e.g. 1000 m and 5 s
 * left with delay 100 gives 200 m/s × 0.1 s = 20 m this tick.
 */
fun CurrentPosition.moveToPosition(
    updatedPosition: UpdatedPosition,
    duration: Long,
    delay: Long
): CurrentPosition {
    val durationFromUpdate = System.currentTimeMillis() - updatedPosition.updateTime

    // Within one tick of the deadline the target is returned as is. With delay ≥ 0, the other
    // branch always has positive remaining time, so the divisions below never see zero.
    return if (duration - durationFromUpdate <= delay) {
        updatedPosition.currentPosition
    } else {
        val timeToNewPositionSec = (duration - durationFromUpdate) / 1000.0
        val distanceToNextPosition = SphericalUtil.computeDistanceBetween(
            coordinate.toLatLng(), updatedPosition.currentPosition.coordinate.toLatLng()
        )
        val distancePerTick =
            (distanceToNextPosition / (timeToNewPositionSec)) * (delay / 1000.0)
        val bearingToNewPosition = correctedHeading(
            coordinate.toLatLng(),
            updatedPosition.currentPosition.coordinate.toLatLng()
        )
        val newCoordinate = SphericalUtil.computeOffset(
            coordinate.toLatLng(), distancePerTick, bearingToNewPosition
        ).toCoordinateFromLatLng()
        val courseValue = course
        val nextCourseValue = updatedPosition.currentPosition.course

        // The course turns the shorter way in equal steps, e.g. 350 toward 10 with 20 ticks left:
        // 20° / 20 = 1° per tick, giving 351. If either course is null, the target's course is
        // used directly.
        val correctCourse = if (courseValue != null && nextCourseValue != null) {
            val angleBetween = lowerAngleBetweenAngles(courseValue, nextCourseValue)
            val angleDeltaPerTick = angleBetween / ((duration - durationFromUpdate).toDouble() / delay.toDouble())

            courseValue.toDouble().correctedHeading(nextCourseValue.toDouble(), angleDeltaPerTick)
                .toInt()
        } else {
            nextCourseValue
        }
        copy(coordinate = newCoordinate, course = correctCourse)
    }
}

/**
 * Get list of all points from current location to target where we think plane can be
 * @param time - seconds of distance from previous point
 * @param threshold - acceptable difference between previous heading and next calculated
 */
fun CurrentPosition.pathToPosition(
    toCoordinate: Coordinate,
    time: Double,
    threshold: Double
): List<Coordinate> {
    // Without speed the list is empty. Points are speed×time metres apart, and the heading turns
    // at most threshold per step. E.g. with course 0, bearing 15 and threshold 10, the heading
    // steps to 10 and the gap of 5 is ≤ 10, so only the target is returned; with bearing 25 the
    // gap stays 15 and the loop runs.
    val locations = ArrayList<Coordinate>()
    speed?.let { speedValue ->
        speedValue.toDouble().let { speedDoubleValue ->
            val currentCourse = course ?: 0
            val fromLatLon = coordinate.toLatLng()
            val toLatLng = toCoordinate.toLatLng()
            val correctCourse = correctedHeading(fromLatLon, toLatLng)
            var assumedHeading = nearestHeading(
                currentCourse.toDouble(), correctCourse, threshold
            )
            if (lowerAngleBetweenAngles(correctCourse, assumedHeading) <= threshold) {
                locations.add(toCoordinate)
            } else {
                var lastPosition = SphericalUtil.computeOffset(
                    fromLatLon, speedDoubleValue.distanceAfterSecFromKnot(time), assumedHeading
                )
                var isNextIteration = true
                // Each pass records a point, moves one more step and re-aims. It stops once the
                // aim is within threshold and appends the target.
                while (isNextIteration) {
                    locations.add(lastPosition.toCoordinateFromLatLng())
                    val distance = speedDoubleValue.distanceAfterSecFromKnot(time)
                    lastPosition = SphericalUtil.computeOffset(
                        lastPosition, distance, assumedHeading
                    )
                    val newCorrectCourse = correctedHeading(lastPosition, toLatLng)
                    assumedHeading = nearestHeading(assumedHeading, newCorrectCourse, threshold)
                    if (lowerAngleBetweenAngles(newCorrectCourse, assumedHeading) <= threshold) {
                        locations.add(toCoordinate) // add final point
                        isNextIteration = false
                    }
                }
            }
        }
    }
    return locations
}

/**
 * Snaps to heading2 when it is closer than threshold, else turns heading1 by threshold toward it,
 * e.g. (30, 80, 10) gives 40.
 */
private fun nearestHeading(heading1: Double, heading2: Double, threshold: Double): Double {
    return if ((abs(lowerAngleBetweenAngles(heading1, heading2))) < threshold) {
        heading2
    } else {
        heading1.correctedHeading(heading2, threshold)
    }
}

/**
 * Maps computeHeading's -180..180 result to 0..360, e.g. -90 becomes 270.
 */
fun correctedHeading(from: LatLng, to: LatLng): Double {
    val initialBearing = SphericalUtil.computeHeading(from, to)
    return if (initialBearing < 0) initialBearing + 360 else initialBearing
}

/**
 * angleBetweenHeadings is signed in -180..180, so abs works across north, e.g. bearing 355 and
 * course 5 give 10. A null course counts as 0.
 */
fun CurrentPosition.isLocationToward(
    toCoordinate: Coordinate,
    threshold: Double
): Boolean {
    val heading = correctedHeading(coordinate.toLatLng(), toCoordinate.toLatLng())
    val currentCourse = course ?: 0
    val angle = heading angleBetweenHeadings currentCourse.toDouble()
    return abs(angle) < threshold
}

/**
 * The distance is in metres along the sphere; exactly minDistance counts as near.
 */
fun Coordinate.isNearToCoordinate(
    toCoordinate: Coordinate,
    minDistance: Double
): Boolean {
    val distanceBetween =
        SphericalUtil.computeDistanceBetween(
            toLatLng(), toCoordinate.toLatLng()
        )
    return distanceBetween <= minDistance
}

/**
 * Moves each corner meters diagonally outward (southwest at 225°, northeast at 45°), so each edge
 * shifts by about meters/√2.
 */
fun LatLngBounds.addDistanceInMeters(meters: Int): LatLngBounds {
    val start = SphericalUtil.computeOffset(southwest, meters.toDouble(), 225.0)
    val end = SphericalUtil.computeOffset(northeast, meters.toDouble(), 45.0)
    return LatLngBounds(start, end)
}

/**
 * Adding 540 after the first % keeps the value positive, because Kotlin's % keeps the dividend's
 * sign; the final result lies in -180..180.
 */
private infix fun Double.angleBetweenHeadings(otherHeading: Double) =
    ((otherHeading - this) % 360 + 540) % 360 - 180

/**
 * Steps delta degrees toward otherHeading the shorter way. A raw gap of 180 or more means the
 * shorter way crosses north, so it steps the other way and wraps, e.g. 10 toward 350 by 5 gives 5,
 * and 350 toward 10 by 5 gives 355.
 */
private fun Double.correctedHeading(
    otherHeading: Double, delta: Double
): Double {
    return when {
        otherHeading > this -> {
            return if (abs(otherHeading - this) >= 180) {
                var correctedHeading = this - delta
                if (correctedHeading < 0) {
                    correctedHeading += 360
                }
                correctedHeading
            } else {
                this + delta
            }
        }
        else -> {
            return if (abs(this - otherHeading) >= 180) {
                var correctedHeading = this + delta
                if (correctedHeading > 360) {
                    correctedHeading -= 360
                }
                correctedHeading
            } else {
                this - delta
            }
        }
    }
}
