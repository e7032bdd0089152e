/*
 * Backs the explore map screen. It exposes weather layer and promo badge streams and passes user
 * actions on to the overlay manager, the promo badge manager and the flight position repository.
 * setWeatherLayer writes through the same manager whose overlay type flow weatherLayer observes.
 */
package com.brivirel.flight.tracker.ui.fragments.explore.model

import androidx.lifecycle.asLiveData
import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.data.FlightPositionRepository
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.WeatherLayer
import com.brivirel.flight.tracker.overlays.WeatherOverlayManager
import com.brivirel.flight.tracker.promo.badges.PromoBadgesManager
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.util.arch.ScopedViewModel

class ExploreViewModel(
    private val weatherOverlaysManager: WeatherOverlayManager,
    private val promoBadgesManager: PromoBadgesManager,
    private val flightPositionRepository: FlightPositionRepository,
    private val premiumPreferences: AppStatePreferences,
    val connectivityProvider: ConnectivityMonitor,
) : ScopedViewModel() {


    /**
     * asLiveData collects the flow only while the LiveData has active observers, so the flow is
     * not read while the screen is not observing.
     */
    val weatherLayer = weatherOverlaysManager.overlayTypeFlow.asLiveData()

    val promoBadge = promoBadgesManager.badgeLiveData

    /**
     * This suspends, so callers must run it from a coroutine. It returns whatever the repository's
     * getFlight gives for the id.
     */
    suspend fun fetchFlightPosition(flightId: String) =
        flightPositionRepository.getFlight(flightId)

    /**
     * Called when a flight is selected; currently does nothing.
     */
    fun trackSelection(
        data: FlightData?,
        airport: Airport?,
        animate: Boolean,
        showDetails: Boolean,
        zoom: Float?,
    ) {
    }

    fun setWeatherLayer(type: WeatherLayer) {
        weatherOverlaysManager.saveOverlayType(type)
    }

    /**
     * Starts badge rotation in the manager, whose LiveData promoBadge exposes. Pair it with
     * stopPromoBadges.
     */
    fun startPromoBadges() {
        promoBadgesManager.start()
    }

    /**
     * byUser is passed straight to the manager, which decides how a user dismissal differs from
     * other stops.
     */
    fun stopPromoBadges(byUser: Boolean) {
        promoBadgesManager.stop(byUser)
    }
}
