/*
 * Publishes whether one type of ad should be shown, combining the session count, a remote
 * start-session threshold, the subclass's config flag and premium status. Both a premium change
 * and a config-updated event (while active) start a fresh session-count subscription that writes
 * the value.
 */
package com.brivirel.flight.tracker.ads

import androidx.lifecycle.MediatorLiveData
import com.ads.config.Config
import com.ads.config.ConfigHolder
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class EnableAdsLiveDataAbs<T : Config>(
    private val sessionTracker: SessionTracker,
    private val houstonConfigHolder: HoustonConfigHolder,
    private val premiumPreferences: PremiumPreferences
) : MediatorLiveData<Boolean>() {

    private var disposable = CompositeDisposable()
    private var sessionDisposable: Disposable? = null

    init {
        addSource(premiumPreferences.premiumLiveData) { checkSessionAndUpdate() }
    }

    protected abstract val config: T
    abstract val isConfigEnabled: Boolean

    private fun checkSessionAndUpdate() {
        // Disposing the previous subscription first keeps one session-count observer alive, so
        // repeated triggers don't stack writers.
        sessionDisposable?.dispose()
        sessionDisposable = sessionTracker.sessionStats
            .observeSessionCount()
            .subscribe { session ->
                val adStartSession =
                    houstonConfigHolder.config?.adsData?.adsStartSessionNumber ?: 0
                // Example: a threshold of 3 gives false at session 2 and true from session 3, if
                // the config is enabled and the user is not premium. A missing config or a
                // threshold of 0 always gives false.
                setValue(
                    session >= adStartSession
                            && adStartSession != 0
                            && isConfigEnabled && !premiumPreferences.premium
                )
            }
    }

    override fun onActive() {
        super.onActive()
        // Only CONFIG_UPDATED events pass, and they are handled on the main thread. This
        // subscription exists only while the LiveData has active observers.
        disposable.add(
            config
                .asObservable()
                .filter { it == ConfigHolder.CONFIG_UPDATED }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { checkSessionAndUpdate() }
                .subscribe()
        )
    }

    override fun onInactive() {
        super.onInactive()
        // clear() disposes the config subscription but keeps the container usable for the next
        // onActive.
        disposable.clear()
    }

}
