/*
 * Publishes details for one airline as read-only LiveData, filled in two steps. At construction it
 * posts the bare airline with no details. A coroutine then loads the airline data and, if there is
 * a popular route, its departure and arrival airports one after the other. It then posts one
 * combined value. Any exception during loading is only logged, so the bare first value stays.
 */
package com.brivirel.flight.tracker.ui.fragments.airline.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.flight.tracker.airline.AirlineRepository
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.Airline
import com.brivirel.flight.tracker.data.model.Airport
import com.brivirel.flight.tracker.ui.fragments.airline.model.data.AirlineViewData
import com.brivirel.flight.tracker.util.arch.ScopedViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

class AirlineViewModel(
    airlineManager: AirlineRepository,
    dataManagerAbs: FlightRepository,
    airline: Airline
) : ScopedViewModel() {

    private val detailsLiveData = MutableLiveData<AirlineViewData>()

    /**
     * Exposed as read-only LiveData so observers cannot post values.
     */
    val liveData: LiveData<AirlineViewData>
        get() = detailsLiveData

    init {
        // Set at once, so observers see the airline before any load completes.
        detailsLiveData.value = AirlineViewData(airline, null, null, null)
        // Load the airline details and the airports of its most popular route
        launch {
            var departurePopularAirport: Airport? = null
            var arrivalPopularAirport: Airport? = null
            try {
                val airlineData = airlineManager.loadAirline(airline.icao).await()
                // Without a popular route both airports stay null, but the loaded airline data is
                // still published.
                airlineData?.info?.popular?.popularRoute?.let {
                    departurePopularAirport =
                        dataManagerAbs.loadAirportByIcao(it.airportDeparture).await()
                    arrivalPopularAirport =
                        dataManagerAbs.loadAirportByIcao(it.airportArrival).await()
                }
                detailsLiveData.value = AirlineViewData(
                    airline = airline,
                    airlineData = airlineData,
                    popularDeparture = departurePopularAirport,
                    popularArrival = arrivalPopularAirport
                )
            } catch (e: Exception) {
                Timber.tag("AirlineDetailsViewModel").e(e)
            }
        }
    }

    private companion object
}
