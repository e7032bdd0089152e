/*
 * Builds check-in data for a flight, or returns null. It needs the flight to be SCHEDULED, the
 * airline to have a check-in URL, and the departure (actual before planned) to be 1 to 23 whole
 * hours away.
 */
package com.brivirel.flight.tracker.ui.view.checkin

import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.Flight
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.util.date.applyZone
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

fun Flight.createCheckInData(airline: Airline?): CheckInInfo? {
    val departure = this.departureActual ?: this.departure
    return if (departure != null) {
        val isCurrentFlight = this.status == FlightStatus.SCHEDULED
        val canCheckIn = airline?.checkinUrl != null && isCurrentFlight
        val now = ZonedDateTime.now()
        val zoneNow = now.applyZone(departure.zone)
        // HOURS.between truncates, so 30 minutes gives 0 (rejected), 23 h 59 min gives 23 (kept)
        // and exactly 24 h is excluded.
        val hoursLeft = ChronoUnit.HOURS.between(zoneNow, departure)
        val isUpcoming = hoursLeft in 1 until 24
        return if (isUpcoming && canCheckIn) {
            // canCheckIn already required checkinUrl to be non-null, so the !! here cannot fail.
            val url = airline?.checkinUrl!!
            return CheckInInfo(url, departure)
        } else null
    } else null
}
