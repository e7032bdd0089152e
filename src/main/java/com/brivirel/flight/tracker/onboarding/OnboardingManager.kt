package com.brivirel.flight.tracker.onboarding

import android.content.Context
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.storage.pref.AppPreferences
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.brivirel.flight.tracker.util.hasBeenUpdated
import io.reactivex.disposables.Disposable

/**
 * Decides whether the update screen should be shown and observes the session state
 * until the result code 202 is received.
 */
class OnboardingManager(
    private val context: Context,
    private val appPreferences: AppPreferences,
    premiumPreferences: AppStatePreferences,
    private val sessionTracker: SessionTracker,
    private val devToolsPreferences: DevToolsPreferences
) {

    private var awaitingResult = false

    private var subscription: Disposable? = null

    /** True from the close of the update screen until the session ends. */
    val whatsNewClosedThisSessions: Boolean get() = awaitingResult

    private val version = "1.44.4"

    /**
     * Only result 202 ends observation, clearing awaitingResult and disposing the subscription.
     * Other values, including null, are ignored.
     */
    private val handleResponse: (Int?) -> Unit = {
        if (it == 202) {
            awaitingResult = false
            subscription?.dispose()
        }
    }

    /**
     * Until the first-start subscription screen is closed, "1.44.4" is saved on every
     * construction, so shouldUpdate returns false for those sessions.
     */
    init {
        if (premiumPreferences.subsScreenClosedFirstStart.not()) {
            saveUpdateVersion()
        }
    }

    /**
     * Returns true when the saved update version differs from "1.44.4", the current version is
     * "1.44.4" and the app has been updated.
     */
    fun shouldUpdate(): Boolean {
        return appPreferences.lastUpdatedVersion != "1.44.4" &&
                "1.44.4" == version &&
                context.hasBeenUpdated()
    }

    fun saveUpdateVersion() {
        appPreferences.lastUpdatedVersion = "1.44.4"
    }

    fun startObserving() {
        awaitingResult = true
        // The reference is kept so handleResponse can dispose it once 202 arrives.
        subscription = sessionTracker.observeSessionState().subscribe { handleResponse(it) }
    }
}
