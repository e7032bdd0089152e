/*
 * The unit a billing Period counts in; Period.value says how many.
 */
package com.dormevan.monopoly

enum class PeriodTimeUnit { DAY, WEEK, MONTH, YEAR }
