/*
 * Extension helpers on java.util.Date for daylight checks and calendar comparisons, where two
 * negative millisecond values mark polar day and polar night in place of a real instant.
 */
package com.brivirel.weatherlive.core.repository.base.util

import java.util.Calendar
import java.util.Date

/**
 * A Date whose time equals one of these marks polar day or night rather than an instant.
 */
const val POLAR_DAY = -2L
const val POLAR_NIGHT = -1L

/**
 * Polar night gives false and polar day gives true; otherwise both bounds are inclusive, e.g. with
 * sunrise 1000 and sunset 5000, a time of 5000 is true and 5001 is false.
 */
fun Date.isDaylight(sunrise: Long, sunset: Long): Boolean {
    if (isPolarNight() || (
        !isPolarDay() && (
            sunrise > time ||
                sunset < time
            )
        )
    ) return false
    return true
}

/**
 * If either bound is missing, the result is not daylight.
 */
fun Date.isDaylight(sunrise: Date?, sunset: Date?): Boolean {
    if (sunrise == null || sunset == null) return false
    return isDaylight(sunrise.time, sunset.time)
}

fun Date.isPolarDay() = time == POLAR_DAY

fun Date.isPolarNight() = time == POLAR_NIGHT

fun Date.isSameDay(time: Date): Boolean {
    val cal1 = Calendar.getInstance()
    cal1.time = this
    val cal2 = Calendar.getInstance()
    cal2.time = time
    return isSameDay(cal1, cal2)
}

fun Date.isSameHour(time: Date): Boolean {
    val cal1 = Calendar.getInstance()
    cal1.time = this
    val cal2 = Calendar.getInstance()
    cal2.time = time
    return isSameDay(cal1, cal2) && isSameHour(cal1, cal2)
}

/**
 * Both calendars come from Calendar.getInstance(), so fields are read in the default time zone.
 */
private fun isSameDay(cal1: Calendar, cal2: Calendar) =
    // Note: tz is ignored
    cal1[Calendar.ERA] == cal2[Calendar.ERA] &&
        cal1[Calendar.YEAR] == cal2[Calendar.YEAR] &&
        cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR]

private fun isSameHour(cal1: Calendar, cal2: Calendar): Boolean {
    // Note: tz is ignored
    return cal1[Calendar.HOUR_OF_DAY] == cal2[Calendar.HOUR_OF_DAY]
}

fun isPolarValue(time: Long) =
    time == POLAR_DAY || time == POLAR_NIGHT
