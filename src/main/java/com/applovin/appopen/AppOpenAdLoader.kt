/*
 * Loads app open ads through OptimizedAppOpenAds with at most one request in flight, and retries
 * failed loads on a main-thread Handler as config says. isAppOpenAdLoading stays true from the
 * request until a load succeeds, the retries run out, or a scheduled retry fires. Results arrive
 * through the listener callbacks, and a hidden or undisplayable ad starts the next load.
 */
package com.applovin.appopen

import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import timber.log.Timber

class AppOpenAdLoader(private val appOpenKey: String?) : AppOpenManagerListener() {

    private var isAppOpenAdLoading: Boolean = false

    /**
     * Setting a new config restarts the retry count, but a retry that is already posted still
     * fires.
     */
    var config: AppOpenManagerConfig = AppOpenManagerConfig()
        set(value) {
            log("updateConfig retryCount = ${value.retryCount} retryInterval = ${value.retryInterval} mode = ${value.mode}")
            field = value
            resetCount()
        }

    private var attemptCount: Int = 1

    private var retryCount: Int = 1

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Clears the loading flag first, because otherwise loadAppOpenAd would reject this retry as a
     * duplicate request.
     */
    private val retryRunnable = Runnable {
        log("Retry loading. Retry count ${++retryCount}")
        isAppOpenAdLoading = false
        loadAppOpenAd()
    }

    private fun log(message: String) {
        Timber.tag(TAG).d(message)
    }

    private fun resetCount() {
        log("reset retry count")
        retryCount = 1
    }

    fun loadAppOpenAd() {
        log("loadAppOpenAd isAppOpenAdLoading = $isAppOpenAdLoading")
        if (isAppOpenAdLoading) {
            log("Won't load ad, awaiting existing loading request to complete")
            return
        }

        if (appOpenKey != null) {
            isAppOpenAdLoading = true
            log("call OptimizedAppOpenAds.loadAppOpenAd")
            OptimizedAppOpenAds.loadAppOpenAd(appOpenKey)
        } else {
            log("no open app aad unit found")
        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        loadAppOpenAd()
    }

    override fun onAdHidden(ad: MaxAd) {
        loadAppOpenAd()
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        super.onAdLoadFailed(adUnitId, error)
        // retryCount is the number of requests made in this cycle. With the defaults (3, 30000 ms,
        // sequential), a failure at 1 retries after 30 s, a failure at 2 retries after 30 s, and a
        // failure at 3 stops, so three requests are made in all. In RetryInInterval mode each wait
        // is 30000 / 3 = 10000 ms. This branch needs config.retryCount of at least 2, so the
        // division never sees zero.
        if (retryCount < config.retryCount) {
            val retryInterval = when (config.mode) {
                AppOpenRetryMode.RetryInInterval -> config.retryInterval / config.retryCount
                AppOpenRetryMode.RetrySequential -> config.retryInterval
            }
            log("Plan to retry after ${retryInterval / 1000} sec. Retry count $retryCount")
            handler.postDelayed(retryRunnable, retryInterval)
        } else {
            log("No more try counts. Stop trying")
            isAppOpenAdLoading = false
            resetCount()
            attemptCount += 1
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        super.onAdLoaded(ad)
        attemptCount += 1

        handler.removeCallbacks(retryRunnable)
        resetCount()
        isAppOpenAdLoading = false
        log("Stop retrying. Reset retry count to $retryCount")
    }

    companion object {
        private const val TAG = "AppOpenAdLoader"
    }
}
