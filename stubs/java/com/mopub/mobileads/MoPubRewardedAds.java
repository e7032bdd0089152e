// Stand-in for the MoPub SDK (not available here): the rewarded ad calls, served by the
// MoPubRewardedAdManager stand-in.
package com.mopub.mobileads;

public final class MoPubRewardedAds {
    private MoPubRewardedAds() {
    }

    public static void setRewardedAdListener(MoPubRewardedAdListener listener) {
        MoPubRewardedAdManager.setListener(listener);
    }

    public static void loadRewardedAd(String adUnitId) {
        MoPubRewardedAdManager.loadAd(adUnitId);
    }

    public static boolean hasRewardedAd(String adUnitId) {
        return MoPubRewardedAdManager.hasAd(adUnitId);
    }

    public static void showRewardedAd(String adUnitId) {
        MoPubRewardedAdManager.showAd(adUnitId);
    }
}
