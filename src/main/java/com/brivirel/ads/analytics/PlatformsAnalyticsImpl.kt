/*
 * Turns ad impressions, clicks and ILRD payloads reported through PlatformsAnalytics into BigFoot
 * events and logs them. Each track method builds an event with the mediation name constant, tags
 * it with the same fixed source string, then passes it to BigFoot.logEvent. A private extension
 * maps the ad types to BigFoot's own enum.
 */
package com.brivirel.ads.analytics

import com.brivirel.ads.advertiser.AdType
import com.brivirel.ads.advertiser.analytics.PlatformsAnalytics
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.model.events.ad.AdEventType
import com.brivirel.bigfoot.model.events.ad.AdIlrdEvent
import com.brivirel.bigfoot.model.events.ad.AdsEvent

class PlatformsAnalyticsImpl : PlatformsAnalytics {

    /**
     * Attached by withSource to every event this class logs.
     */
    private val source = "com.brivirel.ads.advertiser.base:3.45.0"

    override fun trackImpression(network: String, type: AdType, context: Map<String, Any>?) {
        // Context values are turned into strings with toString, and a null context stays null
        // rather than becoming an empty map.
        val ctx = context?.mapValues { it.value.toString() }

        AdsEvent(
            type = type.toBigFootType(),
            eventType = AdEventType.IMPRESSION,
            adSource = network,
            mediationSource = MEDIATION_NAME,
            context = ctx
        )
            .withSource(source)
            .also { BigFoot.logEvent(it) }
    }

    override fun trackClick(network: String, type: AdType, context: Map<String, Any>?) {
        val ctx = context?.mapValues { it.value.toString() }

        AdsEvent(
            type = type.toBigFootType(),
            eventType = AdEventType.CLICK,
            adSource = network,
            mediationSource = MEDIATION_NAME,
            context = ctx
        )
            .withSource(source)
            .also { BigFoot.logEvent(it) }
    }

    override fun trackIlrd(payload: String) {
        AdIlrdEvent(payload, MEDIATION_NAME)
            .withSource(source)
            .also { BigFoot.logEvent(it) }
    }

    private fun AdType.toBigFootType(): com.brivirel.bigfoot.model.events.ad.AdType {
        return when (this) {
            AdType.BANNER -> com.brivirel.bigfoot.model.events.ad.AdType.BANNER
            AdType.INTERSTITIAL -> com.brivirel.bigfoot.model.events.ad.AdType.INTERSTITIAL
            AdType.NATIVE -> com.brivirel.bigfoot.model.events.ad.AdType.NATIVE
            // REWARDED maps to REWARD_VIDEO. Any type not listed above falls through to UNKNOWN.
            AdType.REWARDED -> com.brivirel.bigfoot.model.events.ad.AdType.REWARD_VIDEO
            else -> com.brivirel.bigfoot.model.events.ad.AdType.UNKNOWN
        }
    }

    companion object {
        private const val MEDIATION_NAME = "mopub"
    }

}
