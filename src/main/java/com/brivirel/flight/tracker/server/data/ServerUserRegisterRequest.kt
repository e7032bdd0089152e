/*
 * Registration body holding the same two values as logout, mapped to user_token and email.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerUserRegisterRequest(
    @SerializedName("user_token")
    val userToken: String,
    val email: String
)
