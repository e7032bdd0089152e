/*
 * Request body carrying a user token and an optional user. os is 2 unless the caller passes
 * another value.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ServerUserHistoryRequest(
    @SerializedName("user_token")
    val userToken: String ,
    val user: String?,
    val os: Int =  2
)
