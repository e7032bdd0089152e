/*
 * The view model behind the flights map: camera changes become flight requests on a
 * FlightsProcessor and airport loads on an AirportsProcessor, and their output is exposed as flows
 * and LiveData. Selection is shared between the two processors, so each select or clear call
 * resets the other side. getSelectedItem returns the exclusive flight first and the selected
 * airport only when there is none. The nearest-item lookups suspend until a non-empty airport list
 * or flight result arrives, then pick the closest item by spherical distance.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.flights.FlightsManager
import com.brivirel.flight.tracker.platforms.AppConfiguration
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.storage.pref.WeatherOverlayPreferences
import com.brivirel.flight.tracker.time.ElapsedTimeTracker
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.AirportRepresentation
import com.brivirel.flight.tracker.ui.fragments.map.model.data.ExclusiveItem
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.FlightRepresentationsResult
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import com.brivirel.flight.tracker.util.toLatLng
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil
import java.util.NoSuchElementException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class FlightsMapViewModel(
    private val dataManager: FlightRepository,
    private val flightsManager: FlightsManager,
    timeManager: ElapsedTimeTracker,
    connectivityProvider: ConnectivityMonitor,
    weatherOverlayTypePreferences: WeatherOverlayPreferences,
    premiumPreferences: AppStatePreferences,
    private val flightId: String?,
    val airportId: String?
) : ScopedViewModel(Dispatchers.Default) {
    /**
     * Refresh rates come from the app configuration in seconds and are turned into milliseconds
     * (10 s becomes 10000 ms). The free-user coefficient is passed only for non-premium users.
     * Without refresh-rate data the default Config is used. The fourth argument is true only when
     * no airport id was given.
     */
    private val flightsController = FlightsProcessor(
        flightsManager,
        timeManager,
        flightId,
        airportId == null,
        AppConfiguration.getDefault().mapData.flightsRefreshRateData
            .let {
                if (it != null)
                    FlightsProcessor.Config(
                        it.defaultRefreshRateSec * 1000L,
                        it.defaultRefreshRateSelectedSec * 1000L,
                        it.mapRefreshCoefficients.lowZoomLevel,
                        it.mapRefreshCoefficients.midZoomLevel,
                        it.mapRefreshCoefficients.highZoomLevel,
                        if (premiumPreferences.premium) null else it.mapRefreshCoefficients.freeUsers
                    )
                else null
            } ?: FlightsProcessor.Config()
    )

    private val airportsProcessor = AirportsProcessor(dataManager, airportId)
    private val filteredAirportsFlow = AirportsLiveData(airportsProcessor)

    val waypointsLiveData = flightsController.getExclusiveFlight()
        .asLiveData()

    val flightsFlow = flightsController.getResults()

    val airportsFlow = filteredAirportsFlow.asFlow()

    val filteredAirports: LiveData<List<AirportRepresentation>> get() = filteredAirportsFlow

    val weatherOverlayTypeFlow = weatherOverlayTypePreferences.weatherOverlayTypeFlow

    val connectivityLiveData = connectivityProvider.distinctState.asLiveData()

    /**
     * If both a flight and an airport are set, the flight is returned.
     */
    fun getSelectedItem(): ExclusiveItem? {
        return flightsController.exclusiveFlight
            ?: airportsProcessor.selectedAirport
    }

    val flightsStateFlow get() = flightsManager.stateFlow

    /**
     * This runs on the ScopedViewModel scope, which uses Dispatchers.Default. Airports are
     * refreshed only above zoom 8, so zoom 8.5 refreshes them and zoom 8 does not. Exceptions
     * thrown inside the try are logged, not rethrown.
     */
    fun onMapBoundsChanged(bounds: LatLngBounds, zoom: Float, refresh: Boolean) {
        launch {
            try {
                updateMapBounds(bounds, zoom, refresh)
                loadAirportsInBounds(bounds, (zoom > 8f))
            } catch (e: Exception) {
                Timber.tag(javaClass.simpleName)
                    .e("failed update data $e")
            }
        }
    }

    fun startRefreshing() {
        flightsController.start()
    }

    fun stopRefreshing() {
        flightsController.destroy()
    }

    private fun updateMapBounds(bounds: LatLngBounds, zoom: Float, refresh: Boolean) {
        flightsController.requestFlights(bounds, zoom, refresh)
    }

    /**
     * This launches its own coroutine on viewModelScope, so a failure in loadAirports is not
     * caught by the try in onMapBoundsChanged.
     */
    fun loadAirportsInBounds(bounds: LatLngBounds, refresh: Boolean) {
        viewModelScope.launch {
            airportsProcessor.loadAirports(bounds, refresh)
        }
    }

    /**
     * Only the first non-empty list from filteredAirports is used, and later emissions are
     * ignored. Distance is the great-circle distance from the target to each airport coordinate.
     */
    suspend fun findNearestAirport(target: LatLng): Airport {
        return NonEmptyAirportsFlow(filteredAirports.asFlow())
            .first().map { it.airport }
            .minByOrNull {
                SphericalUtil.computeDistanceBetween(target, it.coordinate.toLatLng())
            } ?: throw NoSuchElementException()
    }

    suspend fun findNearestFlight(target: LatLng): FlightData {
        return NonEmptyFlightsFlow(flightsFlow)
            .first()
            .allRepresentations.map { it.flight }
            .minByOrNull {
                // A flight without a position scores Double.MAX_VALUE and so ranks last. If no
                // flight has a position, minByOrNull returns the first flight in the list.
                val position = it.position?.coordinate?.toLatLng() ?: return@minByOrNull Double.MAX_VALUE
                SphericalUtil.computeDistanceBetween(target, position)
            } ?: throw NoSuchElementException()
    }

    /**
     * The airport is selected first, then both the exclusive flight and the selected flight id are
     * cleared, so only one kind of item stays selected.
     */
    fun selectAirport(airportId: String) {
        airportsProcessor.updateSelection(airportId)
        flightsController.updateExclusiveFlight(null)
        flightsController.selectFlightId(null)
    }

    /**
     * Passing null clears the flight selection. The airport selection is always cleared.
     */
    fun selectFlight(id: String?) {
        flightsController.updateExclusiveFlight(null)
        flightsController.selectFlightId(id)
        airportsProcessor.updateSelection(null)
    }

    /**
     * Resets all three selection values, so getSelectedItem returns null afterwards as long as the
     * processors keep nothing else.
     */
    fun clearSelection() {
        airportsProcessor.updateSelection(null)
        flightsController.updateExclusiveFlight(null)
        flightsController.selectFlightId(null)
    }

    // Passes on only non-empty airport lists
    private class NonEmptyAirportsFlow(private val flow: Flow<List<AirportRepresentation>>) :
        Flow<List<AirportRepresentation>> {

        override suspend fun collect(collector: FlowCollector<List<AirportRepresentation>>) {
            return flow.collect(NonEmptyAirportsCollector(collector))
        }

        private class NonEmptyAirportsCollector(private val downstream: FlowCollector<List<AirportRepresentation>>) :
            FlowCollector<List<AirportRepresentation>> {

            /**
             * Empty lists are dropped rather than passed on, so first() downstream keeps waiting
             * until airports exist.
             */
            override suspend fun emit(value: List<AirportRepresentation>) {
                if (value.isNotEmpty()) {
                    downstream.emit(value)
                }
            }
        }
    }

    // Passes on only results that hold at least one flight representation
    private class NonEmptyFlightsFlow(private val flow: Flow<FlightRepresentationsResult>) :
        Flow<FlightRepresentationsResult> {

        override suspend fun collect(collector: FlowCollector<FlightRepresentationsResult>) {
            return flow.collect(NonEmptyFlightsCollector(collector))
        }

        private class NonEmptyFlightsCollector(private val downstream: FlowCollector<FlightRepresentationsResult>) :
            FlowCollector<FlightRepresentationsResult> {

            override suspend fun emit(value: FlightRepresentationsResult) {
                // A result is checked through allRepresentations, so a result with no flights is
                // skipped even if other fields are set.
                if (value.allRepresentations.isNotEmpty()) {
                    downstream.emit(value)
                }
            }
        }
    }
}
