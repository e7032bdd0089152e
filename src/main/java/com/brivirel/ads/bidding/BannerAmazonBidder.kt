/*
 * Configures Amazon bidding for banners from the banner ad config. It requests a 320x50 slot on
 * phones and a 728x90 slot on tablets.
 */
package com.brivirel.ads.bidding

import android.util.Pair
import com.ads.config.banner.BannerConfig
import com.amazon.device.ads.DTBAdSize
import com.brivirel.ads.AdConfigs

class BannerAmazonBidder(isTablet: Boolean) : AmazonBidder() {

    private var adSize: Pair<Int, Int> = Pair(320, 50)

    init {
        if (isTablet) {
            adSize = Pair(728, 90)
        }
    }

    /**
     * Config is read on each call, so the slot and enabled state follow later config changes.
     */
    private fun bannerConfig(): BannerConfig = AdConfigs.getAdsConfig().bannerConfig

    override fun getSlotId(): String? = bannerConfig().amazonBiddingSlot

    override fun getAdSize(): DTBAdSize = DTBAdSize(adSize.first, adSize.second, getSlotId())

    override fun isEnabled(): Boolean = bannerConfig().isAmazonBiddingEnabled
}
