/*
 * Turns ad tracking calls into BigFoot events and hands each one to BigFoot.event, tagging it
 * first with a fixed source string through withSource. Impressions and clicks share one shape,
 * AdsEvent, and differ only in their AdEventType. ILRD payloads go out as AdIlrdEvent. The
 * advertiser's AdType is translated to BigFoot's own enum before it is sent.
 */
package com.brivirel.ads.analytics.bigfoot

import com.brivirel.ads.advertiser.AdType
import com.brivirel.bigfoot.BigFoot
import com.brivirel.bigfoot.model.events.ad.AdsEvent
import com.brivirel.bigfoot.model.events.withSource
import com.brivirel.bigfoot.model.events.ad.AdEventType
import com.brivirel.bigfoot.model.events.ad.AdIlrdEvent
import com.brivirel.bigfoot.model.events.ad.AdType as BigFootAdType
import com.brivirel.bigfoot.model.events.gdpr.GdprConsentStatus as BigFootConsentStatus
import com.mopub.common.privacy.ConsentStatus

class BigFootAdsImpl : BigFootAds {

    private val source = "com.brivirel.ads.advertiser.base:3.41.0"

    override fun trackImpression(mediation: String, network: String, type: AdType, context: Map<String, Any>?) {
        // The mediation name fills the event's network field and the ad network name fills sdk.
        // Context values are turned into strings with toString, and a null context leaves
        // properties null.
        val event = AdsEvent(
            network = mediation,
            sdk = network,
            type = type.toBigFootType(),
            event = AdEventType.IMPRESSION,
            properties = context?.mapValues { it.value.toString() }
        ).withSource(source)

        BigFoot.event(event)
    }

    override fun trackClick(mediation: String, network: String, type: AdType, context: Map<String, Any>?) {
        val event = AdsEvent(
            network = mediation,
            sdk = network,
            type = type.toBigFootType(),
            event = AdEventType.CLICK,
            properties = context?.mapValues { it.value.toString() }
        ).withSource(source)

        BigFoot.event(event)
    }

    override fun trackIlrd(mediation: String, payload: String) {
        // The mediation name is sent as subNetwork, and the payload string is passed through
        // unchanged.
        val event = AdIlrdEvent(
            subNetwork = mediation,
            data = payload
        ).withSource(source)

        BigFoot.event(event)
    }

    /**
     * REWARDED maps to REWARD_VIDEO, and any AdType without its own branch becomes UNKNOWN instead
     * of failing.
     */
    private fun AdType.toBigFootType(): BigFootAdType =
        when (this) {
            AdType.BANNER -> BigFootAdType.BANNER
            AdType.INTERSTITIAL -> BigFootAdType.INTERSTITIAL
            AdType.NATIVE -> BigFootAdType.NATIVE
            AdType.REWARDED -> BigFootAdType.REWARD_VIDEO
            else -> BigFootAdType.UNKNOWN
        }

    private fun ConsentStatus.toBigFootStatus(): BigFootConsentStatus =
        when (this) {
            ConsentStatus.DNT -> BigFootConsentStatus.DENIED
            ConsentStatus.EXPLICIT_NO -> BigFootConsentStatus.DENIED
            ConsentStatus.EXPLICIT_YES -> BigFootConsentStatus.GRANTED
            ConsentStatus.POTENTIAL_WHITELIST -> BigFootConsentStatus.DENIED
            ConsentStatus.UNKNOWN -> BigFootConsentStatus.UNDEFINED
            else -> BigFootConsentStatus.UNDEFINED
        }
}
