/*
 * Finds the first date after a subscription's start, on the system time zone's clock, that is at
 * least 30 days past the purchase, stepping in whole subscription periods.
 */
package com.brivirel.flight.tracker.priceincrease

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

/**
 * Steps forward from [startMillis] by the subscription period (amount, unit) until the date
 * is no longer before 30 days after [purchaseTimeMillis].
 */
fun nextRenewalDate(
    purchaseTimeMillis: Long,
    startMillis: Long,
    subscriptionPeriodicity: Pair<Int, String>
): LocalDateTime {
    // The threshold is the purchase time plus 30 days, not the purchase time itself.
    val purchaseDate =
        Instant.ofEpochMilli(purchaseTimeMillis).atZone(ZoneId.systemDefault()).plusDays(30)
            .toLocalDateTime()
    var date = Instant.ofEpochMilli(startMillis).atZone(ZoneId.systemDefault()).toLocalDateTime()

    // A start already at or past the threshold is returned unchanged. Example: a (1, "week")
    // period starting at purchase stops after five steps at 35 days, since 28 days is still before
    // 30.
    while (date.isBefore(purchaseDate)) {
        val periodicityValue = subscriptionPeriodicity.first.toLong()
        val periodicityUnit = subscriptionPeriodicity.second

        // Only "year", "month" and "week" are accepted; any other unit throws, but only once the
        // loop body runs.
        date = when (periodicityUnit) {
            "year" -> date.plus(periodicityValue, ChronoUnit.YEARS)
            "month" -> date.plus(periodicityValue, ChronoUnit.MONTHS)
            "week" -> date.plus(periodicityValue, ChronoUnit.WEEKS)
            else -> throw IllegalArgumentException("Invalid periodicity")
        }
    }
    return date
}
