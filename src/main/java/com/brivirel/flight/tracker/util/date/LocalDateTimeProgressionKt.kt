/*
 * Builds a date progression from the dates of both bounds; the day step is not passed on.
 */
package com.brivirel.flight.tracker.util.date

fun LocalDateTimeProgression.toLocalDateProgression(): LocalDateProgression =
        LocalDateProgression(
                start.toLocalDate(),
                endInclusive.toLocalDate()
        )
