/*
 * Wraps the search result, ServerSearchData, under a single data field.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerSearchResponse(
    val data: ServerSearchData,
)
