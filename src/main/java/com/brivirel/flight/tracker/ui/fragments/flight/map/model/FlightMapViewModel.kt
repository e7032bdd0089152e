/*
 * Exposes the connectivity monitor's distinct network state as LiveData for the flight map screen.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.map.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.brivirel.flight.tracker.connectivity.ConnectivityMonitor
import com.brivirel.flight.tracker.connectivity.NetworkState

class FlightMapViewModel(
    connectivityProvider: ConnectivityMonitor
) : ViewModel() {

    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val connectivityState: LiveData<NetworkState> = connectivityProvider.distinctState.asLiveData()
}
