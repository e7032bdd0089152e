/*
 * Gives a single entry point for app open ads: it owns one AppOpenAdLoader, attaches a fan-out
 * listener to the ad object in OptimizedAppOpenAds, and decides when to load or show. init must
 * come first, because hasAd stays false until listeners are attached for a non-null key. After
 * that, load and show requests fall back to the loader whenever no ready ad exists. SDK callbacks
 * go to MaxOpenAppAdListenerExt, which forwards them to every registered listener, the loader
 * included, and reports them to AnalyticsTracker.
 */
package com.applovin.appopen

import android.content.Context
import androidx.annotation.MainThread
import com.brivirel.ads.advertiser.AnalyticsTracker
import com.brivirel.ads.analytics.MaxAdJsonBuilder
import com.brivirel.ads.AdConfigs
import com.brivirel.android.sessiontracker.SessionTracker
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.CopyOnWriteArraySet

object AppOpenAdManager {

    const val TAG = "AppOpenAdManager"

    private var isInitialized = false
    private val listener = MaxOpenAppAdListenerExt()
    /**
     * Analytics series id sent with every tracked event; it is replaced at the start of each ad
     * request, so later events carry the id of the most recent request.
     */
    private var interSeries = createAdsSeries()
    /**
     * The loader keeps the key read when this object is first used, while hasAd and showOpenAppAd
     * read it again on every call.
     */
    private var loader = AppOpenAdLoader(getAppOpenKey())

    private fun createAdsSeries() = UUID.randomUUID().toString()

    private fun getActivity() = SessionTracker.getInstance().topActivity

    private fun getAppOpenKey() = AdConfigs.getInstance().getAppOpenConfig().key

    /**
     * Runs after the property initializers, so loader exists here; registering it lets load
     * results drive its retry logic.
     */
    init {
        addListener(loader)
    }

    private fun log(message: String) {
        Timber.tag(TAG).d(message)
    }

    fun addListener(listener: MaxAdListener) {
        this.listener.add(listener)
    }

    /**
     * False when init has not attached listeners, the key is null, or there is no top activity;
     * otherwise it asks the ad object for the key whether it is ready.
     */
    fun hasAd() = getAppOpenKey().let {
        isInitialized && it != null && getActivity()?.let { context ->
            OptimizedAppOpenAds.hasAppOpenAd(it, context)
        } ?: false
    }

    @MainThread
    fun init(context: Context) {

        // Listeners are attached only once; with a null key isInitialized stays false, so a later
        // init call tries again.
        if (!isInitialized) {
            getAppOpenKey()?.let {
                listener.let { listener ->
                    OptimizedAppOpenAds.setAppOpenAdListener(listener, it, context)
                    OptimizedAppOpenAds.setAppOpenAdRevenueListener(listener, it, context)
                    OptimizedAppOpenAds.setAppOpenAdRequestListener(listener, it, context)
                    isInitialized = true
                }
            }
        }

        // Runs on every init call, even when already initialized, so each call starts a load if
        // nothing is cached.
        if (!hasAd()) {
            loader.loadAppOpenAd()
        }
    }

    fun loadOpenAppAd() {
        if (!hasAd()) {
            loader.loadAppOpenAd()
        }
    }

    fun removeListener(listener: MaxAdListener) {
        this.listener.remove(listener)
    }

    fun showOpenAppAd() {
        // Needs a resumed activity, not just a top one; with none, the ad is neither shown nor
        // loaded.
        val activity = SessionTracker.getInstance().resumedActivity

        if (activity != null && hasAd()) {
            getAppOpenKey()?.let {
                OptimizedAppOpenAds.showAppOpenAd(it, activity)
            }
        } else {
            if (activity == null) {
                log("unable to start open app add while app is in background")
            } else {
                loader.loadAppOpenAd()
            }
        }
    }

    fun updateConfig(config: AppOpenManagerConfig) {
        loader.config = config
    }

    private class MaxOpenAppAdListenerExt : MaxAdListener, MaxAdRevenueListener,
        MaxAdRequestListener {

        /**
         * Iteration runs over a snapshot, so a listener can remove itself during a callback, and
         * adding the same listener twice has no effect.
         */
        private val listeners: MutableSet<MaxAdListener> = CopyOnWriteArraySet()

        fun add(listener: MaxAdListener) = this.listeners.add(listener)

        override fun onAdClicked(ad: MaxAd) {
            log("onAdClicked(adUnitId='${ad.adUnitId}')")
            listeners.forEach { it.onAdClicked(ad) }
            AnalyticsTracker.getInstance().trackAppOpenClick(ad.networkName, ad.adUnitId, interSeries)
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            log("onAdDisplayFailed(adUnitId='${ad.adUnitId}', errorCode='${error.code}')")
            listeners.forEach { it.onAdDisplayFailed(ad, error) }
        }

        override fun onAdDisplayed(ad: MaxAd) {
            log("onAdDisplayed(adUnitId='${ad.adUnitId}')")
            listeners.forEach { it.onAdDisplayed(ad) }
            AnalyticsTracker.getInstance().trackAppOpenImp(ad.networkName, ad.adUnitId, interSeries)
        }

        override fun onAdHidden(ad: MaxAd) {
            log("onAdHidden(adUnitId='${ad.adUnitId}')")
            listeners.forEach { it.onAdHidden(ad) }
            AnalyticsTracker.getInstance().trackAppOpenClose(ad.networkName, ad.adUnitId, interSeries)
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            log("onAdLoadFailed(adUnitId='$adUnitId', errorCode='${error.code}')")
            listeners.forEach { it.onAdLoadFailed(adUnitId, error) }
            AnalyticsTracker.getInstance().trackAppOpenError(adUnitId, error.code, error.message, interSeries)
        }

        override fun onAdLoaded(ad: MaxAd) {
            log("onAdLoaded(adUnitId='${ad.adUnitId}')")
            listeners.forEach { it.onAdLoaded(ad) }
        }

        override fun onAdRequestStarted(adUnit: String) {
            log("onAdLoaded(adUnitId='${getAppOpenKey()}')")
            // A fresh series id is made before the request is tracked, so the request and its
            // later events share it.
            interSeries = createAdsSeries()
            AnalyticsTracker.getInstance().trackAppOpenRequest(getAppOpenKey(), interSeries)
        }

        override fun onAdRevenuePaid(ad: MaxAd) {
            // Revenue is tracked only when a top activity exists, because the JSON builder is
            // given that activity.
            getActivity()?.let {
                val json = MaxAdJsonBuilder.buildAdInfoJson(ad, it)
                AnalyticsTracker.getInstance().trackRevenue(json, interSeries)
            }
        }

        fun remove(listener: MaxAdListener) = this.listeners.remove(listener)
    }
}
