/*
 * A base class for a banner controller helper. It tracks load timing and refresh/pre-cache
 * scheduling, and reads and writes the ad response stored on the MoPubView's own helper.
 * Subclasses supply the view, refresh cancellation, location updates, and click/impression
 * tracking. The shared code compares elapsed time against the configured pre-cache interval and an
 * optional qb interval, and removes both scheduled runnables from a handler when refresh is
 * cancelled. refreshRunnable and preCacheRunnable are lateinit, so a subclass must assign both
 * before cancelRefreshTimerAdvertiser runs.
 */
package com.mopub.mobileads.brivirel

import android.os.Handler
import android.view.View
import com.ads.config.banner.BannerConfig
import com.brivirel.ads.Optimizer
import com.brivirel.ads.OptimizerLog
import com.mopub.mobileads.MoPubView
import com.mopub.network.AdResponse

abstract class AdViewControllerAdvertiserHelper {
    // Raw value, so resetting it skips the logging setter
    private var loadingStartTime: Long = 0

    /**
     * Writes go through this setter so each new timestamp is logged; reads return the raw field.
     */
    var startLoadingTime: Long
        get() = loadingStartTime
        protected set(timestamp) {
            loadingStartTime = timestamp
            optimiserLogV("[setStartLoadingTime]")
        }

    /**
     * The reference is captured once, when the object is constructed.
     */
    protected val bannerConfig: BannerConfig = Optimizer.getInstance().bannerConfig
    abstract fun setAdContentViewAdvertiser(view: View)

    protected var cachedAdView: View? = null
    protected var logPrefix = ""
    var isPaused = false

    abstract fun cancelRefreshTimerExternal()

    protected var isWaitingToRefresh = false
    abstract fun internalLoadAdWhenNetworkUnavailable()

    protected lateinit var refreshRunnable: Runnable
    protected lateinit var preCacheRunnable: Runnable
    var isLoading = false

    var qbRefreshTimeMillis: Int? = null
    var qbStartLoadingTime: Long = 0

    abstract fun updateLocation()

    fun getAdWidth(): Int {
        // Returns 0 when there is no view, no view helper or no saved response.
        return getResponseFromMoPubViewHelper(getMoPubView())?.width ?: 0
    }

    fun getAdHeight(): Int {
        return getResponseFromMoPubViewHelper(getMoPubView())?.height ?: 0
    }

    protected fun isQbIntervalPassed(): Boolean {
        // A null interval counts as 0 ms, so the check passes at once. For example, an interval of
        // 30000 set at t=1000 passes from t=31000 on.
        val requiredTimeInMillis = qbRefreshTimeMillis?.toLong() ?: 0
        val onQbIntervalPassed = System.currentTimeMillis() - qbStartLoadingTime >= requiredTimeInMillis
        optimiserLogD(" - Qb interval passed$onQbIntervalPassed")
        return onQbIntervalPassed
    }

    fun setQBRefreshTimeMillis(qbRefreshTimeMillis: Int?) {
        // The start is stamped on every call, so calling again restarts the interval even with the
        // same value.
        qbStartLoadingTime = System.currentTimeMillis()
        this.qbRefreshTimeMillis = qbRefreshTimeMillis
    }

    abstract fun getMoPubView(): MoPubView?
    var a9BiddingDataProvider: A9BiddingDataProvider? = null

    abstract fun applyA9KeyWords()
    fun resetStartLoadingTime() {
        loadingStartTime = 0
        optimiserLogV("[resetStartLoadingTime]")
    }

    fun cancelRefreshTimerAdvertiser(handler: Handler) {
        optimiserLogD("[cancelRefreshTimer]")
        // With the start cleared, the next pre-cache check measures from 0 and so passes unless
        // the interval exceeds the current epoch time.
        resetStartLoadingTime()
        // This throws UninitializedPropertyAccessException if either runnable was never assigned.
        handler.removeCallbacks(refreshRunnable)
        handler.removeCallbacks(preCacheRunnable)
    }

    var preCachingEnabled = true

    fun getResponseFromMoPubViewHelper(moPubView: MoPubView?): AdResponse? {
        var response: AdResponse? = null

        // The safe calls leave the result null when the view or its helper is missing.
        moPubView?.advertiserHelper?.let {
            response = it.adResponse
        }

        return response
    }

    fun adReady(moPubView: MoPubView) {
        val response = getResponseFromMoPubViewHelper(moPubView)
        // With no saved response, the view helper receives a null class name.
        moPubView.advertiserHelper.adReady(response?.customEventClassName, moPubView)
    }

    /**
     * Try to register a click through after a user has interacted with an ad.
     */
    abstract fun registerClick(clickTrackingUrl: String?, customEventClassName: String?)

    abstract fun trackImpression(impressionTrackingUrl: List<String>?, eventClassName: String?)

    /**
     * This does nothing when the view or its helper is null, and a later
     * getResponseFromMoPubViewHelper then returns null.
     */
    fun saveResponseInMoPubViewHelper(moPubView: MoPubView?, response: AdResponse) {
        moPubView?.let { mpv ->
            mpv.advertiserHelper?.let {
                it.adResponse = response
            }
        }
    }

    /**
     * Logging utilities
     */
    fun optimiserLogV(msg: String) {
        // Each message is tagged with logPrefix and prefixed with " - ".
        OptimizerLog.v(logPrefix, " - $msg")
    }

    fun optimiserLogD(msg: String) {
        OptimizerLog.d(logPrefix, " - $msg")
    }

    fun optimiserLogI(msg: String) {
        OptimizerLog.i(logPrefix, " - $msg")
    }

    fun optimiserLogW(msg: String) {
        OptimizerLog.w(logPrefix, " - $msg")
    }

    protected fun isPreCacheIntervalPassed(): Boolean {
        // Measures from startLoadingTime. For example, with a start of 10000 and a
        // preCacheInterval of 5000, the check passes from 15000 on.
        val onPreCacheIntervalPassed =
            System.currentTimeMillis() - startLoadingTime >= bannerConfig.preCacheInterval
        optimiserLogD("preCache interval passed: $onPreCacheIntervalPassed")
        return onPreCacheIntervalPassed
    }

    fun cleanup() {
        // Drops only the cached view reference; scheduled runnables and the saved response stay as
        // they are.
        cachedAdView = null
    }

    companion object {
        const val REFRESH_TIME_NO_CONNECTION_MILLISECONDS = 5000
    }
}
