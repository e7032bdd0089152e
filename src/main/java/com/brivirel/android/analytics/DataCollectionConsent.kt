package com.brivirel.android.analytics

import com.google.gson.annotations.SerializedName

/**
 * The user's answer to a data collection (e.g. promotional push or e-mail) consent request.
 */
enum class DataCollectionConsent {
    @SerializedName("not_determined") NOT_DETERMINED,
    @SerializedName("authorized") AUTHORIZED,
    @SerializedName("denied") DENIED
}
