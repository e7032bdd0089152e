/*
 * Exposes the history manager's flight stream as LiveData for the map screen, and requests a
 * history refresh once, when the view model is created.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.map.model

import androidx.lifecycle.asLiveData

import com.brivirel.flight.tracker.flights.history.FlightsHistoryManager
import com.brivirel.flight.tracker.util.arch.ScopedViewModel

class HistoryMapViewModel(flightsHistoryManager: FlightsHistoryManager) : ScopedViewModel() {
    val flights = flightsHistoryManager.flights.asLiveData()

    init {
        flightsHistoryManager.refreshHistory()
    }
}
