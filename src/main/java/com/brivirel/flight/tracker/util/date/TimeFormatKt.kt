package com.brivirel.flight.tracker.util.date

import android.content.Context
import android.text.format.DateFormat
import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAccessor

/**
 *  Format this temporal object with a 12h or 24h pattern depending on [DateFormat.is24HourFormat].
 *
 *  @return the formatted string.
 */
fun TemporalAccessor.formatTime(context: Context) = formatTimeWithPatterns(context, "hh:mm a", "HH:mm")

/**
 *  Format this temporal object with a [pattern12Hr] or [pattern24Hr] depending on
 *  [DateFormat.is24HourFormat].
 *
 *  @param pattern12Hr the 12h pattern to use, not null
 *  @param pattern24Hr the 24h pattern to use, not null
 *
 *  @return the formatted string.
 */
fun TemporalAccessor.formatTimeWithPatterns(
    context: Context,
    pattern12Hr: String,
    pattern24Hr: String
): String = DateTimeFormatter.ofPattern(
    if (DateFormat.is24HourFormat(context)) pattern24Hr else pattern12Hr,
    Locale.getDefault()
).format(this)
