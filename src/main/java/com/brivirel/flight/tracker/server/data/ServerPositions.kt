/*
 * Wraps a list of full ServerPosition records under a top-level data key.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
public data class ServerPositions(
    val data: List<ServerPosition>,
)
