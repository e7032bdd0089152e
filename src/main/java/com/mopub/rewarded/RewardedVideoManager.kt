/*
 * Wraps the MoPub rewarded ad SDK in one object. Initialization runs on the main thread, sets up
 * the SDK with any mediation settings, registers one fan-out listener, then starts a load if no ad
 * is ready. SDK callbacks reach MoPubRewardedVideoListenerExt, which logs each one and forwards it
 * to every registered listener, the loader included. Showing, loading and availability checks all
 * depend on hasVideo.
 */
package com.mopub.rewarded

import android.app.Activity
import android.os.Looper
import com.ads.config.SdkConfigurationHolder
import com.brivirel.ads.AdConfigs
import com.mopub.common.MoPubReward
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedAdListener
import com.mopub.mobileads.MoPubRewardedAdManager
import com.mopub.mobileads.MoPubRewardedAds
import java.util.concurrent.CopyOnWriteArraySet
import timber.log.Timber

object RewardedVideoManager {
    const val TAG = "RewardedVideoManager"

    /**
     * Set only inside init, on the main thread; until then hasVideo returns false.
     */
    private var isInitialized = false
    private val listener = MoPubRewardedVideoListenerExt()
    /**
     * Read once, when the object is first used; if it is null, hasVideo is always false and
     * showRewardedVideo falls back to loading.
     */
    private val rewardedKey: String? = AdConfigs.getInstance().rewardedConfig.key
    private var loader: RewardedVideoLoader = RewardedVideoLoader(rewardedKey)

    /**
     * Registers the loader so it gets the same forwarded SDK callbacks as outside listeners.
     */
    init {
        addListener(loader)
    }

    fun updateConfig(config: RewardedVideoManagerConfig) {
        loader.config = config
    }

    fun initializeRewardedVideo(activity: Activity) {
        // From another thread, init is posted with runOnUiThread, so it runs after this call
        // returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            init(activity)
        } else {
            activity.runOnUiThread { init(activity) }
        }
    }

    private fun init(activity: Activity) {
        // Later calls skip SDK setup and only rebind the SDK to the new activity.
        if (!isInitialized) {
            // If the configuration or its mediation settings are null, an empty array is spread,
            // so only the activity is passed.
            MoPubRewardedAdManager.init(
                activity,
                *(SdkConfigurationHolder.sdkConfiguration?.mediationSettings ?: arrayOf())
            )
            OptimizedMoPubRewardedVideos.setRewardedVideoListener(listener)
            isInitialized = true
        } else {
            MoPubRewardedAdManager.updateActivity(activity)
        }
        // Every init call, first or later, starts a load when no ad is ready.
        if (!hasVideo()) {
            loader.loadRewardedVideo()
        }
    }

    fun addListener(l: MoPubRewardedAdListener) {
        listener.add(l)
    }

    fun removeListener(l: MoPubRewardedAdListener) {
        listener.remove(l)
    }

    fun hasVideo(): Boolean {
        return isInitialized && rewardedKey != null && MoPubRewardedAds.hasRewardedAd(rewardedKey)
    }

    fun loadRewardedVideo() {
        if (!hasVideo()) {
            loader.loadRewardedVideo()
        }
    }

    fun showRewardedVideo() {
        // The repeated null check lets rewardedKey smart-cast to String; with no ready ad, a show
        // request becomes a load request.
        if (hasVideo() && rewardedKey != null) {
            OptimizedMoPubRewardedVideos.showRewardedVideo(rewardedKey)
        } else {
            loader.loadRewardedVideo()
        }
    }

    private fun log(message: String) = Timber.tag(TAG).d(message)

    private class MoPubRewardedVideoListenerExt : MoPubRewardedAdListener {
        // Copy-on-write set: adding a listener twice has no effect, and adding or removing one
        // during a forwarding loop does not disturb that loop.
        private val listeners: MutableSet<MoPubRewardedAdListener> = CopyOnWriteArraySet()

        fun add(l: MoPubRewardedAdListener): Boolean = listeners.add(l)

        fun remove(l: MoPubRewardedAdListener): Boolean = listeners.remove(l)

        override fun onRewardedAdLoadSuccess(adUnitId: String) {
            // A load success without an available ad is reported as a failure
            if (!hasVideo()) {
                log("onRewardedVideoLoadSuccess(adUnitId='$adUnitId') But has no video!")
                // Listeners then see a failure with UNSPECIFIED, for example when rewardedKey is
                // null.
                onRewardedAdLoadFailure(adUnitId, MoPubErrorCode.UNSPECIFIED)
            } else {
                log("onRewardedVideoLoadSuccess(adUnitId='$adUnitId')")
                for (listener in listeners) {
                    listener.onRewardedAdLoadSuccess(adUnitId)
                }
            }
        }

        override fun onRewardedAdLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) {
            log("onRewardedVideoLoadFailure(adUnitId='$adUnitId', errorCode='$errorCode')")
            for (listener in listeners) {
                listener.onRewardedAdLoadFailure(adUnitId, errorCode)
            }
        }

        override fun onRewardedAdStarted(adUnitId: String) {
            log("onRewardedVideoStarted(adUnitId='$adUnitId')")
            for (listener in listeners) {
                listener.onRewardedAdStarted(adUnitId)
            }
            RewardedAdTracker.trackImpression(adUnitId)
        }

        override fun onRewardedAdShowError(adUnitId: String, errorCode: MoPubErrorCode) {
            log("onRewardedVideoPlaybackError(adUnitId='$adUnitId', errorCode='$errorCode')")
            for (listener in listeners) {
                listener.onRewardedAdShowError(adUnitId, errorCode)
            }
        }

        override fun onRewardedAdClicked(adUnitId: String) {
            log("onRewardedVideoClicked(adUnitId='$adUnitId')")
            for (listener in listeners) {
                listener.onRewardedAdClicked(adUnitId)
            }
        }

        override fun onRewardedAdClosed(adUnitId: String) {
            log("onRewardedVideoClosed(adUnitId='$adUnitId')")
            for (listener in listeners) {
                listener.onRewardedAdClosed(adUnitId)
            }
        }

        override fun onRewardedAdCompleted(adUnitIds: Set<String>, reward: MoPubReward) {
            log("onRewardedVideoCompleted(adUnitIds='$adUnitIds')")
            for (listener in listeners) {
                listener.onRewardedAdCompleted(adUnitIds, reward)
            }
            // Only the first reported ad unit id is tracked; an empty set tracks nothing.
            adUnitIds.firstOrNull()?.let { RewardedAdTracker.trackClick(it) }
        }
    }
}
