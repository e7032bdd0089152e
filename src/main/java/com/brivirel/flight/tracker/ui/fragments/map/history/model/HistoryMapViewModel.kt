/*
 * Publishes the user's flight history as LiveData of flight lists that a history map can observe,
 * with onStart asking the history manager to load; loaded data reaches observers through the
 * manager's flow, not through a return value.
 */
package com.brivirel.flight.tracker.ui.fragments.map.history.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData

import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.flights.history.FlightsHistoryManager
import com.brivirel.flight.tracker.util.arch.ScopedViewModel

class HistoryMapViewModel(
    private val flightsHistoryManager: FlightsHistoryManager
) : ScopedViewModel() {

    /**
     * Each emission of the manager's flow is reduced to its history list, and the flow is only
     * collected while this LiveData has active observers.
     */
    val flightsLiveData: LiveData<List<FlightData>> = Transformations.map(
        flightsHistoryManager.historyFlow.asLiveData()
    ) { userHistoryData ->
        userHistoryData.history
    }

    fun onStart() {
        flightsHistoryManager.loadHistory()
    }
}
