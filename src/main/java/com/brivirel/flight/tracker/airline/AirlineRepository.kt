/*
 * Chooses the airline source by connectivity: fetchAirlineAsync while the monitor reports a
 * connection, otherwise loadAirlineDataAsync. The connection state is read once per call, and
 * either result may hold null.
 */
package com.brivirel.flight.tracker.airline

import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.connectivity.isConnected
import com.brivirel.flight.tracker.data.FlightRepository
import com.brivirel.flight.tracker.data.model.AirlineData
import kotlinx.coroutines.Deferred

class AirlineRepository(
    private val dataManager: FlightRepository,
    private val connectivityProvider: ConnectivityMonitor
) {

    fun loadAirline(icao: String): Deferred<AirlineData?> {
        // Offline, loadAirlineDataAsync gets the same icao in place of fetchAirlineAsync.
        return if (connectivityProvider.state.isConnected()) {
            dataManager.fetchAirlineAsync(icao)
        } else {
            dataManager.loadAirlineDataAsync(icao)
        }
    }
}
