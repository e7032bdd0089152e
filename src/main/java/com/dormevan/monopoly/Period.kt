package com.dormevan.monopoly

/**
 * A length of time a price is billed for, such as 1 month.
 */
data class Period(
    val value: Int,
    val timeUnit: PeriodTimeUnit,
)
