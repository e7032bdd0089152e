/*
 * Holds fifteen Boolean push-notification switches, each bound by @SerializedName to a snake_case
 * JSON key so Gson can read and write them. One instance goes out inside
 * ServerPushSettingsRequest, and another comes back inside ServerPushSettingsData.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerPushSettings(
    @SerializedName("status_field")
    val statusField: Boolean,
    @SerializedName("status_active")
    val statusActive: Boolean,
    @SerializedName("status_completed")
    val statusCompleted: Boolean,
    @SerializedName("status_cancelled")
    val statusCancelled: Boolean,
    @SerializedName("departure_time")
    val departureTime: Boolean,
    @SerializedName("arrival_time")
    val arrivalTime: Boolean,
    @SerializedName("departure_terminal")
    val departureTerminal: Boolean,
    @SerializedName("arrival_terminal")
    val arrivalTerminal: Boolean,
    @SerializedName("departure_gate")
    val departureGate: Boolean,
    @SerializedName("arrival_gate")
    val arrivalGate: Boolean,
    @SerializedName("online_checkin_start")
    val onlineCheckinStart: Boolean,
    @SerializedName("online_checkin_end")
    val onlineCheckinEnd: Boolean,
    @SerializedName("departs_remind")
    val departsRemind: Boolean,
    @SerializedName("checkin_end")
    val checkinEnd: Boolean,
    @SerializedName("boarding_end")
    val boardingEnd: Boolean,
)
