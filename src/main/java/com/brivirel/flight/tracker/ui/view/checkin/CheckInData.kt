/*
 * Pairs the check-in link with the departure time that the countdown measures against.
 */
package com.brivirel.flight.tracker.ui.view.checkin

import org.threeten.bp.ZonedDateTime

data class CheckInData(val checkInUrl: String, val departureDate: ZonedDateTime)
