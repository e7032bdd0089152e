package com.brivirel.flight.tracker.data.model

import org.threeten.bp.ZonedDateTime

/** Departure or arrival time, falling back to the actual time when it is missing. */
fun Flight.pickTime(isDeparture: Boolean): ZonedDateTime? {
    // Each branch falls back separately, and gives null only when both values are null.
    return if (isDeparture) departure ?: departureActual else arrival ?: arrivalActual
}
