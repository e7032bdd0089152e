package com.brivirel.flight.tracker.priceincrease

/**
 * Reads a store subscription period in ISO 8601 form ("P1W", "P1M", "P3M", "P1Y") as (amount, unit)
 * with the units "week", "month" and "year" that [nextRenewalDate] and [formatPriceForPeriod] take.
 */
object SubscriptionPeriodParser {

    private val PERIOD = Regex("^P(\\d+)([WMY])$")

    /**
     * Null for an empty or other period (days, or several parts such as "P1Y6M").
     */
    fun parse(period: String?): Pair<Int, String>? {
        val match = PERIOD.find(period ?: return null) ?: return null
        val amount = match.groupValues[1].toInt()
        return when (match.groupValues[2]) {
            "W" -> amount to "week"
            "M" -> amount to "month"
            else -> amount to "year"
        }
    }
}
