package com.brivirel.ads.advertiser.analytics

import com.brivirel.ads.advertiser.AdType

/**
 * Receiver of ad impressions, clicks and impression-level revenue (ILRD) payloads.
 */
interface PlatformsAnalytics {
    fun trackImpression(network: String, type: AdType, context: Map<String, Any>?)

    fun trackClick(network: String, type: AdType, context: Map<String, Any>?)

    fun trackIlrd(payload: String)
}
