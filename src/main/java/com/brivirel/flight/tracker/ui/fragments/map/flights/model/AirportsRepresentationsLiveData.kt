/*
 * Mirrors the processor's airport results into LiveData, subscribing only while observed and
 * seeding new observers with the current result.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model

import androidx.lifecycle.LiveData
import com.brivirel.flight.tracker.ui.fragments.map.flights.model.data.AirportRepresentationsResult

class AirportsRepresentationsLiveData(private val airportsProcessor: AirportsProcessor) : LiveData<AirportRepresentationsResult>(),
    AirportsProcessor.Listener {

    override fun onAirportsChanged(airports: AirportRepresentationsResult) {
        // postValue accepts calls from any thread.
        postValue(airports)
    }

    override fun onActive() {
        super.onActive()
        // Seeded before subscribing, so observers get data right away.
        value = airportsProcessor.currentResult
        airportsProcessor.addListener(this)
    }

    override fun onInactive() {
        super.onInactive()
        airportsProcessor.removeListener(this)
    }
}
