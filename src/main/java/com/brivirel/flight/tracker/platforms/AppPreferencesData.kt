/*
 * Gson model for six app settings, each read from the snake_case JSON key in its SerializedName:
 * four are booleans and two are settings enums.
 */
package com.brivirel.flight.tracker.platforms

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AppPreferencesData(
    @SerializedName("enable_subs_campaign") val enableSubsCampaign: Boolean,
    @SerializedName("review_flow") val reviewFlow: SettingsReviewFlow,
    @SerializedName("allow_follow_for_free") val allowFollowForFree: Boolean,
    @SerializedName("onboarding_type") val onboardingType: SettingsOnboardingType,
    @SerializedName("automatic_flight_save") val automaticFlightSave: Boolean,
    @SerializedName("email_collection_enabled") val emailCollectionEnabled: Boolean,
)
