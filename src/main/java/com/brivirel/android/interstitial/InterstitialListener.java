package com.brivirel.android.interstitial;

/**
 * Told how an interstitial requested through InterstitialApi goes: loaded, failed, shown, clicked
 * and dismissed. A listener overrides only the steps it follows.
 */
public interface InterstitialListener {

    default void onInterstitialLoaded() {
    }

    default void onInterstitialFailed(Throwable cause) {
    }

    default void onInterstitialShown() {
    }

    default void onInterstitialClicked() {
    }

    default void onInterstitialDismissed() {
    }
}
