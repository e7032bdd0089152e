/*
 * Backs the explore map screen by adapting connectivity, weather-overlay and promo-badge sources
 * into LiveData. It also reads two preview flags from the remote config held by
 * HoustonConfigHolder. The rest forwards lifecycle-style calls straight to the overlay and badge
 * managers. When the user selects something on the map, it logs a flight-preview event, an
 * airport-preview event, or both.
 */
package com.brivirel.flight.tracker.ui.fragments.explore.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import com.brivirel.flight.tracker.analytics.AppEventLogger
import com.brivirel.flight.tracker.analytics.event.ViewAirportPreviewEvent
import com.brivirel.flight.tracker.analytics.event.ViewFlightPreviewEvent
import com.brivirel.flight.tracker.connectivity.ConnectivityLiveData
import com.brivirel.flight.tracker.connectivity.ConnectivityProvider
import com.brivirel.flight.tracker.connectivity.NetworkState
import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.WeatherOverlayType
import com.brivirel.flight.tracker.overlays.WeatherOverlaysManager
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.promo.badges.PromoBadge
import com.brivirel.flight.tracker.promo.badges.PromoBadgesManager
import com.brivirel.flight.tracker.util.arch.ScopedViewModel

import kotlinx.coroutines.launch

class ExploreMapViewModel(
    private val dataManager: DataManagerAbs,
    private val appEventLogger: AppEventLogger,
    private val weatherOverlaysManager: WeatherOverlaysManager,
    private val promoBadgesManager: PromoBadgesManager,
    private val houstonConfigHolder: HoustonConfigHolder,
    connectivityProvider: ConnectivityProvider
) : ScopedViewModel() {

    val connectivityLiveData: LiveData<NetworkState> = ConnectivityLiveData(connectivityProvider)
    /**
     * The overlay flow is collected only while this LiveData has an active observer.
     */
    val weatherOverlayTypeLiveData: LiveData<WeatherOverlayType> =
        weatherOverlaysManager.weatherOverlayTypeFlow.asLiveData()
    val promoBadgeLiveData: LiveData<PromoBadge> = promoBadgesManager.badgeLiveData

    /**
     * Both flags are read once, when the ViewModel is created, so config that arrives later is not
     * picked up. If the config or its preferences are missing, this one defaults to false.
     */
    val hideNavBarOnShowPreview: Boolean = houstonConfigHolder.config
        ?.appPreferencesData
        ?.hideNavBarOnShowFlightInfo
        ?: false

    /**
     * Unlike the flag above, a missing value defaults to true.
     */
    val preserveFlightPreviewState: Boolean = houstonConfigHolder.config
        ?.appPreferencesData
        ?.preserveFlightPreviewState
        ?: true

    fun checkWeatherOverlay() {
        weatherOverlaysManager.updateState()
    }

    fun startShowBadges() {
        promoBadgesManager.start()
    }

    /**
     * The byUser argument is passed through unchanged so the badge manager can distinguish a user
     * dismissal from other stops.
     */
    fun stopShowBadges(byUser: Boolean) {
        promoBadgesManager.stop(byUser)
    }

    fun onRepresentationSelected(
        flight: FlightData?,
        airport: Airport?,
        mapCentered: Boolean,
        previousInfoShowed: Boolean,
        zoomLevel: Float?
    ) {
        // The flight event needs both the wrapper and its inner flight, because the event is
        // filled in from flight.flight.
        if (flight != null && flight.flight != null) {
            // The flight event is logged inside a coroutine, while the airport event below is
            // logged directly. If both arguments are non-null, one call logs both events.
            launch {
                appEventLogger.logViewFlightPreviewEvent(
                    ViewFlightPreviewEvent(
                        number = flight.flight.iata,
                        aircraftType = flight.flight.aircraft?.type,
                        mapCentered = mapCentered,
                        previousInfoShowed = previousInfoShowed,
                        zoom = zoomLevel
                    )
                )
            }
        }

        airport?.let {
            appEventLogger.logViewAirportPreviewEvent(
                ViewAirportPreviewEvent(
                    code = it.iata
                )
            )
        }
    }
}
