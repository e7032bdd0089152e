/*
 * Gson model that joins a delay index value with its timing averages and flight counts.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerDelayIndexData(
    val index: Float,
    val time: ServerDelayTime,
    val count: ServerDelayCount
)
