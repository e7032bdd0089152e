package com.brivirel.flight.tracker.util.date

import org.threeten.bp.format.DateTimeFormatter

/**
 *  Format this value with a [pattern].
 *
 *  @param pattern the pattern to use, not null
 *
 *  @return the formatted string.
 */
fun org.threeten.bp.LocalDate.formatLocalDate(pattern: String): String =
    DateTimeFormatter.ofPattern(pattern).format(this)
