package com.brivirel.flight.tracker.platforms

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Which onboarding flow the app shows, read from the lowercase JSON string.
 */
@Keep
enum class SettingsOnboardingType {
    @SerializedName("v2") V2,
}
