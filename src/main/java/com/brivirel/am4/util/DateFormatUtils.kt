/*
 * Parses and formats the UTC pattern with a new SimpleDateFormat for each call, because that class
 * is not thread-safe.
 */
package com.brivirel.am4.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Dates in configs and logs: ISO-8601 in UTC, e.g. 2024-05-01T00:00:00Z.
 */
object DateFormatUtils {

    private const val PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    private fun formatter() = SimpleDateFormat(PATTERN, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    /**
     * Text whose start does not match the pattern gives null instead of throwing.
     */
    fun parseDate(text: String): Date? = try {
        formatter().parse(text)
    } catch (e: ParseException) {
        null
    }

    fun formatDate(date: Date): String = formatter().format(date)
}
