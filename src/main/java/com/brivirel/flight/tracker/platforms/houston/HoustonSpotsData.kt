/*
 * Holds one HoustonSpotData for each named spot in a JSON object, such as "start", "arrival" or
 * "rewarded_video". Gson matches each JSON key to a property through its @SerializedName, and
 * every spot uses the same value type.
 */
package com.brivirel.flight.tracker.platforms.houston

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HoustonSpotsData(
    @SerializedName("start") val start: HoustonSpotData,
    @SerializedName("whats_new") val whats_new: HoustonSpotData,
    @SerializedName("winback_notification") val winback_notification: HoustonSpotData,
    @SerializedName("follow_flight_screen") val follow_flight_screen: HoustonSpotData,
    @SerializedName("follow_map_screen") val follow_map_screen: HoustonSpotData,
    @SerializedName("unfollow") val unfollow: HoustonSpotData,
    @SerializedName("settings") val settings: HoustonSpotData,
    @SerializedName("arrival") val arrival: HoustonSpotData,
    @SerializedName("departure") val departure: HoustonSpotData,
    @SerializedName("inhouse_map_airport") val inhouse_map_airport: HoustonSpotData,
    @SerializedName("where_is_my_plane") val where_is_my_plane: HoustonSpotData,
    @SerializedName("subs_campaign") val subs_campaign: HoustonSpotData,
    @SerializedName("flight_stat_departure") val flight_stat_departure: HoustonSpotData,
    @SerializedName("aircraft_info") val aircraft_info: HoustonSpotData,
    @SerializedName("weather_maps") val weather_maps: HoustonSpotData,
    @SerializedName("promo_badges") val promo_badges: HoustonSpotData,
    @SerializedName("notifications_page") val notifications_page: HoustonSpotData,
    @SerializedName("onboarding_v2") val onboardingV2: HoustonSpotData,
    @SerializedName("inhouse_map_flight") val inhouse_map_flight: HoustonSpotData? = null,
    @SerializedName("rewarded_video") val rewarded_video: HoustonSpotData? = null,
)
