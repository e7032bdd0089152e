/*
 * Wraps the user data together with a numeric timestamp from the same response.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerUserResponse(
    val data: ServerUserData,
    val timestamp: Long
)
