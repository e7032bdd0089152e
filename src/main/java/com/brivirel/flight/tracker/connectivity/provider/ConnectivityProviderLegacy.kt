package com.brivirel.flight.tracker.connectivity.provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.brivirel.flight.tracker.connectivity.ConnectedState
import com.brivirel.flight.tracker.connectivity.NetworkState
import com.brivirel.flight.tracker.connectivity.NotConnectedState

/**
 * Uses the CONNECTIVITY_ACTION broadcast instead of a network callback.
 */
class ConnectivityProviderLegacy(
	private val context: Context,
	private val cm: ConnectivityManager
) : ConnectivityProviderBase() {

	private val receiver = ConnectivityReceiver()

	override fun subscribe() {
		// The broadcast is sticky, so the receiver usually fires once right after registering.
		context.registerReceiver(
			receiver,
			IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
		)
	}

	override fun unsubscribe() {
		context.unregisterReceiver(receiver)
	}

	override fun getNetworkState() : NetworkState {
		val activeNetwork = cm.activeNetworkInfo
		return if (activeNetwork != null) {
			// A network that is still connecting counts as hasInternet = true.
			ConnectedState(activeNetwork.isConnectedOrConnecting)
		} else {
			NotConnectedState
		}
	}

	private inner class ConnectivityReceiver : BroadcastReceiver() {
		override fun onReceive(c: Context, intent: Intent) {
			val currentNetworkInfo = cm.activeNetworkInfo
			val otherNetworkInfo: NetworkInfo? = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO)
			// Branch order matters. Example: current exists but is disconnected while the extra is
			// connecting, giving ConnectedState(true); if both are disconnected, the third branch
			// gives ConnectedState(false).
			val state = when {
				// If there is a current connection, use its state
				currentNetworkInfo?.isConnectedOrConnecting == true -> ConnectedState(currentNetworkInfo.isConnectedOrConnecting)

				// If there is another connection, but the current one is not connected, use the other connection.
				// This case happens when the user transitions from one network to another
				currentNetworkInfo != null &&
					otherNetworkInfo != null &&
					currentNetworkInfo.isConnectedOrConnecting != otherNetworkInfo.isConnectedOrConnecting -> ConnectedState(otherNetworkInfo.isConnectedOrConnecting)

				// Use the first network to tell us its good.
				currentNetworkInfo != null -> ConnectedState(currentNetworkInfo.isConnectedOrConnecting)
				// Reached only when there is no active network but the broadcast carried one.
				otherNetworkInfo != null -> ConnectedState(otherNetworkInfo.isConnectedOrConnecting)

				else -> NotConnectedState
			}
			// Every broadcast is dispatched, so listeners may receive the same state several times
			// in a row.
			dispatchChange(state)
		}
	}
}
