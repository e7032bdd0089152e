/*
 * Bundles flight history entries with optional statistics; not Parcelable.
 */
package com.brivirel.flight.tracker.data.model

data class UserHistoryData(
    val history: List<@JvmSuppressWildcards FlightData>,
    val statistic: UserHistoryStatisticData?
)
