/*
 * Supplies the map screen's view model, whose only state is an observable network state built from
 * the injected connectivity provider.
 */
package com.brivirel.flight.tracker.ui.fragments.flight.map.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.brivirel.flight.tracker.connectivity.ConnectivityLiveData
import com.brivirel.flight.tracker.connectivity.ConnectivityProvider
import com.brivirel.flight.tracker.connectivity.NetworkState

class FlightMapModel(connectivityProvider: ConnectivityProvider) : ViewModel() {
    /**
     * Created once per model instance, so every observer of this model shares the same
     * connectivity stream.
     */
    val connectivityLiveData: LiveData<NetworkState> = ConnectivityLiveData(connectivityProvider)
}
