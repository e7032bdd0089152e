/*
 * User profile with required email and created strings and nullable nickname and updated.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerUserData(
    val email: String,
    val nickname: String?,
    val created: String,
    val updated: String?,
)
