package com.brivirel.flight.tracker.util.date

import org.threeten.bp.Duration
import org.threeten.bp.LocalTime
import org.threeten.bp.temporal.ChronoUnit

/**
 * Time until the next occurrence of this hour and minute. The seconds of this time are ignored.
 */
val LocalTime.duration: Duration
    get() {
        // If this time of day is now or has already passed today, the next occurrence is tomorrow.
        val now = LocalDateUtils.NOW.truncatedTo(ChronoUnit.MINUTES)
        val then = now.toLocalTime()
                .let {
                    if (it == this.truncatedTo(ChronoUnit.MINUTES) || it.isAfter(this.truncatedTo(ChronoUnit.MINUTES))) {
                        now.plusDays(1)
                                .withHour(hour)
                                .withMinute(minute)
                    } else {
                        now.withHour(hour)
                                .withMinute(minute)
                    }
                }
        // Measured from an untruncated NOW, so elapsed seconds count. At 10:15:30, for 10:20, the
        // result is 4m30s.
        return Duration.between(LocalDateUtils.NOW, then)
    }
