/*
 * Product kinds, matched in JSON by the lowercase names "subscription" and "inapp".
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class WebProductType {
    @SerializedName("subscription")
    SUBSCRIPTION,

    @SerializedName("inapp")
    INAPP
}
