/*
 * Alert list payload; with every parameter defaulted, an absent alerts key stays empty.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerAlertsData(
    @SerializedName("alerts") val alerts: List<ServerFlightAlertData> = emptyList()
)
