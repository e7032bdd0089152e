package com.brivirel.flight.tracker.ui.view.checkin

import org.threeten.bp.ZonedDateTime

/**
 * The airline's online check-in page for a flight and the flight's departure time.
 */
data class CheckInInfo(val url: String, val departure: ZonedDateTime)
