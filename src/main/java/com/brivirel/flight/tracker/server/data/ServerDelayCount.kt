/*
 * Gson model of flight counts in a delay index, split by outcome.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerDelayCount(
    val all: Int,
    val delayed: Int,
    val cancelled: Int,
    val empty: Int,
    val early: Int
)
