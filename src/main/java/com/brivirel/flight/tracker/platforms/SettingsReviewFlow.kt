package com.brivirel.flight.tracker.platforms

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Which review request the app shows; None shows none.
 */
@Keep
enum class SettingsReviewFlow {
    @SerializedName("none") None,
    @SerializedName("native") Native,
    @SerializedName("custom") Custom,
}
