/*
 * Request body that pairs the user token with a full settings object.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerPushSettingsRequest(
    @SerializedName("user_token")
    val userToken: String,
    val settings: ServerPushSettings,
)
