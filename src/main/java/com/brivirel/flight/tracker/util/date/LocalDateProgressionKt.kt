/*
 * Widens a date range to date-times running from midnight of its first day to 23:59:59.999999999
 * of its last.
 */
@file:JvmName("LocalDateProgressionKt")

package com.brivirel.flight.tracker.util.date

fun LocalDateProgression.toLocalDateTimeProgression() =
    LocalDateTimeProgression(start.startOfDay, endInclusive.endOfDay)
