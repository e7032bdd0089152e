/*
 * A single shared state meaning there is no active network.
 */
package com.brivirel.flight.tracker.connectivity

object NotConnectedState : NetworkState()
