/*
 * A connected network state, where hasInternet tells whether the network reports internet
 * capability.
 */
package com.brivirel.flight.tracker.connectivity

data class ConnectedState(val hasInternet: Boolean) : NetworkState()
