package com.brivirel.android.analytics

import com.google.gson.annotations.SerializedName

/**
 * Whether the user allowed data collection, as sent to the platform servers.
 */
enum class AnalyticsStatus {
    @SerializedName("not_determined") NOT_DETERMINED,
    @SerializedName("authorized") AUTHORIZED,
    @SerializedName("denied") DENIED
}
