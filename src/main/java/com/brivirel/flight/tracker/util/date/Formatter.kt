/*
 * Formats a temporal value with a pattern in the default locale, also using that locale's own
 * digits, sign and decimal characters.
 */
package com.brivirel.flight.tracker.util.date

import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DecimalStyle
import org.threeten.bp.temporal.TemporalAccessor

fun TemporalAccessor.formatWithDefaultDecimalStyle(pattern: String) =
    DateTimeFormatter.ofPattern(pattern, Locale.getDefault())
        .withDecimalStyle(DecimalStyle.ofDefaultLocale())
        .format(this)
