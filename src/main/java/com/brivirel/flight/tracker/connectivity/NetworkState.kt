/*
 * Sealed root of the states that ConnectivityMonitor publishes, such as ConnectedState and
 * NotConnectedState.
 */
package com.brivirel.flight.tracker.connectivity

sealed class NetworkState
