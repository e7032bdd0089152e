/*
 * Parses ISO text into zoned times and formats them. Each call builds a new formatter, and
 * formatToZone prints only the offset, such as GMT+2.
 */
package com.brivirel.flight.tracker.util.date

import java.util.Locale
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Throws DateTimeParseException when the text is malformed or has no offset or zone.
 */
fun String.isoToZonedDateTime(): ZonedDateTime = ZonedDateTime.parse(this, DateTimeFormatter.ISO_DATE_TIME)

/**
 * Uses the default locale and throws IllegalArgumentException for an invalid pattern.
 */
fun ZonedDateTime.format(pattern: String): String = DateTimeFormatter.ofPattern(pattern).format(this)

fun ZonedDateTime.formatToZone(): String = DateTimeFormatter.ofPattern(PATTERN_TIMEZONE, Locale.getDefault()).format(this)
