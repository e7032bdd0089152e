/*
 * Pattern strings for DateTimeFormatter: 'h' is the 1–12 hour, 'k' the 1–24 clock hour and 'O' a
 * localized offset.
 */
package com.brivirel.flight.tracker.util.date

const val PATTERN_SHORT_TIME_12_FORMAT = "h a"

const val PATTERN_TIME_12_FORMAT = "hh:mm a"

const val PATTERN_TIME_24_FORMAT = "HH:mm"

const val PATTERN_SHORT_TIME_24_FORMAT = "H"

const val PATTERN_SHORT_CLOCK_HOUR_TIME_24_FORMAT = "k"

const val PATTERN_TIMEZONE = "O"
