package com.brivirel.flight.tracker.util.date

import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DecimalStyle
import org.threeten.bp.temporal.TemporalAccessor

/**
 *  Format this temporal object with a [pattern].
 *
 *  @param pattern the pattern to use, not null
 *
 *  @return the formatted string.
 */
fun TemporalAccessor.formatWithPattern(pattern: String): String =
    DateTimeFormatter.ofPattern(pattern, Locale.getDefault()).withDecimalStyle(DecimalStyle.ofDefaultLocale()).format(this)
