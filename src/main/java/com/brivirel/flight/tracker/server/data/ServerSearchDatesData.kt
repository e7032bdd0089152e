/*
 * Pairs a list of dated counts with a nextMonth string.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerSearchDatesData(
    val dates: List<ServerSearchDatesDate>,
    val nextMonth: String,
)
