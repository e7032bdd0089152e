/*
 * Exposes the history manager's flights stream to the UI as LiveData of flight lists and passes
 * refresh requests through to the manager.
 */
package com.brivirel.flight.tracker.ui.fragments.map.history.model

import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import com.brivirel.flight.tracker.data.model.FlightData
import com.brivirel.flight.tracker.data.model.UserHistoryData
import com.brivirel.flight.tracker.flights.history.FlightsHistoryManager
import com.brivirel.flight.tracker.util.arch.ScopedViewModel

class HistoryViewModel(
    private val flightsHistoryManager: FlightsHistoryManager
) : ScopedViewModel() {

    /**
     * asLiveData collects the flow only while the LiveData is observed, and each UserHistoryData
     * is reduced to its history list.
     */
    val history = flightsHistoryManager.flights.asLiveData().map { extractFlights(it) }

    private fun extractFlights(userHistory: UserHistoryData): List<FlightData> {
        return userHistory.history
    }

    /**
     * Returns whatever refreshHistory returns.
     */
    fun refresh() = flightsHistoryManager.refreshHistory()
}
