/*
 * Keeps a set of connectivity listeners and subscribes to the platform source only while at least
 * one listener exists. Each state change is fanned out to every listener. Subclasses supply
 * subscribe and unsubscribe and call dispatchChange when the state changes.
 */
package com.brivirel.flight.tracker.connectivity.provider

import com.brivirel.flight.tracker.connectivity.ConnectivityProvider
import com.brivirel.flight.tracker.connectivity.ConnectivityStateListener
import com.brivirel.flight.tracker.connectivity.NetworkState
import java.util.concurrent.CopyOnWriteArraySet
import timber.log.Timber

abstract class ConnectivityProviderBase : ConnectivityProvider {

	companion object {
		private const val TAG = "ConnectivityProvider"
	}

	/**
	 * CopyOnWriteArraySet ignores duplicate listeners. Its iteration uses a snapshot, so a
	 * listener can add or remove listeners during dispatch without breaking forEach.
	 */
	private val listeners = CopyOnWriteArraySet<ConnectivityStateListener>()
	private var subscribed = false

	override fun addListener(listener: ConnectivityStateListener) {
		listeners.add(listener)
		verifySubscription()
	}

	override fun removeListener(listener: ConnectivityStateListener) {
		listeners.remove(listener)
		verifySubscription()
	}

	/**
	 * Adding the first listener subscribes, adding a second changes nothing, and removing the last
	 * one unsubscribes.
	 */
	private fun verifySubscription() {
		if (!subscribed && listeners.isNotEmpty()) {
			subscribe()
			subscribed = true
		} else if (subscribed && listeners.isEmpty()) {
			unsubscribe()
			subscribed = false
		}
	}

	protected fun dispatchChange(state: NetworkState) {
		Timber.tag(TAG).d("network state changed $state")
		listeners.forEach { it.onStateChange(state) }
	}

	protected abstract fun subscribe()
	protected abstract fun unsubscribe()

}
