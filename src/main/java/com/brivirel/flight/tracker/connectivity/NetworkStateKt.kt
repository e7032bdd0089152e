package com.brivirel.flight.tracker.connectivity

/**
 * True only for a ConnectedState whose hasInternet is true. Any other state gives false.
 */
fun NetworkState.isConnected() = (this as? ConnectedState)?.run { hasInternet == true } ?: false
