/*
 * Backs an airline details screen. It publishes the given airline at once, then loads the
 * airline's data and, when a popular route exists, its departure and arrival airports, and
 * publishes the fuller AirlineViewData. The loading runs in a coroutine launched from init.
 */
package com.brivirel.flight.tracker.ui.fragments.airline.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.flight.tracker.airline.AirlineManager
import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.ui.fragments.airline.model.data.AirlineViewData
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

class AirlineDetailsViewModel(
    airlineManager: AirlineManager,
    dataManagerAbs: DataManagerAbs,
    airline: Airline
) : ScopedViewModel() {

    private companion object {
        const val TAG = "AirlineDetailsViewModel"
    }

    private val _airlineLiveData = MutableLiveData<AirlineViewData>()

    val airlineLiveData: LiveData<AirlineViewData> = _airlineLiveData

    init {
        // This is set before any loading so observers can show the basic airline immediately. The
        // three nulls are filled in later.
        _airlineLiveData.value = AirlineViewData(airline, null, null, null)

        launch {
            try {
                val data = airlineManager.airlineDataAsync(airline.icao).await()
                var departure: Airport? = null
                var arrival: Airport? = null
                // If data, info, popular or route is null, both airports stay null. The two
                // airports are fetched one after the other.
                data?.info?.popular?.route?.let {
                    departure = dataManagerAbs.airportAsync(it.airportDeparture).await()
                    arrival = dataManagerAbs.airportAsync(it.airportArrival).await()
                }
                _airlineLiveData.value = AirlineViewData(airline, data, departure, arrival)
            } catch (e: Exception) {
                // A failure is only logged, and the LiveData keeps its initial value.
                Timber.tag(TAG).e(e)
            }
        }
    }
}
