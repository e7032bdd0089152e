/*
 * Keeps the explore fragment in step with network connectivity. run first pushes the provider's
 * current state and then collects stateChanges through a ConnectivityCollector. That collector
 * calls back into handleConnectivity for each new state, which ends in onConnectivityStateChanged
 * on the same fragment.
 */
package com.brivirel.flight.tracker.ui.fragments.explore

import com.brivirel.flight.tracker.connectivity.NetworkState

internal class ConnectivityCoroutine(private val fragment: ExploreMapFragment) {
    suspend fun run() {
        with(fragment) {
            // Seeding with currentState means the fragment shows the connectivity state before any
            // change is emitted.
            onConnectivityStateChanged(exploreViewModel.connectivityProvider.currentState())
            // collect suspends while the flow is active, so run returns only when stateChanges
            // completes or the coroutine is cancelled.
            exploreViewModel.connectivityProvider.stateChanges()
                .collect(ConnectivityCollector(fragment))
        }
    }

    companion object {
        private suspend fun updateConnectivity(
            fragment: ExploreMapFragment,
            networkState: NetworkState
        ) = with(fragment) {
            onConnectivityStateChanged(networkState)
        }

        suspend fun handleConnectivity(fragment: ExploreMapFragment, networkState: NetworkState) {
            updateConnectivity(
                fragment,
                networkState
            )
        }

    }

}
