/*
 * Picks the source of airline data for an ICAO code from the device's current network state: a
 * live lookup when online, the cached copy otherwise, both returned as a Deferred from
 * DataManagerAbs.
 */
package com.brivirel.flight.tracker.airline

import com.brivirel.flight.tracker.connectivity.ConnectedState
import com.brivirel.flight.tracker.connectivity.ConnectivityProvider
import com.brivirel.flight.tracker.connectivity.NetworkState
import com.brivirel.flight.tracker.data.DataManagerAbs
import com.brivirel.flight.tracker.data.model.AirlineData
import kotlinx.coroutines.Deferred

class AirlineManager constructor(
    private val dataManager: DataManagerAbs,
    private val connectivityProvider: ConnectivityProvider
) {

    fun airlineDataAsync(icao: String): Deferred<AirlineData> {
        val networkState: NetworkState = connectivityProvider.getNetworkState()
        // Only a ConnectedState that also reports hasInternet counts as online; any other state
        // takes the cache path.
        val isConnected = networkState is ConnectedState && networkState.hasInternet
        return if (isConnected) {
            dataManager.airlineDataAsync(icao)
        } else {
            dataManager.loadCachedAirlineDataAsync(icao)
        }
    }
}
