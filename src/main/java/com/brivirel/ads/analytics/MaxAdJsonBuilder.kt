/*
 * Serializes a mediated ad impression into a flat JSON string for analytics. It combines the ad's
 * revenue and identifiers with the country code from the SDK configuration and a fixed mediation
 * tag.
 */
package com.brivirel.ads.analytics

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinSdk
import com.google.gson.JsonObject

object MaxAdJsonBuilder {

    fun buildAdInfoJson(ad: MaxAd, context: Context): String {
        val adInfo = JsonObject()

        adInfo.addProperty("revenue", ad.revenue)
        adInfo.addProperty("country_code", AppLovinSdk.getInstance(context).configuration.countryCode)
        adInfo.addProperty("network_name", ad.networkName)
        adInfo.addProperty("ad_unit_id", ad.adUnitId)
        adInfo.addProperty("ad_format", ad.format.label)
        // Placement and creative id are added only when non-null, so those keys are absent rather
        // than present with an empty value.
        if (ad.placement != null) {
            adInfo.addProperty("placement", ad.placement)
        }
        if (ad.creativeId != null) {
            adInfo.addProperty("creative_id", ad.creativeId)
        }
        adInfo.addProperty("network_placement_id", ad.networkPlacement)
        adInfo.addProperty("mediation", "applovin")

        return adInfo.toString()
    }
}
