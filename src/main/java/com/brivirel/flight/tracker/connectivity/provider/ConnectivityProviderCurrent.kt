/*
 * Tracks the system default network through a ConnectivityManager callback and maps its
 * capabilities to a NetworkState. Repeated capability updates with the same result are suppressed
 * before dispatching. The callback is registered only while the base class has listeners.
 */
package com.brivirel.flight.tracker.connectivity.provider

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.brivirel.flight.tracker.connectivity.ConnectedState
import com.brivirel.flight.tracker.connectivity.NetworkState
import com.brivirel.flight.tracker.connectivity.NotConnectedState
import timber.log.Timber

class ConnectivityProviderCurrent(
	private val cm: ConnectivityManager
) : ConnectivityProviderBase() {

	private val networkCallback = ConnectivityCallback()

	/**
	 * Holds the last dispatched state and is shared by the callback methods to filter out
	 * duplicates.
	 */
	private var previousState: NetworkState? = null

	override fun subscribe() {
		cm.registerDefaultNetworkCallback(networkCallback)
	}

	override fun unsubscribe() {
		cm.unregisterNetworkCallback(networkCallback)
	}

	override fun getNetworkState(): NetworkState {
		Timber.tag("OFFLINE_BANNER_TEST").d("getNetworkState network ${cm.activeNetwork}")

		// With no active network, activeNetwork is null, no capabilities come back, and the result
		// is NotConnectedState.
		val nc = cm.getNetworkCapabilities(cm.activeNetwork)
		return if (nc != null) {
			// A network that lacks internet capability yields ConnectedState(false) rather than
			// NotConnectedState.
			val state = ConnectedState(nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
			Timber.tag("OFFLINE_BANNER_TEST").d("getNetworkState $state")
			state
		} else {
			Timber.tag("OFFLINE_BANNER_TEST").d("getNetworkState NotConnectedState")
			NotConnectedState
		}
	}

	private inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
		override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
			val state = ConnectedState(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
			Timber.tag("OFFLINE_BANNER_TEST").d("onCapabilitiesChanged $state previous $previousState")
			// Data-class equality applies here: ConnectedState(true) followed by
			// ConnectedState(true) is not dispatched, but a change to false is.
			if (previousState == null || previousState != state) {
				previousState = state
				dispatchChange(state)
			}
		}

		/**
		 * Always dispatches, and setting previousState means the next capabilities callback
		 * compares unequal and is reported.
		 */
		override fun onLost(network: Network) {
			Timber.tag("OFFLINE_BANNER_TEST").d("onLost")
			previousState = NotConnectedState
			dispatchChange(NotConnectedState)
		}
	}
}
