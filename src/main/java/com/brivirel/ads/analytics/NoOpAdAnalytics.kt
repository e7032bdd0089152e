/*
 * Implements the ad analytics listener with an empty body for every callback. It can be supplied
 * wherever a listener is required but no ad events should be recorded.
 */
package com.brivirel.ads.analytics

import com.brivirel.ads.advertiser.analytics.AdAnalyticsListener

class NoOpAdAnalytics :
    AdAnalyticsListener {

    private val sdkVersion = "com.brivirel.ads.advertiser.base:5.0.0"

    override fun onAdLoaded(
        network: String,
        adUnit: String,
        type: com.brivirel.ads.advertiser.AdType,
        series: Any,
        map: Map<*, *>?
    ) {
    }

    override fun onAdShown(
        network: String,
        adUnit: String,
        type: com.brivirel.ads.advertiser.AdType,
        series: Any,
        map: Map<*, *>?
    ) {
    }

    override fun onAdClicked(
        network: String,
        adUnit: String,
        type: com.brivirel.ads.advertiser.AdType,
        series: Any,
        map: Map<*, *>?
    ) {
    }

    /**
     * Load failures arrive with an error code and description but no network name, unlike loaded,
     * shown and clicked events, and they are ignored like the rest.
     */
    override fun onAdLoadFailed(
        adUnit: String,
        errorCode: Int,
        description: String,
        type: com.brivirel.ads.advertiser.AdType,
        series: Any,
        map: Map<*, *>?
    ) {
    }

    override fun onAdRequested(
        adUnit: String,
        type: com.brivirel.ads.advertiser.AdType,
        series: Any,
        map: Map<*, *>?
    ) {
    }

    /**
     * Revenue events carry only a string payload and a series, with no network or map, and nothing
     * is done with them.
     */
    override fun onAdRevenue(payload: String, series: Any) {}
}
