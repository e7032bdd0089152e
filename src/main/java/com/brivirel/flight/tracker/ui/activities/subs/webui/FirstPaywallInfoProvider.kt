/*
 * Counts how many times the paywall has been shown, in its own preferences file, and combines that
 * count with install info to decide whether the intro offer is offered.
 */
package com.brivirel.flight.tracker.ui.activities.subs.webui

import android.app.Application
import androidx.preference.PreferenceDataStore
import com.brivirel.flight.tracker.storage.pref.asDataStore
import com.dormevan.install.InstallManager
import com.ironz.binaryprefs.BinaryPreferencesBuilder
import com.ironz.binaryprefs.Preferences

class FirstPaywallInfoProvider(
    private val application: Application,
    private val installManager: InstallManager,
) {

    private val prefs: Preferences =
        BinaryPreferencesBuilder(application).name("CustomBaseOfferActivityPrefs").build()

    private val dataStore: PreferenceDataStore by lazy {
        prefs.asDataStore()
    }

    private val displayedCount: Int
        get() = dataStore.getInt("paywall_displayed_count", 0)

    /**
     * Writes the stored count plus one; a missing key reads as 0, so the first call stores 1.
     */
    suspend fun incrementDisplayedCount() {
        dataStore.putInt("paywall_displayed_count", displayedCount + 1)
    }

    /**
     * True only when isInstalledBeforeBSP is false and the count is 0 or 1; a count of 2 gives
     * false.
     */
    suspend fun shouldShowIntroOffer(): Boolean =
        !installManager.getInstallInfo().isInstalledBeforeBSP && displayedCount <= 1
}
