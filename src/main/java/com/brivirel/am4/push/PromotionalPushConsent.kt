/*
 * Two-valued enum that Gson reads and writes as the strings "authorized" and "denied".
 */
package com.brivirel.am4.push

import com.google.gson.annotations.SerializedName

internal enum class PromotionalPushConsent {
    @SerializedName("authorized")
    AUTHORIZED,

    @SerializedName("denied")
    DENIED
}
