/*
 * Holds the airport for the small details screen; postAirport writes it and the fragment observes
 * airportData.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.small.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.util.arch.ScopedViewModel

class SmallAirportDetailsViewModel : ScopedViewModel() {

    private val mutableAirportData = MutableLiveData<Airport>()
    /**
     * Exposes the same holder as read-only LiveData.
     */
    val airportData : LiveData<Airport>
        get() = mutableAirportData

    fun postAirport(airport: Airport) {
        // Setting value directly must happen on the main thread.
        mutableAirportData.value = airport
    }
}
