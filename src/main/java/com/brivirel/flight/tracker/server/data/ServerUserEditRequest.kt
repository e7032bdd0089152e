/*
 * Edit body carrying email and nickname, both required non-null strings.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerUserEditRequest(
    val email: String,
    val nickname: String,
)
