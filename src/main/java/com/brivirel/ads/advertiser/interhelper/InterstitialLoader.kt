/*
 * Wraps one OptimizedInterstitial at a time and forwards each of its callbacks to every registered
 * listener. The interstitial is created on the first `loadAd` from the context's activity, and it
 * is reused until it is destroyed. A Handler drives two delayed messages. MSG_AWAIT_LOADING_END
 * cancels a load that runs longer than the caller's await time. MSG_RELOAD refreshes a loaded ad
 * after `reloadIntervalMillis`, or destroys it if no session has started. Each loader subscribes
 * to session codes at construction. Codes 101 and 200 set and clear `sessionStarted`, and code 202
 * tears down an ad that is being shown.
 */
package com.brivirel.ads.advertiser.interhelper

import android.content.Context
import android.os.Handler
import com.ads.config.inter.InterConfig
import com.ads.web.NetworkConnection
import com.applovin.impl.mediation.MaxErrorImpl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mobileads.OptimizedInterstitial
import com.brivirel.ads.AdConfigs
import com.brivirel.android.sessiontracker.SessionTracker
import io.reactivex.disposables.Disposable
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

class InterstitialLoader : MaxAdListener {

    /**
     * Null before the first `loadAd` and after any destroy, which makes the next `loadAd` build a
     * fresh instance.
     */
    private var interstitial: OptimizedInterstitial? = null
    private val listeners = CopyOnWriteArraySet<MaxAdListener>()
    /**
     * Kept so `destroyShowing` can pass the ad to `onAdHidden` after it has detached from the SDK
     * callbacks.
     */
    private var loadedAd: MaxAd? = null
    private var sessionStarted = false
    private val config: InterConfig = AdConfigs.getInstance().interConfig
    private var subscription: Disposable =
        SessionTracker.getInstance().observeSessionState().subscribe { handleSessionState(it) }
    /**
     * One hour unless changed. It is read each time a load succeeds.
     */
    private var reloadIntervalMillis: Long = defaultReloadMillis
    /**
     * Returning true marks each message as handled. No message types other than the two below are
     * sent.
     */
    private val handler = Handler { action ->
        when (action.what) {
            MSG_RELOAD -> {
                log("received action: loaded interstitial expired")
                // `sessionStarted` stays false until code 101 arrives, and it is cleared by code
                // 200. In those cases the expired ad is dropped instead of refreshed.
                if (sessionStarted) {
                    reloadAd()
                } else {
                    log("skip reload interstitial. reason: session not started")
                    destroyInterstitial()
                }
            }
            MSG_AWAIT_LOADING_END -> {
                log("received action: interstitial await time expired")
                cancelLoading()
            }
        }
        true
    }

    companion object {
        private const val MSG_RELOAD = 1
        private const val MSG_AWAIT_LOADING_END = 2
        private val defaultReloadMillis = TimeUnit.HOURS.toMillis(1)
    }

    fun addListener(adListener: MaxAdListener) {
        listeners.add(adListener)
    }

    private fun cancelMessage(what: Int) {
        handler.removeMessages(what)
    }

    fun cancelLoading() {
        if (isLoading) {
            log("cancel loading")
            destroyInterstitial()
            // The loader detached itself in `destroyInterstitial`, so listeners learn of the
            // timeout only through this failure with an empty ad unit id.
            listeners.forEach { it.onAdLoadFailed("", MaxErrorImpl("Interstitial await time expired")) }
        }
    }

    private fun destroyInterstitial() {
        log("destroy Interstitial, exists: ${interstitial != null}")
        interstitial?.apply {
            removeAdListener(this@InterstitialLoader)
            destroy()
        }
        interstitial = null
        loadedAd = null
    }

    /**
     * The fields are cleared before `onAdHidden` runs, so a listener that reloads from that
     * callback sees an empty loader and creates a new instance.
     */
    private fun destroyShowing() {
        val ad = interstitial
        val loaded = loadedAd
        if (ad?.isShowing == true) {
            log("destroy showing Interstitial")
            interstitial = null
            loadedAd = null
            ad.removeAdListener(this)
            if (loaded != null) {
                this.onAdHidden(loaded)
            }
            ad.destroy()
            // Also closes the ad's screen if an ad activity is in the foreground.
            if (AdConfigs.getInstance().isAdActivityOnForeground) {
                SessionTracker.getInstance().topActivity?.finish()
            }
        }
    }

    // sessionState is a session state code emitted by SessionTracker
    private fun handleSessionState(sessionState: Int) {
        when (sessionState) {
            101 -> {
                sessionStarted = true
            }
            202 -> destroyShowing()
            200 -> {
                sessionStarted = false
            }
        }
    }

    private fun log(message: String) {
        InterHelperLogger.debug("[InterstitialManager] $message")
    }

    /**
     * Removing first means at most one message of each kind is pending.
     */
    private fun scheduleMessage(what: Int, delayMillis: Long) {
        cancelMessage(what)
        handler.sendEmptyMessageDelayed(what, delayMillis)
    }

    /**
     * Each read of these status properties writes a debug log line.
     */
    val isEnabled: Boolean get() = config.isEnabled.also { log("isEnabled=$it") }
    val isLoading: Boolean get() = (interstitial?.isLoading == true).also { log("isLoading=$it") }
    val isReady: Boolean get() = (interstitial?.isReady == true).also { log("isReady=$it") }
    val isShowing: Boolean get() = (interstitial?.isShowing == true).also { log("isShowing=$it") }

    /**
     * Returns true only when a load actually starts. `params` are applied only when a new instance
     * is created, so a reused instance keeps its earlier extras. An `awaitMillis` of 0, the
     * default, sets no timeout.
     */
    fun loadAd(
        context: Context,
        adUnit: String?,
        awaitMillis: Long = 0,
        params: Map<String, Any> = emptyMap()
    ): Boolean {
        return if (!isEnabled) {
            log("disabled by config")
            false
        } else if (adUnit == null) {
            log("adUnit empty")
            false
        } else if (!NetworkConnection.isConnected(context)) {
            log("no connection")
            false
        } else {
            val ad = interstitial ?: run {
                val activity = AdConfigs.getActivity(context)
                if (activity == null) {
                    log("skip load Interstitial. application is not in foreground")
                    // This `return` exits `loadAd` itself, not only the `run` block.
                    return false
                }
                OptimizedInterstitial(activity, adUnit).apply {
                    addAdListener(this@InterstitialLoader)
                    setLocalExtras(params)
                    interstitial = this
                }
            }
            if (!ad.isReady && !ad.isLoading) {
                log("load Interstitial")
                ad.loadAd()
                if (awaitMillis != 0L) {
                    log("schedule await in $awaitMillis ms")
                    scheduleMessage(MSG_AWAIT_LOADING_END, awaitMillis)
                }
                true
            } else {
                log("skip load Interstitial. ready=${ad.isReady}, loading=${ad.isLoading}")
                false
            }
        }
    }

    override fun onAdClicked(ad: MaxAd) {
        log("interstitial clicked")
        listeners.forEach { it.onAdClicked(ad) }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        log("interstitial display failed")
        listeners.forEach { it.onAdDisplayFailed(ad, error) }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        log("interstitial displayed")
        // Stops a pending refresh from reloading the ad while it is on screen.
        cancelMessage(MSG_RELOAD)
        listeners.forEach { it.onAdDisplayed(ad) }
    }

    override fun onAdHidden(ad: MaxAd) {
        log("interstitial dismissed")
        listeners.forEach { it.onAdHidden(ad) }
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        log("interstitial failed")
        // The load ended, so its await timeout no longer applies.
        cancelMessage(MSG_AWAIT_LOADING_END)
        listeners.forEach { it.onAdLoadFailed(adUnitId, error) }
    }

    override fun onAdLoaded(ad: MaxAd) {
        log("interstitial loaded")
        loadedAd = ad
        listeners.forEach { it.onAdLoaded(ad) }
        cancelMessage(MSG_AWAIT_LOADING_END)
        // The expiry timer starts only after the listeners have been notified.
        scheduleMessage(MSG_RELOAD, reloadIntervalMillis)
    }

    /**
     * Reloads the current instance without an await timeout. It does nothing when there is no
     * instance.
     */
    fun reloadAd() {
        val ad = interstitial
        if (ad != null) {
            log("reload Interstitial")
            ad.loadAd()
        }
    }

    /**
     * Null `params` keep the current local extras. Returns true once `showAd` is called, whether
     * or not the ad then displays.
     */
    fun showAd(params: Map<String, Any>? = null): Boolean =
        if (isReady) {
            log("show Interstitial")
            params?.apply { interstitial?.setLocalExtras(this) }
            interstitial?.showAd()
            true
        } else {
            log("can't show Interstitial")
            false
        }
}
