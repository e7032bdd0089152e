/*
 * Outer envelope whose data key carries the alert list payload.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerAlertsDataResponse(
    @SerializedName("data") val data: ServerAlertsData
)
