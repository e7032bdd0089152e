// Stand-in for the MoPub SDK (not available here): activity lifecycle hooks. The rewarded ad
// stand-in shows over the activity last created or resumed.
package com.mopub.common;

import android.app.Activity;

import com.mopub.mobileads.MoPubRewardedAdManager;

public final class MoPub {
    private MoPub() {
    }

    public static void onCreate(Activity activity) {
        MoPubRewardedAdManager.updateActivity(activity);
    }

    public static void onStart(Activity activity) {
    }

    public static void onResume(Activity activity) {
        MoPubRewardedAdManager.updateActivity(activity);
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }
}
