/*
 * Gives every MaxAdListener callback an empty body, so subclasses such as AppOpenAdLoader override
 * only the events they handle.
 */
package com.applovin.appopen

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

abstract class AppOpenManagerListener : MaxAdListener {
    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
    }

    override fun onAdLoaded(ad: MaxAd) {
    }
}
