package com.brivirel.billing.client.data

/**
 * The unit of a subscription or trial period, shortest first, so periods compare by length.
 */
enum class Period(private val days: Int) {
    DAY(1), WEEK(7), MONTH(30), YEAR(365);

    /**
     * How many of this period fit in [other]: 12 months in a year, 52 weeks in a year, 4 weeks in
     * a month; 1 for the same period.
     */
    fun countInOtherPeriod(other: Period): Int = when {
        this == other -> 1
        this == MONTH && other == YEAR -> 12
        this == WEEK && other == YEAR -> 52
        else -> other.days / days
    }
}
