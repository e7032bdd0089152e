/*
 * Exposes a ConnectivityProvider's network state as LiveData, and listens to the provider only
 * while the LiveData has active observers.
 */
package com.brivirel.flight.tracker.connectivity

import androidx.lifecycle.LiveData
import timber.log.Timber

class ConnectivityLiveData(
    private val connectivityProvider: ConnectivityProvider
) : LiveData<NetworkState>(), ConnectivityStateListener {

    override fun onActive() {
        super.onActive()

        Timber.tag("OFFLINE_BANNER_TEST").d("ConnectivityLiveData onActive")

        // Seeds the value synchronously before listening, so a new observer gets the current state
        // at once.
        value = connectivityProvider.getNetworkState()
        connectivityProvider.addListener(this)
    }

    override fun onInactive() {
        super.onInactive()
        connectivityProvider.removeListener(this)
    }

    override fun onStateChange(state: NetworkState) {
        Timber.tag("OFFLINE_BANNER_TEST").d("onStateChange $state")

        // Uses postValue because providers may call this from threads other than the main thread.
        postValue(state)
    }
}
