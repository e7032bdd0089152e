package com.brivirel.flight.tracker.platforms

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Dto for app spots config
 */
@Keep
data class AppSpotsData(
    @SerializedName("start") val start: SpotData,
    @SerializedName("whats_new") val whats_new: SpotData,
    @SerializedName("winback_notification") val winback_notification: SpotData,
    @SerializedName("follow_flight_screen") val follow_flight_screen: SpotData,
    @SerializedName("follow_map_screen") val follow_map_screen: SpotData,
    @SerializedName("unfollow") val unfollow: SpotData,
    @SerializedName("settings") val settings: SpotData,
    @SerializedName("arrival") val arrival: SpotData,
    @SerializedName("departure") val departure: SpotData,
    @SerializedName("inhouse_map_airport") val inhouse_map_airport: SpotData,
    @SerializedName("where_is_my_plane") val where_is_my_plane: SpotData,
    @SerializedName("subs_campaign") val subs_campaign: SpotData,
    @SerializedName("flight_stat_departure") val flight_stat_departure: SpotData,
    @SerializedName("aircraft_info") val aircraft_info: SpotData,
    @SerializedName("weather_maps") val weather_maps: SpotData,
    @SerializedName("promo_badges") val promo_badges: SpotData,
    @SerializedName("notifications_page") val notifications_page: SpotData,
    @SerializedName("onboarding_v2") val onboardingV2: SpotData,
)
