/*
 * Initializes the Amazon bid SDK once the global config reports a ready state, and creates banner
 * and interstitial bidders. Test mode can be requested before or after initialization.
 * initAmazonSdk applies the stored flag, and enableTesting also applies it directly if the SDK is
 * already registered.
 */
package com.brivirel.ads.bidding

import com.ads.config.global.GlobalConfig
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.MRAIDPolicy
import com.brivirel.android.AppContextProvider
import io.reactivex.android.schedulers.AndroidSchedulers

class BiddingManager {
    /**
     * Remembers a testing request made before SDK registration, so initAmazonSdk applies it when
     * it runs.
     */
    private var testingEnabled = false

    private fun initAmazonSdk(config: GlobalConfig) {
        val amazonBiddingAppKey = config.amazonBiddingAppKey
        // Without an app key, nothing is registered and the SDK stays uninitialized.
        if (amazonBiddingAppKey != null) {
            AdRegistration.getInstance(amazonBiddingAppKey, AppContextProvider.getAppContext())
            AdRegistration.setAdNetworkInfo(DTBAdNetworkInfo(DTBAdNetwork.MAX))
            AdRegistration.useGeoLocation(config.isLocationEnabled)
            AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM)
            AdRegistration.enableTesting(testingEnabled)
        }
    }

    fun enableTesting() {
        if (AdRegistration.isInitialized()) {
            testingEnabled = true
            AdRegistration.enableTesting(true)
        } else {
            testingEnabled = true
        }
    }

    fun createBannerBidder(isTablet: Boolean): AmazonBidder =
        BannerAmazonBidder(isTablet)

    fun createInterstitialBidder(): AmazonBidder = InterstitialAmazonBidder()

    fun startBidding(globalConfig: GlobalConfig) {
        // The Amazon SDK is set up once the config reports state 100
        globalConfig
            .asObservable()
            .i { it == 100 }
            .j(AndroidSchedulers.mainThread())
            .h { initAmazonSdk(globalConfig) }
            .l()
    }
}
