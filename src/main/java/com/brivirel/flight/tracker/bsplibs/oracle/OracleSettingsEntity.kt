/*
 * Holds remote settings read through Moshi's generated adapters, covering web paywalls, playful
 * paywall products, price-increase popups, in-app tracking and injet presentation; the nested
 * entities describe each keyed web paywall and each sku's popup timing.
 */
package com.brivirel.flight.tracker.bsplibs.oracle

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Keys missing from the JSON fall back to the constructor defaults, while the nullable fields
 * without defaults come out null when absent.
 */
@JsonClass(generateAdapter = true)
@Keep
data class OracleSettingsEntity(
    @Json(name = "web_paywalls") val webPaywalls: Map<String, WebPaywallEntity>?,
    @Json(name = "playful_paywall_enabled") val isPlayfulPaywallEnabled: Boolean?,
    @Json(name = "playful_paywall_product_ids") val playfulPaywallProductIds: List<String>?,
    @Json(name = "price_increase_popup_configurations")
    val priceIncreasePopupConfigurations: List<PriceIncreasePopupConfigurationEntity> = emptyList(),
    @Json(name = "is_in_app_tracking_enabled") val isInAppTrackingEnabled: Boolean?,
    @Json(name = "is_injet_enabled") val isInjetEnabled: Boolean = false,
    @Json(name = "injet_versioning_file_url") val injetVersioningFileUrl: String = "https://builds.example/PlanesLiveAndroid/versioning.json",
    @Json(name = "route_for_trigger") val injetRouteForTrigger: InjetRouteConfiguration = InjetRouteConfiguration("androidPaywall"),
    @Json(name = "should_present_injet_full_screen") val shouldPresentInjetFullScreen: Boolean = false,
) {
    /**
     * Both fields are non-null with no default, so a paywall object missing link or products fails
     * to parse.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class WebPaywallEntity(
        @Json(name = "link") val link: String,
        @Json(name = "products") val products: Map<String, String>,
    )
    /**
     * increaseStartedAt stays a raw string; nothing here parses it into a time.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class PriceIncreasePopupConfigurationEntity(
        @Json(name = "sku") val sku: String,
        @Json(name = "increase_started_at") val increaseStartedAt: String,
    )
}
