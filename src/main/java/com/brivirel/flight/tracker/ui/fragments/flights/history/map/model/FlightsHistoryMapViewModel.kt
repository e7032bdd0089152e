/*
 * Exposes the user's flight history to the map screen as LiveData and asks the manager to load it
 * once, on creation.
 */
package com.brivirel.flight.tracker.ui.fragments.flights.history.map.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.brivirel.flight.tracker.data.model.UserHistoryData
import com.brivirel.flight.tracker.flights.history.FlightsHistoryManager
import com.brivirel.flight.tracker.util.arch.ScopedViewModel

class FlightsHistoryMapViewModel(flightsHistoryManager: FlightsHistoryManager) :
    ScopedViewModel() {

    /**
     * The flow is collected only while the LiveData has active observers, so loaded history
     * reaches the screen once it observes.
     */
    val historyLiveData: LiveData<UserHistoryData> =
        flightsHistoryManager.historyFlow.asLiveData()

    init {
        flightsHistoryManager.loadHistory()
    }
}
