/*
 * One Gson-parsed flight event: typed action, text, time, optional value.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep

@Keep
data class ServerFlightAction(
    val action: ServerFlightActionType,
    val text: String,
    val time: String,
    val value: String?
)
