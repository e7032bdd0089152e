/*
 * Drives rewarded-video loading for one ad unit with a retry policy. A load starts only when none
 * is in flight. Each failure logs an event and either schedules a main-thread retry or gives up,
 * and each success logs an event and cancels pending retries. Closing an ad or failing to show it
 * starts the next load.
 */
package com.mopub.rewarded

import android.os.Handler
import android.os.Looper
import com.brivirel.bigfoot.BigFoot
import com.mopub.mobileads.MoPubErrorCode
import timber.log.Timber

class RewardedVideoLoader(private val rewardedKey: String?) : RewardedVideoManagerListener() {

    companion object {
        private const val TAG = "RewardedVideoLoader"
    }

    private var isRewardedVideoLoading = false

    /**
     * A new config restarts the retry count at 1 but leaves an in-flight load or a scheduled retry
     * untouched.
     */
    var config = RewardedVideoManagerConfig()
        set(value) {
            log("updateConfig retryCount = ${value.retryCount} retryInterval = ${value.retryInterval} mode = ${value.mode}")
            field = value
            resetCount()
        }

    private var attemptCount = 1
    private var retryCount = 1
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The in-flight flag is cleared first, because loadRewardedVideo would otherwise ignore the
     * retry.
     */
    private val retryRunnable = Runnable {
        log("Retry loading. Retry count ${++retryCount}")
        isRewardedVideoLoading = false
        loadRewardedVideo()
    }

    fun loadRewardedVideo() {
        log("loadRewardedVideo isRewardedVideoLoading = $isRewardedVideoLoading")
        if (isRewardedVideoLoading) {
            log("Won't load video, awaiting existing loading request to complete")
        } else rewardedKey?.let {
            isRewardedVideoLoading = true
            log("call OptimizedMoPubRewardedVideos.loadRewardedVideo")
            OptimizedMoPubRewardedVideos.loadRewardedVideo(it)
        }
    }

    private fun resetCount() {
        log("reset retry count")
        retryCount = 1
    }

    override fun onRewardedAdLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) {
        super.onRewardedAdLoadFailure(adUnitId, errorCode)
        BigFoot.logEvent(RequestRewardedVideoEvent(RequestResult.Failure, retryCount, attemptCount))
        // Example: with config retryCount 3 and retryInterval 30000 ms, failures on tries 1 and 2
        // schedule retries. Sequential mode waits 30000 ms, and interval mode waits 30000/3 =
        // 10000 ms. The third failure gives up. This branch needs config.retryCount above 1, so
        // the division never sees zero.
        if (retryCount < config.retryCount) {
            val retryIn = when (config.mode) {
                RetryMode.RetrySequential -> config.retryInterval
                RetryMode.RetryInInterval -> config.retryInterval / config.retryCount
            }
            log("Plan to retry after ${retryIn / 1000} sec. Retry count ${retryCount}")
            handler.postDelayed(retryRunnable, retryIn)
        } else {
            log("No more try counts. Stop trying")
            isRewardedVideoLoading = false
            resetCount()
            attemptCount++
        }
    }

    override fun onRewardedAdLoadSuccess(adUnitId: String) {
        super.onRewardedAdLoadSuccess(adUnitId)
        BigFoot.logEvent(RequestRewardedVideoEvent(RequestResult.Success, retryCount, attemptCount))
        // The attempt count is raised after logging, so the event reports the attempt that just
        // ended.
        attemptCount++
        handler.removeCallbacks(retryRunnable)
        resetCount()
        isRewardedVideoLoading = false
        log("Stop retrying. Reset retry count to $retryCount")
    }

    override fun onRewardedAdClosed(adUnitId: String) {
        loadRewardedVideo()
    }

    override fun onRewardedAdShowError(adUnitId: String, errorCode: MoPubErrorCode) {
        loadRewardedVideo()
    }

    private fun log(message: String) {
        Timber.tag(TAG).d(message)
    }

}
