/*
 * Finds flights near the device and publishes the page state through the inherited live data:
 * first loading, then either the full list or an error. fetchData launches a coroutine that gets
 * the location, awaits flights within distance, then looks up each flight's airports and airline
 * before wrapping them as view data.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.flights.page.model

import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.ui.fragments.search.data.SearchFlightViewData
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.NearbySearchDataEvent
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.NearbySearchErrorEvent
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.NearbySearchLoading
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.NearbySearchViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.launch

class NearbyFlightsPageViewModel(dataManager: DataManagerAbs,
                                 locationClient: FusedLocationProviderClient,
                                 distance: Int)
    : NearbySearchViewModel<SearchFlightViewData>(dataManager, locationClient, distance) {


    override fun fetchData() {
        launch {
            // Loading is posted before the location lookup, so the page shows progress throughout.
            _nearbyLiveData.value = NearbySearchLoading()

            try {
                val location = determineLocation()
                val downloadFlights = dataManager.nearbyFlightsAsync(location, distance)
                val flightsDownloaded = downloadFlights.await()

                val resultFlights = ArrayList<SearchFlightViewData>()
                flightsDownloaded.forEach {
                    // Lookups are awaited one after another, so N flights cause up to 3N
                    // sequential calls; a missing code leaves that field null.
                    val flightOrigin = it.flight.origin?.let { airportCode -> dataManager.airportAsync(airportCode)?.await() }
                    val flightDestination = it.flight.destination?.let { airportCode -> dataManager.airportAsync(airportCode)?.await() }
                    val flightAirline = it.flight.airlineIcao?.let { airlineCode -> dataManager.airlineAsync(airlineCode)?.await() }

                    resultFlights.add(SearchFlightViewData(it, flightOrigin, flightDestination, flightAirline))
                }

                // The list is published once, after every flight is resolved, in download order.
                _nearbyLiveData.value = NearbySearchDataEvent(resultFlights)
            } catch (e: Exception) {
                // Any failure discards all partial results.
                _nearbyLiveData.value = NearbySearchErrorEvent(e)
            }
        }
    }
}
