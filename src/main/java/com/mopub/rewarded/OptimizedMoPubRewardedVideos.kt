/*
 * Wraps the MoPub rewarded-ad calls in a static facade whose load requests wait for the ad
 * configuration's initialization signal before reaching the SDK. Each load adds its subscription
 * to one shared disposable set. Clearing the listener disposes that set, which drops any pending
 * waits. Presence checks and showing pass straight through to the SDK.
 */
package com.mopub.rewarded

import com.brivirel.ads.AdConfigs
import com.brivirel.ads.OptimizerLog
import com.mopub.mobileads.MoPubRewardedAdListener
import com.mopub.mobileads.MoPubRewardedAds
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.JvmStatic

object OptimizedMoPubRewardedVideos {

    private const val TAG = "OptimizedMoPubRewardedVideos"

    private var mDisposables = CompositeDisposable()

    @JvmStatic
    fun setRewardedVideoListener(listener: MoPubRewardedAdListener?) {
        MoPubRewardedAds.setRewardedAdListener(listener)
        if (listener == null) {
            mDisposables.dispose()
            // A disposed CompositeDisposable immediately disposes anything added later, so it is
            // replaced to let future loads subscribe.
            mDisposables = CompositeDisposable()
        }
    }

    @JvmStatic
    fun loadRewardedVideo(key: String) {
        OptimizerLog.d(TAG, "Request load ad. Optimizer initialized: %b", AdConfigs.getInstance().isOptimizerInitialized)
        mDisposables.add(AdConfigs
                .getInstance()
                .observeInitialization()
                .subscribe {
                    OptimizerLog.d(TAG, "Load ad. Optimizer initialized: %b", AdConfigs.getInstance().isOptimizerInitialized)
                    MoPubRewardedAds.loadRewardedAd(key)
                }
        )
    }

    @JvmStatic
    fun hasRewardedVideo(key: String): Boolean {
        return MoPubRewardedAds.hasRewardedAd(key)
    }

    @JvmStatic
    fun showRewardedVideo(key: String) {
        MoPubRewardedAds.showRewardedAd(key)
    }
}
