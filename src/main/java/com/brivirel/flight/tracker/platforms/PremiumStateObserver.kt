package com.brivirel.flight.tracker.platforms

import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.dormevan.monopoly.f
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PremiumStateObserver(
    private val premiumPrefs: AppStatePreferences,
    private val monopoly: f
) {
    /**
     * The default GlobalScope keeps collecting for the process lifetime. collectLatest drops a
     * pending write once a newer value arrives.
     */
    fun observePremiumState(scope: CoroutineScope = GlobalScope) {
        scope.launch {
            monopoly.c().collectLatest { isPremium ->
                premiumPrefs.setPremium(isPremium)
            }
        }
    }
}
