/*
 * Holds the delay index for departures and for arrivals together as one immutable value.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

import app.flight.tracker.core.delays.model.DelayIndexInfo

@Keep
data class ServerDelayIndex(
    val departures: DelayIndexInfo,
    val arrivals: DelayIndexInfo
)
