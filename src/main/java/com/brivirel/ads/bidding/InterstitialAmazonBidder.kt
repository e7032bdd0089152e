/*
 * Configures Amazon bidding for interstitials from the interstitial ad config. It uses the SDK's
 * interstitial size for the configured slot and reads the config on every call.
 */
package com.brivirel.ads.bidding

import com.ads.config.inter.InterConfig
import com.amazon.device.ads.DTBAdSize
import com.brivirel.ads.AdConfigs

class InterstitialAmazonBidder : AmazonBidder() {

    private fun interstitialConfig(): InterConfig = AdConfigs.getAdsConfig().interConfig

    override fun getSlotId(): String? = interstitialConfig().amazonBiddingSlot

    override fun getAdSize(): DTBAdSize = DTBAdSize.DTBInterstitialAdSize(getSlotId())

    override fun isEnabled(): Boolean = interstitialConfig().isAmazonBiddingEnabled
}
