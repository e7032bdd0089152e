package com.brivirel.flight.tracker.platforms

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Which review prompt the app uses; None asks for no review.
 */
@Keep
enum class SettingsReviewFlow {
    @SerializedName("none") None,
}
