/*
 * A single Long timestamp wrapped as an object for JSON parsing.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerTimestamp(
    val timestamp: Long,
)
