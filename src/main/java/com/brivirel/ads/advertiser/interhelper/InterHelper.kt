/*
 * Manages two interstitial loaders: a live one that loads on demand and shows as soon as it loads,
 * and a cache one that preloads in the background and retries failed loads with a growing delay. A
 * shared `state` holds the premium, paused and active-session flags, and these flags decide
 * whether anything is loaded or shown. Session codes from SessionTracker update that state. Code
 * 101 also schedules the first cache load after a configured delay. When a cached ad is hidden,
 * the cache listener calls `prepareInterstitial` again to refill the cache. Coroutine jobs run on
 * GlobalScope and switch to the main dispatcher before they touch a loader.
 */
package com.brivirel.ads.advertiser.interhelper

import android.content.Context
import com.ads.config.inter.InterConfig
import com.ads.web.NetworkConnection
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.brivirel.ads.AdConfigs
import com.brivirel.android.AppContextProvider
import com.brivirel.android.sessiontracker.SessionTracker
import java.util.concurrent.TimeUnit
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object InterHelper {

    /**
     * Holds the premium, paused and activeUserSession flags read by the checks below. It is reset
     * when session code 101 arrives.
     */
    private val state = State()
    private val interConfig: InterConfig = AdConfigs.getInstance().interConfig
    private val liveLoader = InterstitialLoader()
    /**
     * Kept apart from `liveLoader`, so a preloaded ad is never consumed by `showInterstitial`.
     */
    private val cacheLoader = InterstitialLoader()
    private val cacheListener = CachedInterRetryListener()
    /**
     * `reloadJob` is the delayed cache load started on code 101 and cancelled on code 202.
     * `retryJob` is the pending backoff retry, which `prepareInterstitial` cancels.
     */
    private var reloadJob: Job? = null
    private var retryJob: Job? = null

    /**
     * The internal listeners are added here, so they sit first in each loader's insertion-ordered
     * set and are notified before any listener added later.
     */
    init {
        log("start initializing InterHelper")
        registerCacheListener()
        registerLiveListener()
        SessionTracker.getInstance().observeSessionState()
            .subscribe { handleSessionState(it) }
    }

    /**
     * If owner is inner class, listener must be implemented as static inner class
     * or it will be leaked
     */
    fun addCacheListener(adListener: MaxAdListener) {
        cacheLoader.addListener(adListener)
    }

    /**
     * If owner is inner class, listener must be implemented as static inner class
     * or it will be leaked
     */
    fun addLiveListener(adListener: MaxAdListener) {
        liveLoader.addListener(adListener)
    }

    private fun registerCacheListener() {
        cacheLoader.addListener(cacheListener)
    }

    private fun registerLiveListener() {
        liveLoader.addListener(object : NoOpAdListener() {
            override fun onAdLoaded(ad: MaxAd) {
                log("instant inter loaded")
                InterHelperLogger.logState(state)
                // The state is checked again at load time, because the session may have ended or
                // turned premium while the load ran. If so, the ad stays loaded and a later
                // `showInterstitial` shows it through the `isReady` branch.
                if (state.activeUserSession && !state.premium) {
                    liveLoader.showAd()
                } else {
                    log("instant inter wasn't showed because of current state")
                }
            }
        })
    }

    /**
     * Returns false when an ad activity is in front, or the state is premium or paused. Otherwise
     * it returns the result of `loadAd`, where the show happens later in the live listener, or the
     * result of `showAd`.
     */
    @Synchronized
    fun showInterstitial(
        context: Context,
        params: Map<String, Any> = emptyMap()
    ): Boolean = if (AdConfigs.getInstance().isAdActivityOnForeground) {
        log(
            "can't process showFullscreenAd because advert activity " +
                    "[${SessionTracker.getInstance().topActivity?.javaClass?.name ?: "NOT EXISTS"}] " +
                    "on foreground"
        )
        InterHelperLogger.logState(state)
        false
    } else if (state.premium) {
        log("can't load instant inter: state is premium")
        false
    } else if (state.paused) {
        log("can't load instant inter: state is paused")
        false
    } else if (!liveLoader.isReady) {
        // Passing `interAwaitTime` makes the loader cancel and report failure for a load that runs
        // past that many milliseconds.
        liveLoader.loadAd(
            context = context,
            adUnit = interConfig.key,
            awaitMillis = interConfig.interAwaitTime,
            params = params,
        )
    } else {
        liveLoader.showAd(params)
    }

    /**
     * Unlike `showInterstitial`, this ignores `paused` but needs a cached ad unit and a network
     * connection.
     */
    @Synchronized
    fun prepareInterstitial(context: Context): Boolean {
        val adunit = interConfig.cachedKey
        log("load inter to cache")
        if (adunit == null) {
            log("can't prepare interstitial because adunit not exists")
            return false
        } else if (state.premium) {
            log("can't prepare interstitial because state is premium")
            InterHelperLogger.logState(state)
            return false
        } else if (!NetworkConnection.isConnected(context)) {
            log("can't prepare interstitial because not connected")
            return false
        }
        // A manual prepare replaces any pending backoff retry and restarts the delay at 1 s.
        retryJob?.cancel()
        cacheListener.resetRetryDelay()
        return with(cacheLoader) {
            // Starts a load only when the cache loader is idle. If it is loading, ready or
            // showing, it returns false.
            if (!isReady && !isLoading && !isShowing) loadAd(
                context = context.applicationContext,
                adUnit = adunit
            )
            else false
        }
    }

    /**
     * Blocks only `showInterstitial`. Cache preparation continues while paused.
     */
    fun pause() {
        InterHelperLogger.debug("[pause]")
        state.paused = true
    }

    fun resume() {
        InterHelperLogger.debug("[resume]")
        state.paused = false
    }

    fun applyPremiumState(isPremium: Boolean) {
        state.premium = isPremium
    }

    private fun log(message: String) {
        InterHelperLogger.debug("[InterstitialManager] $message")
    }

    // sessionState is a session state code emitted by SessionTracker
    private fun handleSessionState(sessionState: Int) {
        when (sessionState) {
            201 -> {
                state.activeUserSession = true
            }
            200 -> {
                state.activeUserSession = false
            }
            101 -> {
                state.reset()
                state.activeUserSession = true
                reloadJob = GlobalScope.launch(Dispatchers.Default) {
                    log("Delay before start loading cached interstitial ${interConfig.sessionsStartCachingDelay} ms")
                    delay(interConfig.sessionsStartCachingDelay)
                    withContext(Dispatchers.Main) {
                        prepareInterstitial(AppContextProvider.get().applicationContext)
                    }
                }
            }
            202 -> {
                state.activeUserSession = false
                reloadJob?.cancel()
            }
        }
    }

    /**
     * `reloadAd` reloads only an existing interstitial, so the retry does nothing if the loader
     * has none.
     */
    private fun launchRetry(delayMillis: Long) {
        retryJob = GlobalScope.launch(Dispatchers.Default) {
            log("schedule retry load cached inter, delay $delayMillis ms")
            delay(delayMillis)
            withContext(Dispatchers.Main) {
                cacheLoader.reloadAd()
            }
        }
    }

    /**
     * Retries failed cache loads with a delay that doubles each time, and refills the cache after
     * every dismissal.
     */
    private class CachedInterRetryListener : NoOpAdListener() {

        private var retryDelayMillis = TimeUnit.SECONDS.toMillis(1)

        fun resetRetryDelay() {
            retryDelayMillis = TimeUnit.SECONDS.toMillis(1)
        }

        override fun onAdLoaded(ad: MaxAd) {
            super.onAdLoaded(ad)
            resetRetryDelay()
        }

        override fun onAdHidden(ad: MaxAd) {
            log("requesting cached inter reload")
            prepareInterstitial(AppContextProvider.get())
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            // Errors 204 and -1009 get no retry. Other errors retry after 1 s, 2 s, 4 s, … 32 s,
            // then 60 s each time, because min(60000, 64000) = 60000. A successful load or a
            // manual prepare resets the delay to 1 s.
            if (error.code != 204 && error.code != -1009) {
                launchRetry(retryDelayMillis)
                retryDelayMillis = min(TimeUnit.MINUTES.toMillis(1), retryDelayMillis * 2)
            }
        }
    }
}
