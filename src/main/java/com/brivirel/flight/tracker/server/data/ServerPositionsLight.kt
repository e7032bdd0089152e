/*
 * Light counterpart of ServerPositions, listing ServerPositionLight records under data.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
public data class ServerPositionsLight(
    val data: List<ServerPositionLight>,
)
