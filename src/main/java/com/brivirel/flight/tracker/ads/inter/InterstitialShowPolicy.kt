package com.brivirel.flight.tracker.ads.inter

import com.brivirel.ads.advertiser.interhelper.InterHelper
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import timber.log.Timber
import java.time.Duration
import java.time.Instant

/**
 *
 * Policy of showing interstitial ads.
 *
 * Counts how many ads have been shown and
 * how many times did app trying to show the ad.
 *
 * Only allow to show no more than 10 ads at single session,
 * and if time passed since previous ad is more than [MIN_INTERVAL].
 *
 */
internal class InterstitialShowPolicy(private val premiumPreferences: AppStatePreferences) {
    /**
     * Both counters last as long as this object and are never reset here.
     */
    private var shownCount = 0
    private var triggerCount = 0

    private val logger: Timber.Tree = Timber.tag(LOG_TAG)

    /**
     * Instant.MIN lets the interval check pass before any ad has been displayed.
     */
    private var lastShownAt = Instant.MIN

    /**
     * lastShownAt and shownCount change only when InterHelper reports a display.
     */
    init {
        InterHelper.addLiveListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {}
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
            override fun onAdDisplayed(ad: MaxAd) {
                lastShownAt = Instant.now()
                shownCount++
            }

            override fun onAdClicked(ad: MaxAd) {}
            override fun onAdHidden(ad: MaxAd) {}
        })
    }

    fun shouldShowInterstitial(): Boolean {
        triggerCount++
        logger.d("invoked $triggerCount $lastShownAt $shownCount")
        // do not show ads for premium users
        if (premiumPreferences.premium) {
            return false
        }

        // do not show ad on the first trigger
        if (triggerCount < 2) {
            logger.d("skip show: skip for initial trigger")
            return false
        }
        // Triggers 2, 5, 8, 11 and so on pass this check. All others are skipped.
        if ((triggerCount - 2) % 3 != 0) {
            // show only on the 2nd trigger and then on every 3rd one
            logger.d("skip show: skip subsequent triggers")
            return false
        }

        // ignore too frequent requests
        val duration = Duration.between(lastShownAt, Instant.now())
        // Measured from the last display the listener reported, not from the last time this
        // returned true.
        if (duration < MIN_INTERVAL) {
            logger.d("skip show: showed earlier duration= $duration")
            return false
        }

        // show not more than 10 ads per session
        if (shownCount >= 10) {
            logger.d("skip show: showed maximum amount of ads for this session")
            return false
        }
        logger.d("show")
        return true
    }

    companion object {
        private val MIN_INTERVAL = Duration.ofSeconds(60)
        private const val LOG_TAG = "ShouldShowInterstitial"
    }
}
