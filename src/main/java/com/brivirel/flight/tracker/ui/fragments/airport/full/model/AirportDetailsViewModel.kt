/*
 * Drives an airport details screen through one LiveData of view events. The events start from the
 * passed airport and are reloaded from the network whenever connectivity reports internet. Their
 * favorite flag follows the stored favorites. The connectivity LiveData's map triggers updateData
 * as a side effect, so a reload happens only while that LiveData is observed. updateData posts a
 * loading event, awaits schedule, weather and venue in turn, and merges the results into whatever
 * event is current. toggleFavorite only writes the stored flag and leaves the screen update to the
 * favorites source.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.full.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.airports.AirportsManager
import com.brivirel.flight.tracker.analytics.AppEventLogger
import com.brivirel.flight.tracker.analytics.event.ViewAirportEvent
import com.brivirel.flight.tracker.ads.nativead.EnableNativeAdsLiveData
import com.brivirel.flight.tracker.connectivity.ConnectedState
import com.brivirel.flight.tracker.connectivity.ConnectivityLiveData
import com.brivirel.flight.tracker.connectivity.ConnectivityProvider
import com.brivirel.flight.tracker.connectivity.NetworkState
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.flight.tracker.ui.fragments.airport.full.model.data.AirportViewData
import com.brivirel.flight.tracker.ui.fragments.airport.full.model.data.AirportViewDataEvent
import com.brivirel.flight.tracker.ui.fragments.airport.full.model.data.AirportViewEvent
import com.brivirel.flight.tracker.ui.fragments.airport.full.model.data.AirportViewLoadingEvent
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import com.brivirel.flight.tracker.util.flightDataItemList
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * initialAirport fixes which airport is tracked, and every lookup below uses its icao.
 */
class AirportDetailsViewModel(
    private val airportsManager: AirportsManager,
    private val appEventLogger: AppEventLogger,
    private val premiumPreferences: PremiumPreferences,
    houstonConfigHolder: HoustonConfigHolder,
    connectivityProvider: ConnectivityProvider,
    private val initialAirport: Airport
) : ScopedViewModel() {

    /**
     * Built on first access, so the ads LiveData and SessionTracker are only touched if something
     * reads this property.
     */
    val enabledNativeAdsLiveData: LiveData<Boolean> by lazy {
        EnableNativeAdsLiveData(SessionTracker.getInstance(), houstonConfigHolder, premiumPreferences)
    }

    /**
     * The lambda runs for each connectivity emission while observed, so every
     * connected-with-internet emission, such as a reconnect, starts a full reload. The state
     * passes through unchanged.
     */
    val connectivityLiveData: LiveData<NetworkState> = ConnectivityLiveData(connectivityProvider).map { state ->
        if (state is ConnectedState && state.hasInternet) {
            updateData()
        }
        state
    }

    /**
     * Keeps the favorite state of the shown airport in sync with the stored favorites.
     */
    private val airportLiveData = MediatorLiveData<AirportViewEvent>().apply {
        // Favorites are matched by icao only, and the callback runs again on every change to the
        // stored list.
        addSource(airportsManager.favoriteAirports().asLiveData()) { favoriteAirports ->
            val favoriteAirport = favoriteAirports.find { favorite ->
                favorite.airport.icao == initialAirport.icao
            }
            val currentValue = value
            // When the airport is a favorite, a null value becomes the initial airport. A data
            // event takes the stored airport but keeps its weather, flights and venue. A loading
            // event stays loading, because the flag is read again when the load finishes.
            if (favoriteAirport != null) {
                value = when (currentValue) {
                    null ->
                        AirportViewDataEvent(AirportViewData(initialAirport))
                    is AirportViewDataEvent -> {
                        val newViewData = currentValue.airportData.copy(airport = favoriteAirport.airport)
                        AirportViewDataEvent(newViewData)
                    }
                    is AirportViewLoadingEvent -> {
                        AirportViewLoadingEvent
                    }
                }
            } else {
                // When the airport is not a favorite, only a data event is changed, to isFavorite
                // = false. A loading value is left for updateData to settle.
                when (currentValue) {
                    null -> value = AirportViewDataEvent(AirportViewData(initialAirport))
                    is AirportViewDataEvent -> {
                        val newViewData = currentValue.airportData.copy(airport = currentValue.airportData.airport.copy(isFavorite = false))
                        value = AirportViewDataEvent(newViewData)
                    }
                    else -> {
                    }
                }
            }
        }
    }
    /**
     * Read-only view of the same mediator, which can only be written from inside this class.
     */
    val airportDataLiveData: LiveData<AirportViewEvent> get() = airportLiveData

    private fun updateData() {
        // Setting loading first sends the result below into the branch that builds fresh data and
        // logs the view.
        airportLiveData.value = AirportViewLoadingEvent
        launch {
            try {
                // The three requests run one after another, so a failure in any of them skips the
                // rest and goes to the catch.
                val flightSchedule = airportsManager.airportDataAsync(initialAirport.icao).await()
                val weatherData = airportsManager.airportWeatherDataAsync(initialAirport.icao).await()
                val venueMapResponse =
                    airportsManager.airportVenueByLatLngAsync(initialAirport.iata ?: initialAirport.icao, initialAirport.coordinate)
                        .await()

                // The value is read again after the awaits because the favorites source may have
                // changed it meanwhile. If it is null, the results are dropped.
                when (val currentValue = airportLiveData.value ?: return@launch) {
                    is AirportViewDataEvent -> {
                        // A data event keeps its other fields and gets the new schedule, weather,
                        // venue and a freshly read favorite flag.
                        airportLiveData.value = AirportViewDataEvent(
                            airportData = currentValue.airportData.copy(
                                airport = currentValue.airportData.airport.copy(
                                    isFavorite = airportsManager.isFavoriteAirportAsync(initialAirport.icao).await()
                                ),
                                weather = weatherData,
                                departures = flightSchedule?.departures?.flightDataItemList(airportsManager, isDeparture = true),
                                arrivals = flightSchedule?.arrivals?.flightDataItemList(airportsManager, isDeparture = false),
                                delayIndex = flightSchedule?.delayIndex,
                                delayStatus = flightSchedule?.currentDelayStatus,
                                venue = venueMapResponse
                            )
                        )
                    }
                    is AirportViewLoadingEvent -> {
                        // From loading, the event is built on initialAirport. Only this path logs
                        // a ViewAirportEvent, once for each load that ends here.
                        AirportViewDataEvent(
                            AirportViewData(
                                initialAirport.copy(
                                    isFavorite = airportsManager.isFavoriteAirportAsync(initialAirport.icao).await()
                                ),
                                weatherData,
                                departures = flightSchedule?.departures?.flightDataItemList(airportsManager, isDeparture = true),
                                arrivals = flightSchedule?.arrivals?.flightDataItemList(airportsManager, isDeparture = false),
                                delayIndex = flightSchedule?.delayIndex,
                                delayStatus = flightSchedule?.currentDelayStatus,
                                venue = venueMapResponse
                            )
                        ).also {
                            // The event is logged before it is published. The airportId is the
                            // iata code, which may be null since the venue lookup falls back to
                            // icao.
                            appEventLogger.logViewAirportEvent(
                                ViewAirportEvent(
                                    isFavorite = it.airportData.airport.isFavorite,
                                    airportId = it.airportData.airport.iata,
                                    hasMapOfVenue = it.airportData.venue != null
                                )
                            )
                            airportLiveData.value = it
                        }
                    }
                    else -> {
                        // do nothing
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
                // This reads the same mediator through its public view, so the branches match what
                // was last set.
                when (val currentValue = airportDataLiveData.value) {
                    null -> {
                        // just log it
                    }
                    is AirportViewLoadingEvent -> {
                        // A failed load replaces loading with the bare initial airport plus the
                        // error, so the screen leaves its loading state.
                        airportLiveData.value = AirportViewDataEvent(AirportViewData(initialAirport), error = e)
                    }
                    is AirportViewDataEvent -> {
                        // Earlier data is kept and the error is attached.
                        airportLiveData.value = AirportViewDataEvent(currentValue.airportData, e)
                    }
                }
            }
        }
    }

    /**
     * Flips the stored favorite only while data is shown. It reads the stored flag rather than the
     * displayed one, so a stale screen value cannot invert the toggle. The visible change arrives
     * through the favorites source.
     */
    fun toggleFavorite() {
        launch {
            try {
                val currentValue = airportLiveData.value ?: return@launch

                if (currentValue !is AirportViewDataEvent) {
                    return@launch
                }

                val icao = currentValue.airportData.airport.icao
                val isCurrentlyFavorite = airportsManager.isFavoriteAirportAsync(icao).await()
                airportsManager.makeAirportFavorite(icao, !isCurrentlyFavorite)
            } catch (e: Exception) {
                // A failed toggle is only logged, and the screen stays as it was.
                Timber.e(e)
            }
        }
    }
}
