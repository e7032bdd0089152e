/*
 * Gson model of app feature switches fetched as one JSON object, covering map, subscription
 * campaign, review flow, free follow, onboarding variant, auto-save and email collection.
 */
package com.brivirel.flight.tracker.platforms.houston

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HoustonAppPreferencesData(
    @SerializedName("pi_map_enabled") val isPiMapEnabled: Boolean,
    @SerializedName("enable_subs_campaign") val enableSubsCampaign: Boolean,
    @SerializedName("review_flow") val reviewFlow: HoustonReviewFlow,
    @SerializedName("allow_follow_for_free") val allowFollowForFree: Boolean,
    @SerializedName("onboarding_type") val onboardingType: HoustonOnboardingType,
    @SerializedName("automatic_flight_save") val automaticFlightSave: Boolean,
    @SerializedName("email_collection_enabled") val emailCollectionEnabled: Boolean,
    @SerializedName("new_bottom_nav_bar") val newBottomNavBar: Boolean = false,
)
