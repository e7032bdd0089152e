/*
 * Moves zoned times to another zone while keeping the same instant, where a null zone means no
 * change. Also counts whole days from a time up to now.
 */
package com.brivirel.flight.tracker.util.date

import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit

fun ZonedDateTime?.correctedTimeOrNull(currentTimeZone: ZoneId?): ZonedDateTime? {
    return if (currentTimeZone == null) this else this?.withZoneSameInstant(currentTimeZone)
}

fun ZonedDateTime.correctedTime(currentTimeZone: ZoneId?): ZonedDateTime {
    return if (currentTimeZone == null) this else withZoneSameInstant(currentTimeZone)
}

/**
 * The count is positive when this time is in the past and negative in the future, and partial days
 * are dropped. For example, 36 hours ago gives 1.
 */
fun ZonedDateTime?.daysBetweenNow(): Long? {
    return this?.let { ChronoUnit.DAYS.between(this, ZonedDateTime.now()) }
}
