/*
 * Formats a time by the device's 12/24-hour setting, a weekday as its narrow name in the default
 * locale (such as "M" for Monday in English), and a date by a caller-given pattern.
 */
package com.brivirel.flight.tracker.util.date

import android.content.Context
import android.text.format.DateFormat
import java.util.Locale
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle

fun format(context: Context, time: LocalTime): String = time.format(
    DateTimeFormatter.ofPattern(
        if (DateFormat.is24HourFormat(context)) "HH:mm" else "hh:mm a",
        Locale.getDefault()
    )
)

inline fun format(dayOfWeek: DayOfWeek) =
    dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.getDefault())

fun LocalDate.format(pattern: String): String = DateTimeFormatter.ofPattern(pattern).format(this)
