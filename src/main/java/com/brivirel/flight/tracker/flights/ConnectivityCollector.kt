/*
 * Turns each network state it receives into a sync request on FlightsManager.
 */
package com.brivirel.flight.tracker.flights

import com.brivirel.flight.tracker.connectivity.NetworkState
import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] from connectivity change events triggers favorites refresh
 *
 */
internal class ConnectivityCollector(private val manager: FlightsManager) :FlowCollector<NetworkState>{

    override suspend fun emit(value: NetworkState) {
        manager.onConnectivityChanged(value)
    }
}

/**
 * The state itself is not read; any state that reaches here starts a sync.
 */
private suspend fun FlightsManager.onConnectivityChanged(networkState: NetworkState){
    startSync()
}
