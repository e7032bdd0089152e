/*
 * Copies the premium status streamed by Monopoly into the stored preference flag, the same flag
 * AdsConfigProvider reads to pick its configuration.
 */
package com.brivirel.flight.tracker.platforms

import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.dormevan.monopoly.Monopoly
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PremiumStateObserver(
    private val premiumPrefs: AppStatePreferences,
    private val monopoly: Monopoly
) {
    /**
     * Without an explicit scope the collection runs in GlobalScope, outliving any screen, and each
     * emitted status overwrites the stored flag.
     */
    fun observePremiumState(scope: CoroutineScope = GlobalScope) {
        scope.launch {
            monopoly.isPremium().collectLatest { isPremium ->
                premiumPrefs.premium = isPremium
            }
        }
    }
}
