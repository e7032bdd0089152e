/*
 * Loads nearby airports for one page of a location-based search. refresh first publishes a
 * refreshing state. It then awaits the device's last location and the repository's airport request
 * for this page position. Finally it publishes either the loaded list or the caught exception
 * through mutableLoading, which comes from the LocationPageModel base.
 */
package com.brivirel.flight.tracker.ui.fragments.search.nearby.airports.page.model

import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.ErrorEvent
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.LoadedState
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.LocationPageModel
import com.brivirel.flight.tracker.ui.fragments.search.nearby.page.model.NearbyPageRefreshing
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.launch

class NearbyAirportsViewModel(
    dataManager: FlightRepository,
    locationClient: FusedLocationProviderClient,
    position: Int
) : LocationPageModel(dataManager, locationClient, position) {

    /**
     * After the location is obtained, this method loads a list of nearby airports.
     */
    override fun refresh() {
        launch {
            mutableLoading.value = NearbyPageRefreshing()
            try {
                val location = fetchLastLocation()
                val airports = dataManager.fetchNearbyAirports(location, position).await()
                mutableLoading.value = LoadedState(airports)
            } catch (exception: Exception) {
                // A failure in either the location lookup or the airport request ends up here as
                // an error state instead of escaping the coroutine.
                mutableLoading.value = ErrorEvent(exception)
            }
        }
    }

}
