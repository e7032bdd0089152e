/*
 * Passes a network state on only when it is a ConnectedState with internet access, and drops all
 * others.
 */
package com.brivirel.flight.tracker.flights

import com.brivirel.flight.tracker.connectivity.ConnectedState
import com.brivirel.flight.tracker.connectivity.NetworkState
import kotlinx.coroutines.flow.FlowCollector

/**
 * [FlowCollector] that forwards only connected states with internet access downstream
 *
 */
class ConnectedFilterCollector(private val downstream: FlowCollector<NetworkState>) : FlowCollector<NetworkState>{
    override suspend fun emit(value: NetworkState) {
        if (value is ConnectedState && value.hasInternet){
            downstream.emit(value)
        }
    }
}
