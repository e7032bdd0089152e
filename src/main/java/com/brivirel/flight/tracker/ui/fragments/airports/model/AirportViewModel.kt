/*
 * Turns the repository's stream of favourite airports into LiveData events for the screen,
 * emitting Loading first. Unfavouriting keeps the removed item so that undo can restore it.
 */
package com.brivirel.flight.tracker.ui.fragments.airports.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.flight.tracker.airports.AirportRepository
import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.data.model.AirportFavorite
import com.brivirel.flight.tracker.ui.fragments.airports.model.data.Loading
import com.brivirel.flight.tracker.ui.fragments.airports.model.data.MyAirportsViewDataEvent
import com.brivirel.flight.tracker.ui.fragments.airports.model.data.MyAirportsViewEvent
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import kotlinx.coroutines.launch

class AirportViewModel(
    private val airportsManager: AirportRepository,
    val connectivityProvider: ConnectivityMonitor,
) : ScopedViewModel() {

    private val airportsData: MutableLiveData<MyAirportsViewEvent> = MutableLiveData()
    val airports: LiveData<MyAirportsViewEvent>
        get() = airportsData

    /**
     * Only the most recent removal is kept, so an undo restores just the last airport that was
     * unfavourited.
     */
    private var removedAirport: AirportFavorite? = null

    fun loadAirports() {
        airportsData.value = Loading
        // The collection runs in the ViewModel's own scope, and each call to loadAirports starts
        // another collector.
        launch {
            airportsManager.observeAirports().collect {
                airportsData.value = MyAirportsViewDataEvent(it)
            }
        }
    }

    fun unFavoriteAirport(airport: AirportFavorite) {
        removedAirport = airport
        // Removing an airport disables it, and undo re-enables it with its
        // saved order.
        airportsManager.updateAirport(airport.airport.icao, airport.airport.iata, isEnabled = false)
    }

    fun undo() {
        // Does nothing if no airport has been removed.
        removedAirport?.let {
            airportsManager.updateAirport(it.airport.icao, it.airport.iata, isEnabled = true, it.order)
        }
    }
}
