/*
 * Interstitial kinds as the config names them: "cached" or "instant".
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class InterstitialType {
    @SerializedName("cached") CACHED,
    @SerializedName("instant") INSTANT
}
