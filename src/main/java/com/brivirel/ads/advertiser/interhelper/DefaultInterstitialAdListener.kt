/*
 * Gives every MoPub interstitial listener callback an empty body, so an open subclass can override
 * just the events it handles and ignore the rest.
 */
package com.brivirel.ads.advertiser.interhelper

import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial

open class DefaultInterstitialAdListener : MoPubInterstitial.InterstitialAdListener {
    override fun onInterstitialLoaded(interstitial: MoPubInterstitial?) {
    }

    override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {
    }

    override fun onInterstitialShown(interstitial: MoPubInterstitial?) {
    }

    /**
     * Load failures are ignored unless a subclass overrides this method.
     */
    override fun onInterstitialFailed(interstitial: MoPubInterstitial?, errorCode: MoPubErrorCode?) {
    }

    override fun onInterstitialClicked(interstitial: MoPubInterstitial?) {
    }
}
