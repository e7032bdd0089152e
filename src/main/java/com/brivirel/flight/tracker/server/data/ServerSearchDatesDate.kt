/*
 * One date string paired with an integer count, listed inside ServerSearchDatesData.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerSearchDatesDate(
    val date: String,
    val count: Int,
)
