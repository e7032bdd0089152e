package com.applovin.appopen

import android.content.Context
import com.brivirel.ads.AdConfigs
import com.brivirel.ads.AdLogger
import com.brivirel.android.sessiontracker.SessionTracker
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRequestListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.ads.MaxAppOpenAd
import io.reactivex.disposables.CompositeDisposable

/**
 * Wrapper around the AppLovin app open ad that keeps a single ad object per ad unit.
 */
object OptimizedAppOpenAds {

    private const val TAG = "OptimizedAppOpenAds"

    /**
     * Only one ad object is held; asking for another unit destroys the current one along with its
     * listeners and any loaded ad.
     */
    private var appOpenAd: MaxAppOpenAd? = null
    private var mDisposables = CompositeDisposable()

    /**
     * @return App open ad object for provided ad unit.
     */
    @JvmStatic
    fun getAppOpenAd(adUnit: String, context: Context): MaxAppOpenAd {
        // The context only matters when a new object is created; later calls reuse the first one.
        if (appOpenAd == null || appOpenAd?.adUnitId != adUnit) {
            appOpenAd?.destroy()
            appOpenAd = MaxAppOpenAd(adUnit, context)
        }
        return appOpenAd!!
    }

    /** Check for available app open ad */
    @JvmStatic
    fun hasAppOpenAd(adUnit: String, context: Context): Boolean {
        // Creates the ad object if missing, so a check for another unit replaces the current ad.
        return getAppOpenAd(adUnit, context).isReady
    }

    /**
     * Request ad load once the optimizer is initialized.
     */
    @JvmStatic
    fun loadAppOpenAd(adUnit: String) {
        AdLogger.log(TAG, "Request load ad. Optimizer initialized: %b",
            AdConfigs.getInstance().isOptimizerInitialized)
        // Every call adds a subscription; they stay in mDisposables until the ad listener is set
        // to null.
        mDisposables.add(AdConfigs.getInstance()
            .observeInitialization()
            .subscribe { initialized: Boolean ->
                if (initialized) {
                    AdLogger.log(TAG, "Load ad. Optimizer initialized: %b",
                        AdConfigs.getInstance().isOptimizerInitialized)
                    // If there is no top activity at that moment, no load is made for this
                    // emission.
                    SessionTracker.getInstance().topActivity?.let { activity ->
                        getAppOpenAd(adUnit, activity).loadAd()
                    }
                }
            })
    }

    /**
     * Attach ad listener to adUnitId
     * @param pAdListener
     * The ad listener you wish to set, or null to remove the listener.
     */
    @JvmStatic
    fun setAppOpenAdListener(pAdListener: MaxAdListener?, adUnit: String, context: Context) {
        getAppOpenAd(adUnit, context).setListener(pAdListener)
        if (pAdListener == null) {
            // A disposed CompositeDisposable would dispose anything added later, so pending loads
            // are cancelled and a fresh container is created.
            mDisposables.dispose()
            mDisposables = CompositeDisposable()
        }
    }

    @JvmStatic
    fun setAppOpenAdRequestListener(
        pAdRequestListener: MaxAdRequestListener?,
        adUnit: String,
        context: Context,
    ) {
        getAppOpenAd(adUnit, context).setRequestListener(pAdRequestListener)
    }

    @JvmStatic
    fun setAppOpenAdRevenueListener(
        pAdRevenueListener: MaxAdRevenueListener?,
        adUnit: String,
        context: Context,
    ) {
        getAppOpenAd(adUnit, context).setRevenueListener(pAdRevenueListener)
    }

    /**
     * Show the currently loaded app open ad.
     */
    @JvmStatic
    fun showAppOpenAd(adUnit: String, context: Context) {
        getAppOpenAd(adUnit, context).showAd()
    }
}
