/*
 * Loads flights near the device's last known location and exposes them page by page. refresh gets
 * the location, asks the repository for nearby flights, looks up each flight's origin, destination
 * and airline, keeps the result in allFlights and publishes the first slice. loadNextPage then
 * widens that slice. Every publish goes through publishResults, which sets both the loading state
 * and the hidden-flight count.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.flights.page.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.ErrorEvent
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.LoadedState
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.LocationPageModel
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.NearbyPageRefreshing
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.launch
import kotlin.math.min

class NearbyFlightsViewModel(
    dataManager: FlightRepository,
    locationClient: FusedLocationProviderClient,
    refreshInterval: Int,
) : LocationPageModel(dataManager, locationClient, refreshInterval) {

    /**
     * The first slice shows 2 flights and each further page adds 4, so page n shows at most n*4+2
     * flights.
     */
    private val initialPageSize = 2
    private val pageStep = 4
    private var pageIndex = 0

    // Number of loaded flights that are not shown yet
    private val mutableCountLiveData = MutableLiveData<Int>()
    val countLiveData: LiveData<Int> = mutableCountLiveData

    val itemCount: Int
        get() = allFlights.size

    private var allFlights: List<SearchFlightViewData> = mutableListOf()

    private fun publishResults(list: List<SearchFlightViewData>) {
        mutableCountLiveData.value = allFlights.size - list.size
        mutableLoading.value = LoadedState(list)
    }

    fun loadNextPage() {
        // A null count means refresh has not published yet; zero means the whole list is already
        // shown.
        if (countLiveData.value == null || countLiveData.value!! <= 0) return
        pageIndex += 1
        // With 11 flights, page 1 shows 6 (5 hidden), page 2 shows 10, and page 3 shows min(14,
        // 11) = 11 with the count at 0, so later calls return early.
        publishResults(allFlights.subList(0, min(pageIndex * pageStep + initialPageSize, allFlights.size)))
    }

    override fun refresh() {
        launch {
            mutableLoading.value = NearbyPageRefreshing()
            try {
                val coordinate = fetchLastLocation()

                val flights = dataManager.fetchNearbyFlights(coordinate, position).await()
                // The lookups for each flight are awaited one after another. A flight with no
                // airline ICAO, or whose airline lookup returns null, is dropped, while a missing
                // origin or destination stays null.
                allFlights = flights.mapNotNull {
                    val origin = it.flight.origin?.let {
                        dataManager.loadAirportByIcao(it).await()
                    }

                    val destination = it.flight.destination?.let {
                        dataManager.loadAirportByIcao(it).await()
                    }

                    val airline = it.flight.airlineIcao?.let {
                        dataManager.loadAirlineAsync(it).await()
                    }

                    if (airline == null) {
                        null
                    } else {
                        SearchFlightViewData(
                            it,
                            origin,
                            destination,
                            airline
                        )
                    }
                }

                pageIndex = 0
                publishResults(allFlights.subList(0, min(initialPageSize, allFlights.size)))
            } catch (error: Exception) {
                // A failure in the location, flight or lookup calls ends here before allFlights is
                // reassigned, so the previous list is kept.
                mutableLoading.value = ErrorEvent(error)
            }
        }
    }
}
