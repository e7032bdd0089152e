/*
 * Wraps ServerSearchDatesData under a single data field for JSON parsing.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerSearchDatesResponse(
    val data: ServerSearchDatesData,
)
