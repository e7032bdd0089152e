/*
 * Checks that observing premium state copies billing's answer into the stored premium flag: the
 * flag starts true, and a billing object from Monopoly.create() with no purchase turns it false.
 */
package com.brivirel.flight.tracker.platforms

import android.os.Looper
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.storage.pref.DevToolsPreferences
import com.dormevan.monopoly.Monopoly
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumStateObserverTest {

    @Test
    fun aStoredPremiumFlagFollowsBillingWhichHasNoPurchase() {
        val app = RuntimeEnvironment.getApplication()
        val preferences = AppStatePreferences(app, DevToolsPreferences(app)).apply { premium = true }
        val scope = CoroutineScope(Dispatchers.Main)

        PremiumStateObserver(preferences, Monopoly.create()).observePremiumState(scope)
        // Dispatchers.Main runs on the main looper here, so idling it lets the observing coroutine
        // write the flag before the scope is cancelled.
        shadowOf(Looper.getMainLooper()).idle()
        scope.cancel()

        assertFalse(preferences.premium)
    }
}
