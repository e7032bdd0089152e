/*
 * Flight history totals: Long distance and flight time, Int counts, and nested popular-item data.
 */
package com.brivirel.flight.tracker.data.model

data class UserHistoryStatisticData(
    val distance: Long,
    val flightTime: Long,
    val flights: Int,
    val airports: Int,
    val countries: Int,
    val airplanes: Int,
    val popular: UserHistoryPopularData
)
