/*
 * LocalDateTime counterparts of the LocalDate calendar helpers, where week and month bounds keep
 * the receiver's time of day, while day bounds and same-day checks work on whole calendar days.
 */
package com.brivirel.flight.tracker.util.date

import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.temporal.WeekFields

/**
 * Only the date moves to the locale's first or last weekday and the time of day is kept, so
 * currentWeek runs from that time on the first day to the same time on the last.
 */
val LocalDateTime.startOfWeek get() = with(dayOfWeekField, 1L)
val LocalDateTime.endOfWeek get() = with(dayOfWeekField, 7L)
val LocalDateTime.currentWeek get() = LocalDateTimeProgression(startOfWeek, endOfWeek)

val LocalDateTime.startOfMonth get() = withDayOfMonth(1)
/**
 * The month length comes from the date part, so February ends on the 28th or 29th as the year
 * requires.
 */
val LocalDateTime.endOfMonth get() = withDayOfMonth(toLocalDate().lengthOfMonth())
val LocalDateTime.currentMonth get() = LocalDateTimeProgression(startOfMonth, endOfMonth)

inline infix fun LocalDateTime.sameDay(other: LocalDateTime) = other in LocalDateTimeProgression(startOfDay, endOfDay)

inline infix fun LocalDateTime.sameDay(other: LocalDate) = toLocalDate() == other

/**
 * Overwriting every time field makes the clock reading irrelevant, so the result is always
 * midnight of the receiver's date.
 */
val LocalDateTime.startOfDay: LocalDateTime
    get() = LocalDateTime.of(
        toLocalDate(),
        LocalTime.now().withHour(0).withMinute(0).withSecond(0).withNano(0)
    )

val LocalDateTime.endOfDay: LocalDateTime
    get() = LocalDateTime.of(
        toLocalDate(),
        LocalTime.now().withHour(23).withMinute(59).withSecond(59).withNano(999999999)
    )

private val LocalDateTime.dayOfWeekField
    get() = WeekFields.of(Locale.getDefault()).dayOfWeek()
