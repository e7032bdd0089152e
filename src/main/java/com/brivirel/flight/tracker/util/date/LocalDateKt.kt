/*
 * Calendar helpers for LocalDate that give the bounds and inclusive day ranges of the week and
 * month containing a date, and its first and last instants as LocalDateTime.
 */
package com.brivirel.flight.tracker.util.date

import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.temporal.WeekFields

inline operator fun LocalDate.rangeTo(other: LocalDate) = LocalDateProgression(this, other)

/**
 * Day-of-week values 1 and 7 follow the default locale's first weekday, so in a Sunday-first
 * locale a Wednesday gives Sunday to Saturday.
 */
val LocalDate.startOfWeek get() = with(dayOfWeekField, 1L)
val LocalDate.endOfWeek get() = with(dayOfWeekField, 7L)
val LocalDate.currentWeek get() = startOfWeek..endOfWeek

val LocalDate.startOfMonth get() = withDayOfMonth(1)
val LocalDate.endOfMonth get() = withDayOfMonth(lengthOfMonth())
val LocalDate.currentMonth get() = startOfMonth..endOfMonth

/**
 * Every time field is overwritten, so the clock reading has no effect and the result is midnight;
 * endOfDay likewise always gives 23:59:59.999999999.
 */
val LocalDate.startOfDay: LocalDateTime
    get() = LocalDateTime.of(
        this,
        LocalTime.now().withHour(0).withMinute(0).withSecond(0).withNano(0)
    )

val LocalDate.endOfDay: LocalDateTime
    get() = LocalDateTime.of(
        this, LocalTime.now().withHour(23).withMinute(59).withSecond(59).withNano(999999999)
    )

private val LocalDate.dayOfWeekField
    get() = WeekFields.of(Locale.getDefault()).dayOfWeek()
