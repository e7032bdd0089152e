package com.brivirel.flight.tracker.util.date

import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.ZonedDateTime

/**
 *  Format this date time with a [pattern].
 *
 *  @param pattern the pattern to use, not null
 *
 * @return the formatted string.
 */
fun ZonedDateTime.formatDateTime(pattern: String): String =
    DateTimeFormatter.ofPattern(pattern).format(this)

/**
 * Formats the localized offset of this date time (pattern "O").
 *
 * @return the formatted offset.
 */
fun ZonedDateTime.formatOffset() = DateTimeFormatter.ofPattern("O", Locale.getDefault()).format(this)!!

/**
 * Parse the date time from its text representation.
 *
 * @return the [s] result.
 */
fun String.parseDateTime(): ZonedDateTime = ZonedDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME)
