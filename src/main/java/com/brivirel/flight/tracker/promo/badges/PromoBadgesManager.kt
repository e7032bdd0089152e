/*
 * Rotates promo badges for non-premium users every three seconds and exposes the current badge as
 * LiveData. The current badge is stored in preferences, and each change is written there first and
 * then copied to the LiveData. Emissions from the premium flow clear the badge or set a starting
 * one. start schedules rotation, stop cancels it, and stop(true) blocks start for the rest of this
 * instance's life.
 */
package com.brivirel.flight.tracker.promo.badges

import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.storage.pref.PromoBadgesPreferences
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PromoBadgesManager(
    private val premiumPreferences: PremiumPreferences,
    private val promoBadgesPreferences: PromoBadgesPreferences
) : CoroutineScope {

    override val coroutineContext: CoroutineContext =
        Dispatchers.Main + SupervisorJob()

    /**
     * A Handler built with no Looper argument uses the constructing thread's looper, so the
     * manager must be created on a thread that has one, and rotation runs on that thread.
     */
    private val handler = Handler()
    private val updateBadgeRunnable = Runnable { updatePromoBadge() }
    private val _badgeLiveData = MutableLiveData(promoBadgesPreferences.currentBadge)
    /**
     * Kept only in memory, so a new instance starts with this flag false.
     */
    private var isUserClosedBadge = false

    private val badges = listOf(
        PromoBadge.FlightNotification,
        PromoBadge.FullAirportSchedule,
        PromoBadge.NoAds,
        PromoBadge.WhereIsMyPlane,
        PromoBadge.WeatherMaps
    )

    val badgeLiveData: LiveData<PromoBadge?> = _badgeLiveData

    init {
        launch {
            // Each emission rereads premium. A premium user has the badge cleared. Otherwise a
            // missing badge is reset to FlightNotification, which can bring back a badge that
            // stop(true) cleared.
            premiumPreferences.premiumFlow.collect {
                if (premiumPreferences.premium) {
                    promoBadgesPreferences.currentBadge = null
                } else if (promoBadgesPreferences.currentBadge == null) {
                    promoBadgesPreferences.currentBadge = PromoBadge.FlightNotification
                }

                _badgeLiveData.value = promoBadgesPreferences.currentBadge
            }
        }
    }

    fun stop(byUser: Boolean) {
        if (byUser) {
            isUserClosedBadge = byUser
            promoBadgesPreferences.currentBadge = null
            _badgeLiveData.value = promoBadgesPreferences.currentBadge
        }
        // Runs whether or not the user closed the badge, removing any pending rotation.
        handler.removeCallbacksAndMessages(null)
    }

    fun start() {
        if (!isUserClosedBadge && !premiumPreferences.premium) {
            handler.postDelayed(updateBadgeRunnable, 3000L)
        }
    }

    private fun updatePromoBadge() {
        val currentBadge = promoBadgesPreferences.currentBadge
        // indexOf returns -1 for a null or unlisted badge, which selects index 0. WeatherMaps is
        // at index 4, equal to size - 1, so it wraps to FlightNotification.
        val currentBadgeIndex = badges.indexOf(currentBadge)
        if (currentBadgeIndex < badges.size - 1) {
            promoBadgesPreferences.currentBadge = badges[currentBadgeIndex + 1]
        } else {
            promoBadgesPreferences.currentBadge = badges[0]
        }
        // Reposts itself without checking premium, so rotation continues until stop removes it.
        handler.postDelayed(updateBadgeRunnable, 3000L)
        _badgeLiveData.value = promoBadgesPreferences.currentBadge
    }
}
