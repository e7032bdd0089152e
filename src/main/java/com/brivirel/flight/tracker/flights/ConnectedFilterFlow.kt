package com.brivirel.flight.tracker.flights

import com.brivirel.flight.tracker.connectivity.NetworkState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Specialization of Flow on network State changes
 *
 */

internal class ConnectedFilterFlow(private val source: Flow<NetworkState>): Flow<NetworkState> {

    /**
     * Each collect call wraps that collector, so the filter applies per collector.
     */
    override suspend fun collect(collector: FlowCollector<NetworkState>) {
        source.collect(ConnectedFilterCollector(collector))
    }

}
