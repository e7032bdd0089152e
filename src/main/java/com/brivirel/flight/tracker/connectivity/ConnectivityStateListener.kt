/*
 * The contract through which providers push each new NetworkState to their listeners.
 */
package com.brivirel.flight.tracker.connectivity

interface ConnectivityStateListener {
    fun onStateChange(state: NetworkState)
}
