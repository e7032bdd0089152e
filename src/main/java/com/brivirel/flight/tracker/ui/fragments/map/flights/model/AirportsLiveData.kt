/*
 * Turns AirportsProcessor listener callbacks into LiveData, so the airport list reaches observers
 * only while they are active.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model

import androidx.lifecycle.LiveData
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.AirportRepresentation

class AirportsLiveData(
    private val airportsProcessor: AirportsProcessor
) : LiveData<List<AirportRepresentation>>(), AirportsProcessor.AirportsListener {

    override fun onAirportsUpdated(airports: List<AirportRepresentation>) {
        // postValue is used because callbacks may arrive off the main thread; several posts before
        // the main thread runs keep only the last list.
        postValue(airports)
    }

    override fun onActive() {
        super.onActive()

        // Publishing the current list before subscribing means a new observer sees the airports at
        // once, without waiting for the next update.
        value = airportsProcessor.airports
        airportsProcessor.addListener(this)
    }

    override fun onInactive() {
        super.onInactive()
        airportsProcessor.removeListener(this)
    }
}
