/*
 * Feeds the My Airports screen. loadData sets a Loading state, then collects the favorite airports
 * flow in the view model's scope and publishes each list as a MyAirportsViewDataEvent.
 * unFavoriteAirport keeps the removed favorite so that undo can mark it favorite again with the
 * order it had. Connectivity is exposed separately as LiveData built from the provider.
 */
package com.brivirel.flight.tracker.ui.fragments.airports.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.flight.tracker.airports.AirportsManager
import com.brivirel.flight.tracker.analytics.AppEventLogger
import com.brivirel.flight.tracker.analytics.event.ViewMyAirportsEvent
import com.brivirel.flight.tracker.connectivity.ConnectivityLiveData
import com.brivirel.flight.tracker.connectivity.ConnectivityProvider
import com.brivirel.flight.tracker.connectivity.NetworkState
import com.brivirel.flight.tracker.data.model.AirportFavorite
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.ui.fragments.airports.model.data.Loading
import com.brivirel.flight.tracker.ui.fragments.airports.model.data.MyAirportsViewDataEvent
import com.brivirel.flight.tracker.ui.fragments.airports.model.data.MyAirportsViewEvent
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MyAirportsViewModel(private val airportsManager: AirportsManager,
                          private val appEventLogger: AppEventLogger,
                          private val houstonConfigHolder: HoustonConfigHolder,
                          connectivityProvider: ConnectivityProvider) : ScopedViewModel() {

    val connectivityLiveData: LiveData<NetworkState> = ConnectivityLiveData(connectivityProvider)

    /**
     * While this is null, undo does nothing.
     */
    private var removedAirport: AirportFavorite? = null

    private val _airportsEventLiveData: MutableLiveData<MyAirportsViewEvent> = MutableLiveData()
    val airportsEventLiveData: LiveData<MyAirportsViewEvent> = _airportsEventLiveData

    fun loadData() {
        // This is set before collection starts so the first emission can be recognised and logged
        // once.
        _airportsEventLiveData.value = Loading
        launch {
            // Each call launches another collector in the view model's scope. Any earlier
            // collector keeps running.
            airportsManager.favoriteAirports().collect { airports ->
                // Log the view event only for the first emission after loading started
                if (_airportsEventLiveData.value == Loading) {
                    appEventLogger.logViewMyAirportsEvent(ViewMyAirportsEvent(airports.size))
                }
                _airportsEventLiveData.value = MyAirportsViewDataEvent(airports)

            }
        }
    }

    fun undo() {
        removedAirport?.let {
            // The saved order is passed back along with the ICAO code, so the favorite is restored
            // with its previous order value.
            airportsManager.makeAirportFavorite(it.airport.icao, true, it.order)
        }

    }

    fun unFavoriteAirport(airport: AirportFavorite) {
        // This overwrites any earlier removal, so only the most recently unfavorited airport can
        // be undone.
        removedAirport = airport
        airportsManager.makeAirportFavorite(airport.airport.icao, false)
    }


}
