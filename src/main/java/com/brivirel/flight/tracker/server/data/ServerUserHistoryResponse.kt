/*
 * Response wrapper whose single data field holds the history payload.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerUserHistoryResponse(
    val data: ServerUserHistoryData
)
