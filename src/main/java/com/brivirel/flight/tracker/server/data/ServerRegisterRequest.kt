/*
 * Device registration body; only osVersion is renamed, to os_version.
 */
package com.brivirel.flight.tracker.server.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * token may be null, and os is 2 unless a caller passes another value.
 */
@Keep
data class ServerRegisterRequest(
    val dev: Boolean,
    val bundle: String,
    val version: String,
    @SerializedName("os_version")
    val osVersion: String,
    val locale: String,
    val token: String?,
    val os: Int = 2,
)
