/*
 * Holds the airport shown on the small-airport screen. updateData writes it, and observers read it
 * through the read-only airportLiveData.
 */
package com.brivirel.flight.tracker.ui.fragments.airport.small.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import com.brivirel.ktandroid.arch.mutableLiveData

class SmallAirportViewModel : ScopedViewModel() {

  val airportLiveData: LiveData<Airport>
    get() = _airportLiveData

  private val _airportLiveData: MutableLiveData<Airport> = mutableLiveData()

  fun updateData(airport: Airport) {
    // Assigning value must happen on the main thread, and observers receive only the newest
    // airport.
    _airportLiveData.value = airport
  }
}
