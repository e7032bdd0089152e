/*
 * Loads one airport, named by its ICAO code, for the airport screen and publishes each step as a
 * ViewData state. A load emits LoadingState, then either an error or an AirportViewData, and then
 * merges departures, arrivals, delay data and weather into that view data one source at a time.
 * Each new emission replaces the whole state. The load runs once at creation and again whenever
 * connectivity reports a connected state. The favorite flag lives in favoriteFlow: a load sets it
 * from the airport, and toggleFavorite flips it once an AirportViewData has been published.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.ads.nativead.NativeAdConfigProvider
import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.connectivity.isConnected
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.brivirel.flight.tracker.ui.fragments.airport.full.model.data.AirportErrorState
import com.brivirel.flight.tracker.ui.fragments.airport.full.model.data.AirportViewData
import com.brivirel.flight.tracker.ui.fragments.airport.full.model.data.LoadingState
import com.brivirel.flight.tracker.ui.fragments.airport.full.model.data.ViewData
import com.brivirel.flight.tracker.ui.view.flights.data.FlightItem
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import com.brivirel.flight.tracker.util.awaitAsFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class AirportViewModel(
    private val airportsManager: AirportRepository,
    private val premiumPreferences: AppStatePreferences,
    val connectivityProvider: ConnectivityMonitor,
    private val icao: String
) : ScopedViewModel() {

    private val updates = MutableSharedFlow<ViewData>(replay = 1)

    /**
     * The shared flow replays its latest value, so a collector that starts later still receives
     * the current state. The LiveData keeps only the last value it received.
     */
    val stateLiveData: LiveData<ViewData> = updates.asLiveData(viewModelScope.coroutineContext)
    /**
     * Stays false until a load finds the airport, then follows the airport's stored value and
     * local toggles.
     */
    val favoriteFlow = MutableStateFlow(false)

    val nativeAd: LiveData<Boolean> by lazy {
        NativeAdConfigProvider(SessionTracker.getInstance(), premiumPreferences)
    }

    init {
        // loadData only launches its own coroutine and returns, so watching connectivity starts at
        // once. Each connected state starts a further full load, which may run alongside a load
        // still in progress.
        launch {
            loadData()

            connectivityProvider.distinctState.collect {
                if (it.isConnected()) {
                    loadData()
                }
            }
        }
    }

    fun loadData() = launch {
        // A reload starts with LoadingState too, so the screen goes back to loading before the new
        // data arrives.
        updates.emit(LoadingState)
        val airport = airportsManager.getAirportDetails(icao).await()

        // A missing airport ends the load with an error state, and none of the later sources are
        // requested.
        if (airport == null) {
            updates.emit(AirportErrorState(IllegalStateException("Airport not found")))
            return@launch
        }
        var viewData: AirportViewData = AirportViewData(airport = airport)
        updates.emit(viewData)

        favoriteFlow.emit(airport.isFavorite)

        // The sources are collected one after another, each update merged into the current view data
        airportsManager.getAirportDepartures(icao).awaitAsFlow().collect {
            // Each flight is paired with the loaded airport. For example, three departures give
            // three FlightItems, which replace any earlier departures list.
            viewData = viewData.copy(departures = it.map { flightData ->
                FlightItem(flightData, airport)
            })

            updates.emit(viewData)
        }

        airportsManager.getAirportArrivals(icao).awaitAsFlow().collect {
            viewData = viewData.copy(arrivals = it.map { flightData ->
                FlightItem(flightData, airport)
            })

            updates.emit(viewData)
        }

        airportsManager.getAirportData(icao).awaitAsFlow().collect {
            // Only the two delay fields change. Flights and weather already merged stay as they
            // are.
            viewData = viewData.copy(delayIndex = it.delayIndex, currentDelayStatus = it.currentDelayStatus)
            updates.emit(viewData)
        }

        airportsManager.getAirportWeather(icao).awaitAsFlow().collect {
            viewData = viewData.copy(airportWeatherData = it)
            updates.emit(viewData)
        }
    }

    fun toggleFavorite() {
        // Nothing happens while the state is loading or an error, because no AirportViewData has
        // reached the LiveData yet.
        val viewData = stateLiveData.value as? AirportViewData ?: return
        // The repository gets the negated current flag, for example true when it was false, and
        // then the local flag is flipped to match.
        airportsManager.updateAirport(icao, viewData.airport.iata, !favoriteFlow.value)
        favoriteFlow.value = !favoriteFlow.value
    }
}
