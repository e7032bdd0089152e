package com.brivirel.flight.tracker.util.date

import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.g
import org.threeten.bp.temporal.e

/**
 *  Format this temporal object with a [pattern].
 *
 *  @param pattern the pattern to use, not null
 *
 *  @return the formatted string.
 */
fun e.formatWithPattern(pattern: String): String =
    DateTimeFormatter.ofPattern(pattern, Locale.getDefault()).p(g.i()).format(this)
