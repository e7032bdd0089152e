/*
 * Holds one token string, read from or written to the user_token key.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerUserTokenData(
    @SerializedName("user_token")
    val userToken: String
)
