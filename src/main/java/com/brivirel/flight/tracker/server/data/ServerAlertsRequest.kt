/*
 * Request body pairing the user token and optional user and token values with a push flag and
 * alerts.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Push stays enabled and the alert list empty unless the caller sets them.
 */
@Keep
data class ServerAlertsRequest(
    @SerializedName("user_token") val userToken: String,
    val user: String?,
    @SerializedName("token") val token: String?,
    @SerializedName("push_disabled") val pushDisabled: Boolean = false,
    @SerializedName("alerts") val alerts: List<ServerFlightAlertData> = emptyList()
)
