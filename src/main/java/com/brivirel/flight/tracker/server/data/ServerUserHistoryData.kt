/*
 * Pairs a user's flight history list with an optional, nullable statistic object.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerUserHistoryData(
    val history: List<ServerUserHistoryFlightData>,
    val statistic: ServerUserHistoryStatistic?,
)
