/*
 * Forwards each NetworkState emitted by a flow to ConnectivityCoroutine.handleConnectivity, which
 * passes it to the explore fragment.
 */
package com.brivirel.flight.tracker.ui.fragments.explore

import com.brivirel.flight.tracker.connectivity.NetworkState
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectivityCollector(private val fragment: ExploreMapFragment) :
    FlowCollector<NetworkState> {
    override suspend fun emit(value: NetworkState) {
        ConnectivityCoroutine.handleConnectivity(fragment, value)
    }
}
