/*
 * Keeps flight records per user email in a FlightRepository and, on every read, estimates where
 * each flight is now before returning it. Reads pass each stored record through
 * correctOfflineData, which uses the departure and arrival times and the two waypoints to advance
 * the position to the current clock. The corrected record is then saved back, so the next read
 * starts from the newer estimate. Saves and deletes go straight to the repository.
 */
package com.brivirel.flight.tracker.flights

import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.Coordinate
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.FlightPosition
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.util.correctedHeading
import com.brivirel.flight.tracker.util.newPositionAfterSec
import com.brivirel.flight.tracker.util.toCurrentPosition
import com.brivirel.flight.tracker.util.toLatLng
import com.brivirel.weatherlive.core.repository.base.unit.SpeedUnit
import com.google.maps.android.SphericalUtil
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime

class FlightsCache(private val dataManager: FlightRepository) {

    suspend fun saveCachedFlightData(flightData: FlightData, userEmail: String?) =
        dataManager.saveFlightData(flightData, userEmail)

    /**
     * Each record is corrected and then written back; onEach returns the same corrected list, so
     * the caller gets exactly what was saved.
     */
    suspend fun findCachedFlightsData(userEmail: String?): List<FlightData> {
        return dataManager.findFlights(userEmail)
            .map { correctOfflineData(it) }
            .onEach { saveCachedFlightData(it, userEmail) }
    }

    /**
     * Returns null when the repository has no such flight; otherwise the corrected record is saved
     * before it is returned.
     */
    suspend fun findCachedFlightDataByFlightId(flightId: String, userEmail: String?): FlightData? {
        return dataManager.findFlight(flightId, userEmail)?.let {
            correctOfflineData(it).also { flightData ->
                saveCachedFlightData(flightData, userEmail)
            }
        }
    }

    suspend fun deleteCachedFlightDataById(flightId: String, userEmail: String?) =
        dataManager.deleteCachedFlight(flightId, userEmail)

    suspend fun deleteCachedFlightsForAllUsersExceptEmptyUser() =
        dataManager.deleteFlightsExceptEmptyUser()

    suspend fun deleteCachedFlightsForAllUsersExceptUser(userEmail: String) =
        dataManager.keepFlightsOf(userEmail)

    // Estimates the current state of a cached flight from its times and its two waypoints.
    private fun correctOfflineData(flightData: FlightData): FlightData {
        with (flightData) {
            // Actual times take precedence over scheduled ones when present.
            val departureTime = flight.departureActual ?: flight.departure
            val arrivalTime = flight.arrivalActual ?: flight.arrival
            val waypoints = flight.waypoints
            // The estimate needs both times and exactly two waypoints; any other record is
            // returned unchanged at the end.
            if (arrivalTime != null &&
                departureTime != null &&
                waypoints != null && waypoints.size == 2) {
                // A flight past its departure time but still FILED or SCHEDULED is started;
                // otherwise an existing position is moved toward the second waypoint, and a null
                // position stays null.
                return if ((ZonedDateTime.now().isAfter(departureTime)) &&
                    (flight.status == FlightStatus.FILED ||
                            flight.status == FlightStatus.SCHEDULED)) {
                    startFlight(flightData, departureTime, arrivalTime)
                } else {
                    copy(
                        position = position?.let {
                            calculatePosition(it, arrivalTime, waypoints[1])
                        }
                    )
                }
            }
        }
        return flightData
    }

    private fun startFlight(
        flightData: FlightData,
        departureTime: ZonedDateTime,
        arriveTime: ZonedDateTime
    ): FlightData  {
        with (flightData) {
            // Speed is the great-circle distance between the waypoints divided by the flight's
            // duration in seconds, in knots; e.g. 1,000,000 m over 7,200 s is about 138.9 m/s,
            // about 270 knots.
            return flight.waypoints?.takeIf { it.size == 2 }?.let { waypoints ->
                val speed = SpeedUnit.METER_PER_SECOND.toKnots(
                    SphericalUtil.computeDistanceBetween(
                        waypoints[0].toLatLng(),
                        waypoints[1].toLatLng()
                    ) / (arriveTime.toEpochSecond() - departureTime.toEpochSecond())
                ).toInt()

                // Status becomes ACTIVE and a position is built at the first waypoint, stamped
                // with the departure time, so calculatePosition moves it forward by the time flown
                // since departure.
                copy(
                    flight = flight.copy(status = FlightStatus.ACTIVE),
                    position = calculatePosition(
                        FlightPosition(
                            waypoints[0],
                            altitude = null,
                            speed = speed,
                            course = correctedHeading(waypoints[0].toLatLng(), waypoints[1].toLatLng()).toInt(),
                            acceleration = null,
                            reportTime = departureTime.toEpochSecond()
                        ),
                        arriveTime,
                        waypoints[1]
                    )
                )
            } ?: copy(
                flight = flight.copy(status = FlightStatus.ACTIVE)
            )
        }
    }

    // Moves the reported position forward to now and aims it at the final position.
    private fun calculatePosition(
        position: FlightPosition,
        timeToArrive: ZonedDateTime,
        finalPosition: Coordinate,
    ): FlightPosition {
        // Missing reportTime is taken as now, which makes reportedSeconds zero and selects the
        // second branch below.
        val arrivedTime = timeToArrive.toEpochSecond()
        val currentTime = Instant.now().epochSecond
        val reportTime = position.reportTime ?: currentTime
        val toArrive = arrivedTime - currentTime
        val reportedSeconds = currentTime - reportTime
        // The reported position is extrapolated by the seconds elapsed since its report.
        val newPosition = position.toCurrentPosition().newPositionAfterSec(reportedSeconds.toDouble())

        val distanceToFinalPosition = SphericalUtil.computeDistanceBetween(
            newPosition.coordinate.toLatLng(),
            finalPosition.toLatLng()
        )
        val headingToFinalPosition = correctedHeading(
            newPosition.coordinate.toLatLng(),
            finalPosition.toLatLng()
        ).toInt()
        return when {
            // At or past arrival the plane is placed at the final position with zero speed,
            // altitude and acceleration, keeping the old report time.
            toArrive <= 0 -> {
                FlightPosition(
                    coordinate = finalPosition,
                    speed = 0,
                    altitude = 0,
                    course = headingToFinalPosition,
                    acceleration = 0.0,
                    reportTime = reportTime,
                )
            }
            // With no elapsed time, the reported position and speed are kept and only the course
            // is pointed at the final position.
            reportedSeconds <= 0 -> {
                FlightPosition(
                    coordinate = position.coordinate,
                    speed = position.speed,
                    altitude = position.altitude,
                    course = headingToFinalPosition,
                    acceleration = position.acceleration,
                    reportTime = reportTime,
                )
            }
            else -> {
                // Speed is recomputed so the plane reaches the final position exactly at arrival;
                // e.g. 50,000 m with 600 s left is about 83.3 m/s, about 162 knots.
                val speedToFinalPosition = SpeedUnit.METER_PER_SECOND.toKnots(
                    distanceToFinalPosition / toArrive
                ).toInt()
                // The report time becomes now, so the next read extrapolates only from this
                // estimate.
                FlightPosition(
                    coordinate = newPosition.coordinate,
                    speed = speedToFinalPosition,
                    altitude = position.altitude,
                    course = headingToFinalPosition,
                    acceleration = position.acceleration,
                    reportTime = currentTime,
                )
            }
        }
    }

}
