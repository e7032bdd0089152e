/*
 * Login request body with the email and the user token; Gson writes the token under the key
 * user_token.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerUserLoginRequest(
    val email: String,
    @SerializedName("user_token")
    val userToken: String
)
