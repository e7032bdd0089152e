/*
 * Decides whether ads may be shown and publishes the answer as a LiveData Boolean. A premium
 * change restarts the single subscription to the session count, and so does a config update event
 * while the LiveData has observers. Every session count then recomputes the flag from the start
 * session number, isAdsEnabled and the premium preference. The session subscription lives in a
 * SerialDisposable, so a restart replaces the previous one, while config subscriptions are added
 * in onActive and cleared in onInactive.
 */
package com.brivirel.flight.tracker.ads

import androidx.lifecycle.MediatorLiveData
import com.ads.config.Config
import com.ads.config.ConfigHolder
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.platforms.AppConfiguration
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable

/**
 * Emits whether ads should be shown: true once the session number from [sessionTracker] reaches the
 * configured ads start session, [isAdsEnabled] returns true and the user is not premium.
 */
abstract class AdsConfigLiveData<T : Config>(
    private val sessionTracker: SessionTracker,
    private val premiumPreferences: AppStatePreferences,
) : MediatorLiveData<Boolean>() {

    private val disposables = CompositeDisposable()

    /**
     * Setting a new subscription disposes the one it holds, so at most one session-count
     * subscription is active.
     */
    private val sessionDisposable = SerialDisposable()

    abstract val isAdsEnabled: Boolean

    protected abstract val adsConfig: T

    init {
        // The emitted premium flag is ignored; updateAdsVisibility reads isPremium directly. Each
        // emission restarts the session subscription.
        addSource(premiumPreferences.premiumLiveData) {
            onPremiumStatusChanged(it)
        }
    }

    private fun onPremiumStatusChanged(@Suppress("UNUSED_PARAMETER") premium: Boolean) {
        observeSessionChanges()
    }

    private fun observeSessionChanges() {
        sessionDisposable.set(sessionTracker.sessionStats.observeSessionCount()
            .subscribe {
                updateAdsVisibility(it)
            })
    }

    private fun updateAdsVisibility(session: Int) {
        // The start number is read from AppConfiguration on every call, so a value changed by a
        // config update is used on the next session-count emission.
        val sessionStart = AppConfiguration.getDefault().adsData.adsStartSessionNumber
        // Example: with start session 3, sessions 1 and 2 give false and session 3 onward gives
        // true. A start number of 0 keeps ads off for every session.
        val adsAvailable = if (session < sessionStart) {
            false
        } else {
            sessionStart != 0
        }
        val adsEnable = adsAvailable && isAdsEnabled && !premiumPreferences.premium
        value = adsEnable
    }

    override fun onActive() {
        super.onActive()

        disposables.add(configUpdatesAsObservable().subscribe())
    }

    private fun configUpdatesAsObservable(): Observable<Int> {
        return adsConfig.asObservable()
            .filter { update ->
                isConfigUpdated(update)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                observeSessionChanges()
            }
    }

    private fun isConfigUpdated(update: Int) =
        update == ConfigHolder.CONFIG_UPDATED

    override fun onInactive() {
        super.onInactive()
        // clear disposes the config subscriptions but keeps the container usable, so the next
        // onActive can add a new one.
        disposables.clear()
    }

}
