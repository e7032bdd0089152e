/*
 * Builds the map screen's flight and airport processors from remote map config, premium status and
 * an optional exclusive item, and exposes their flows and other sources as LiveData for the view.
 * The view reports each camera change through onPresentationChanged, which fetches flights and
 * then airports in one coroutine on the scope given to the base class. start and stop drive only
 * the flights processor. The click handlers write to both processors so that an airport selection
 * and a flight selection are never both set after any handler runs.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.brivirel.flight.tracker.connectivity.ConnectivityLiveData
import com.brivirel.flight.tracker.connectivity.ConnectivityProvider
import com.brivirel.flight.tracker.connectivity.NetworkState
import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.data.model.WeatherOverlayType
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.storage.pref.WeatherOverlayTypePreferences
import com.brivirel.flight.tracker.time.TimeManager
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.AirportRepresentation
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.AirportRepresentationsResult
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.ExclusiveAirport
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.ExclusiveFlight
import com.brivirel.flight.tracker.ui.fragments.map.model.data.ExclusiveItem
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentation
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentationsResult
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.WaypointData
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import com.google.android.libraries.maps.model.LatLngBounds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class MapViewModel(
    dataManager: DataManagerAbs,
    flightsManager: FlightsManager,
    timeManager: TimeManager,
    connectivityProvider: ConnectivityProvider,
    weatherOverlayTypePreferences: WeatherOverlayTypePreferences,
    houstonConfigHolder: HoustonConfigHolder,
    premiumPreferences: PremiumPreferences,
    exclusiveItem: ExclusiveItem?
) : ScopedViewModel(Dispatchers.Default) {

    private val flightsProcessor: FlightsProcessor
    private val airportsProcessor: AirportsProcessor
    private val _airportRepresentationsLiveData: AirportsRepresentationsLiveData
    val waypointsLiveData: LiveData<WaypointData>
    val flightsRepresentationsLiveData: LiveData<FlightRepresentationsResult>
    val weatherOverlayTypeLiveData: LiveData<WeatherOverlayType>
    val connectivityLiveData: LiveData<NetworkState>
    /**
     * Computed on every read rather than stored, so it follows the processors' current exclusive
     * state; a flight wins over an airport if both are set.
     */
    val exclusiveItem: ExclusiveItem?
        get() = flightsProcessor.exclusiveFlight
            ?: airportsProcessor.exclusiveAirport
    val airportRepresentationsLiveData: LiveData<AirportRepresentationsResult>
        get() = _airportRepresentationsLiveData

    init {
        // If the config, its map data or its refresh data is null, the flights processor gets the
        // default Config().
        val mapConfig = houstonConfigHolder.config?.mapData
        val refreshData = mapConfig?.flightsRefreshRateData
        val flightsConfig = if (refreshData != null) {
            FlightsProcessor.Config(
                defaultRefreshRate = refreshData.defaultRefreshRateSec * 1000L,
                selectedFlightRefreshRate = refreshData.defaultRefreshRateSelectedSec * 1000L,
                lowZoomCoeff = refreshData.mapRefreshCoefficients.lowZoomLevel,
                midZoomCoeff = refreshData.mapRefreshCoefficients.midZoomLevel,
                highZoomCoeff = refreshData.mapRefreshCoefficients.highZoomLevel,
                freeUserCoeff = refreshData.mapRefreshCoefficients.freeUsers.takeIf {
                    !premiumPreferences.premium
                }
            )
        } else {
            FlightsProcessor.Config()
        }

        // A safe cast turns a null item or an airport item into null, so each processor receives
        // only an item of its own type.
        val exclusiveFlight = exclusiveItem as? ExclusiveFlight
        // Flight selection is turned off only when the screen is exclusive to an airport; a null
        // or flight item leaves it on.
        flightsProcessor = FlightsProcessor(
            flightsManager,
            timeManager,
            exclusiveFlight,
            canSelectFlight = exclusiveItem !is ExclusiveAirport,
            flightsConfig
        )
        val exclusiveAirport = exclusiveItem as? ExclusiveAirport
        airportsProcessor = AirportsProcessor(dataManager, exclusiveAirport)
        _airportRepresentationsLiveData = AirportsRepresentationsLiveData(airportsProcessor)
        // asLiveData collects each flow only while the LiveData has active observers.
        waypointsLiveData = flightsProcessor.waypointsFlow.asLiveData()
        flightsRepresentationsLiveData = flightsProcessor.flightsFlow.asLiveData()
        weatherOverlayTypeLiveData = weatherOverlayTypePreferences.weatherOverlayTypeFlow.asLiveData()
        connectivityLiveData = ConnectivityLiveData(connectivityProvider)
    }

    fun onPresentationChanged(bounds: LatLngBounds, zoom: Float, forced: Boolean) {
        launch {
            // Flights are fetched before airports, so an exception from the flight fetch also
            // skips the airport fetch; either failure is only logged at debug level.
            try {
                fetchFlights(bounds, zoom, forced)
                fetchAirports(bounds, zoom)
            } catch (e: Exception) {
                Timber.tag(javaClass.simpleName).d("failed update data $e")
            }
        }
    }

    /**
     * Airports have no start or stop; they are fetched only through onPresentationChanged.
     */
    fun start() {
        flightsProcessor.start()
    }

    fun stop() {
        flightsProcessor.stop()
    }

    private fun fetchAirports(latLngBounds: LatLngBounds, zoom: Float) {
        airportsProcessor.fetchAirports(latLngBounds, zoom)
    }

    private fun fetchFlights(latLngBounds: LatLngBounds, zoom: Float, hardUpdate: Boolean) {
        flightsProcessor.fetchFlightData(latLngBounds, zoom, hardUpdate)
    }

    /**
     * A tap on empty map clears the airport selection and both the exclusive flight and the
     * selected flight.
     */
    fun onMapClick() {
        airportsProcessor.updateSelectedAirport(null)
        flightsProcessor.updateExclusiveFlight(null)
        flightsProcessor.updateSelectedFlight(null)
    }

    /**
     * Choosing an airport drops any exclusive or selected flight, so only the airport stays
     * highlighted.
     */
    fun onAirportClick(representation: AirportRepresentation) {
        airportsProcessor.updateSelectedAirport(representation)
        flightsProcessor.updateExclusiveFlight(null)
        flightsProcessor.updateSelectedFlight(null)
    }

    /**
     * The exclusive flight is cleared before the new flight is selected, and any selected airport
     * is cleared last.
     */
    fun onFlightClick(representation: FlightRepresentation) {
        flightsProcessor.updateExclusiveFlight(null)
        flightsProcessor.updateSelectedFlight(representation)
        airportsProcessor.updateSelectedAirport(null)
    }
}
