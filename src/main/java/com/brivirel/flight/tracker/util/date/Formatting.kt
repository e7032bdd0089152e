/*
 * Formats temporal values with one of two patterns, picked by the device's 12/24-hour setting, so
 * formatToTime renders the same time as "02:30 PM" or "14:30".
 */
package com.brivirel.flight.tracker.util.date

import android.content.Context
import android.text.format.DateFormat
import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAccessor

fun TemporalAccessor.formatToTime(context: Context) =
    formatWith12_24Pattern(context, "hh:mm a", "HH:mm")

fun TemporalAccessor.formatWith12_24Pattern(
    context: Context,
    pattern12Hr: String,
    pattern24Hr: String
) = DateTimeFormatter
    .ofPattern(if (DateFormat.is24HourFormat(context)) pattern24Hr else pattern12Hr, Locale.getDefault())
    .format(this)
