/*
 * Holds week helpers that follow the default locale, plus now-based and epoch conversions that use
 * the system default zone. The week start is read once, when the object is built. The daysOfWeek
 * order, relativeDayOfWeekNumber and daysOfWeekNames all follow that week start.
 */
package com.brivirel.flight.tracker.util.date

import java.util.Locale
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.WeekFields

class LocalDateUtils {

    /**
     * Read once at construction, so a later change to the default locale is not seen by this
     * instance.
     */
    val startOfWeek: DayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek

    /**
     * Rebuilt on each read. DayOfWeek.plus wraps around, so a Sunday start gives Sunday through
     * Saturday.
     */
    val daysOfWeek: Array<DayOfWeek>
        get() = Array(7) { startOfWeek.plus(it.toLong()) }

    /**
     * The ISO value runs from Monday as 1 to Sunday as 7. Any week start other than Monday shifts
     * this by one, so Sunday becomes 1, Monday 2 and Saturday 7.
     */
    fun relativeDayOfWeekNumber(date: LocalDate): Int {
        var dayOfWeekNumber = date.dayOfWeek.value
        if (startOfWeek != DayOfWeek.MONDAY) {
            if (dayOfWeekNumber == 7) {
                dayOfWeekNumber = 1
            } else {
                dayOfWeekNumber++
            }
        }
        return dayOfWeekNumber
    }

    fun daysOfWeekNames(textStyle: TextStyle): Array<String> {
        val locale = Locale.getDefault()
        return daysOfWeek
                .map { day -> day.getDisplayName(textStyle, locale) }
                .toTypedArray()
    }

    /**
     * Truncates to the minute, so 10:15:42.5 becomes 10:15.
     */
    fun nowWithoutSeconds(): LocalTime = LocalTime.now().withSecond(0).withNano(0)

    fun dateTimeProgression(dates: LocalDateProgression): LocalDateTimeProgression =
            dateTimeProgression(dates.start, dates.endInclusive)

    /**
     * The range runs from the start date's startOfDay to the end date's endOfDay, with the default
     * step of one day.
     */
    fun dateTimeProgression(start: LocalDate, endInclusive: LocalDate): LocalDateTimeProgression =
            LocalDateTimeProgression(
                    start.startOfDay,
                    endInclusive.endOfDay
            )

    companion object {
        // These getters are computed on each read, so TODAY changes after midnight.
        val TODAY: LocalDate
            get() = LocalDate.now()
        val TOMORROW: LocalDate
            get() = TODAY.plusDays(1)
        val NOW: LocalDateTime
            get() = LocalDateTime.now()
        val MAX: LocalDateTime
            get() = LocalDate.MAX.startOfDay

        // Epoch seconds and millis are mapped through the system default zone in both directions.
        // A change to that zone changes the results.
        fun ofSeconds(seconds: Long): LocalDateTime =
                LocalDateTime.ofInstant(Instant.ofEpochSecond(seconds), ZoneId.systemDefault())

        fun toSeconds(dateTime: LocalDateTime): Long =
                dateTime.atZone(ZoneId.systemDefault()).toInstant().epochSecond

        fun ofMillis(millis: Long): LocalDateTime =
                LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault())

        fun toMillis(localeDateTime: LocalDateTime): Long =
                localeDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }
}
