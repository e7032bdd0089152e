/*
 * Reports banner and interstitial impressions and clicks to AnalyticsTracker, passing the ad class
 * name and the tracking URLs of the most recent AdResponse. The response is cached whenever
 * setAdResponse or onAdLoadSuccess runs, so any tracking before that sends empty URL lists.
 * Impressions always reach the parent controller, but clicks reach it only when the tracker
 * reports success. An optional bidding-data provider, attached through with, supplies the keywords
 * each time the ad URL is built.
 */
package com.mopub.mobileads

import android.content.Context
import com.brivirel.ads.OptimizerLog
import com.brivirel.ads.advertiser.AnalyticsTracker
import com.mopub.mobileads.AdType.BANNER
import com.mopub.mobileads.AdType.INTERSTITIAL
import com.mopub.network.AdResponse

/**
 * Custom [AdViewController] with [AnalyticsTracker] to collect impression and click data
 *
 * @property adType ad type to collect expected analytics data
 *
 */
class CustomAdViewController(
    private val adType: AdType,
    context: Context,
    moPubAd: MoPubAd
) : AdViewController(context, moPubAd) {

    /**
     * Set only through with; while null, generateAdUrl leaves keywords untouched.
     */
    private var keyWordsProvider: A9BiddingDataProvider? = null
    /**
     * Holds whichever response was last passed to setAdResponse or onAdLoadSuccess; it stays null
     * until one of them runs.
     */
    private var response: AdResponse? = null

    /**
     * The event is reported before the parent handles it; ad types other than BANNER and
     * INTERSTITIAL are not reported but are still passed on.
     */
    override fun onAdImpression() {
        when (adType) {
            BANNER -> {
                AnalyticsTracker.getInstance()
                    .trackBannerImp(getBaseAdClassName(), response?.impressionTrackingUrls ?: emptyList())
            }
            INTERSTITIAL -> {
                AnalyticsTracker.getInstance()
                    .trackInterImp(getBaseAdClassName(), response?.impressionTrackingUrls ?: emptyList(),
                    extractInterstitialExtra())
            }
            else -> Unit
        }
        super.onAdImpression()
    }

    override fun registerClick() {
        // The when has no else branch, so it must cover every AdType value; if the tracker returns
        // false, the parent never registers the click.
        val trackSuccess = when(adType) {
            BANNER -> AnalyticsTracker.getInstance()
                .trackBannerClick(getBaseAdClassName(), response?.clickTrackingUrls ?: emptyList())
            INTERSTITIAL -> AnalyticsTracker.getInstance()
                .trackInterClick(getBaseAdClassName(), response?.clickTrackingUrls ?: emptyList(),
                    extractInterstitialExtra())
        }
        if (trackSuccess) {
            super.registerClick()
        }
    }

    override fun setAdResponse(adResponse: AdResponse?) {
        // A null response clears the cache, so later tracking calls send empty URL lists.
        this.response = adResponse
        super.setAdResponse(adResponse)
    }

    override fun onAdLoadSuccess(adResponse: AdResponse) {
        this.response = adResponse
        super.onAdLoadSuccess(adResponse)
    }

    override fun generateAdUrl(): String {
        // This runs on every URL build, so the provider's current keyWords replace any keywords
        // set directly on the controller.
        keyWordsProvider?.also {
            keywords = it.keyWords
        }
        return super.generateAdUrl()
    }

    /**
     * Returns this same controller so the call can be chained after construction.
     */
    fun with(keyWordsProvider: A9BiddingDataProvider): AdViewController = apply {
        this.keyWordsProvider = keyWordsProvider
    }

    @Suppress("UNCHECKED_CAST")
    private fun extractInterstitialExtra(): Map<String, Any>? {
        // Gives an empty map when moPubAd, its local extras or the entry is missing or is not a
        // map; it gives null only if the lookup throws, and the exception is logged.
        return runCatching {
            (moPubAd?.localExtras?.get(KEY_INTERSTITIAL_EXTRA) as? Map<String, Any>) ?: emptyMap()
        }.onFailure {
            OptimizerLog.e(TAG_CUSTOM_CONTROLLER, it.message, it)
        }.getOrNull()
    }

    companion object {
        /**
         * Key in the ad's local extras whose map value is forwarded with interstitial impressions
         * and clicks.
         */
        const val KEY_INTERSTITIAL_EXTRA = "interstitialExtraContext"
        private const val TAG_CUSTOM_CONTROLLER = "CustomAdViewController"
    }

}
