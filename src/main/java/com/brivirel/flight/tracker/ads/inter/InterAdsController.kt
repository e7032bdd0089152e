/*
 * Coordinates interstitial ads through InterHelper. On creation it collects the premium flow,
 * passes each value to InterHelper and prepares an interstitial whenever the user is not premium.
 * Callers pause interstitials with tagged locks, and they resume once the last lock is released.
 * activateSpot shows an ad only when InterstitialShowPolicy allows it.
 */
package com.brivirel.flight.tracker.ads.inter

import android.app.Application
import android.content.Context
import com.brivirel.ads.advertiser.interhelper.InterHelper
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Collections
import kotlin.coroutines.CoroutineContext

class InterAdsController(
    premiumPreferences: AppStatePreferences,
    private val application: Application
) :
    CoroutineScope {
    private val interstitialPolicy = InterstitialShowPolicy(premiumPreferences)
    /**
     * With a SupervisorJob, a failure in one launched coroutine does not cancel the scope's other
     * coroutines.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()
    /**
     * A set ignores duplicates, so a tag locked twice is released by a single unlock.
     */
    private val activeLocks = Collections.synchronizedSet(mutableSetOf<String>())

    init {
        launch {
            premiumPreferences.premiumFlow.collect { isPremium ->
                applyEnabled(isPremium)
                if (!isPremium) {
                    InterHelper.prepareInterstitial(application)
                }
            }
        }
    }

    private fun applyEnabled(isPremium: Boolean) {
        InterHelper.applyPremiumState(isPremium)
    }

    fun unlockInterstitials(tag: String) {
        Timber.tag("InterAdsController").d("Unlock inters by tag $tag")
        if (activeLocks.isEmpty()) {
            Timber.tag("InterAdsController").d("No active locks")
            return
        }
        // Example: lock("a") pauses, lock("b") does nothing more, unlock("a") leaves "b" so no
        // resume, and unlock("b") resumes; an unknown tag removes nothing and never resumes.
        val wasRemoved = activeLocks.remove(tag)
        if (wasRemoved && activeLocks.isEmpty()) {
            InterHelper.resume()
        }
    }

    fun lockInterstitials(tag: String) {
        Timber.tag("InterAdsController").d("Lock inters by tag $tag")
        // Pauses only on the change from zero locks to one.
        if (activeLocks.add(tag) && activeLocks.size == 1) {
            InterHelper.pause()
        }
    }

    fun activateSpot(context: Context, spot: String) {
        Timber.tag("InterAdsController").d("activate spot $spot")
        // Each call counts as a trigger in the policy, even when no ad is shown.
        if (interstitialPolicy.shouldShowInterstitial()) {
            InterHelper.showInterstitial(context)
        }
    }

    companion object
}
