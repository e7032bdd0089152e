package com.brivirel.flight.tracker.platforms

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class SettingsOnboardingType {
    @SerializedName("v1") V1,
    @SerializedName("v2") V2,
}
