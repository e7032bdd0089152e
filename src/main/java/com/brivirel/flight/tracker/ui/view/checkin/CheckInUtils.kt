/*
 * Decides whether a flight offers check-in: it must be scheduled, its airline must have a check-in
 * URL, and it must depart within the allowed hour window.
 */
package com.brivirel.flight.tracker.ui.view.checkin

import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.Flight
import com.brivirel.flight.tracker.data.model.FlightStatus
import com.brivirel.flight.tracker.util.date.correctedTime

import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

fun Flight.getCheckIn(airline: Airline?): CheckInData? {
    // The actual departure is preferred over the planned one. If both are null, the result is
    // null.
    val time = departureActual ?: departure

    return time?.let {
        val hasCheckInUrl = airline?.checkinUrl != null && status == FlightStatus.SCHEDULED
        // HOURS.between truncates, so 59 minutes gives 0 and is rejected, while 23 h 59 min gives
        // 23 and passes.
        val between = ChronoUnit.HOURS.between(
            correctedTime(ZonedDateTime.now(), it.zone),
            it
        )
        return@let if (between in 1..23 && hasCheckInUrl) {
            CheckInData(airline?.checkinUrl!!, it)
        } else {
            null
        }
    }
}
