/*
 * Tracks device connectivity through ConnectivityManager and a broadcast receiver for connectivity
 * changes. The receiver is registered when the first listener is added and unregistered once the
 * listener list becomes empty. Each broadcast refreshes the state flow and, if connected, notifies
 * every listener. Reading connectionFlow also refreshes its value from isConnected, so it can be
 * current even while no receiver is registered.
 */
package com.brivirel.maps.commons.connection.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.brivirel.maps.commons.connection.NetworkConnection
import com.brivirel.maps.commons.connection.NetworkConnectionListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Helper to work with device network connection
 */
internal class AndroidNetworkConnection(
    private val context: Context
) : NetworkConnection {

    /**
     * Lazy, so the system service is looked up only on the first isConnected call.
     */
    private val connectivityManager by lazy { context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }

    /**
     * Holds false until the first broadcast or the first read of connectionFlow.
     */
    private val _connectionFlow = MutableStateFlow<Boolean>(false)

    private val connectivityChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Listeners hear only transitions to connected; the flow reports every change.
            val connected = isConnected()
            _connectionFlow.value = connected
            if (connected) {
                networkConnectionListeners.forEach { l -> l.onNetworkConnectionAvailable() }
            }
        }
    }
    private val connectivityIntentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    /**
     * List of callbacks what listen network connection available events
     */
    private val networkConnectionListeners = mutableListOf<NetworkConnectionListener>()

    override fun isConnected(): Boolean =
        connectivityManager.activeNetworkInfo?.isConnected ?: false

    override fun addNetworkConnectionListener(listener: NetworkConnectionListener) {
        networkConnectionListeners.add(listener)
        // A size of 1 means this is the first listener, so only the receiver is registered and
        // this listener gets no immediate callback; later listeners are called at once if already
        // connected.
        if (networkConnectionListeners.size == 1) {
            context.registerReceiver(connectivityChangeReceiver, connectivityIntentFilter)
        } else if (isConnected()) {
            listener.onNetworkConnectionAvailable()
        }
    }

    override fun removeNetworkConnectionListener(listener: NetworkConnectionListener) {
        networkConnectionListeners.remove(listener)
        if (networkConnectionListeners.isEmpty()) {
            context.unregisterReceiver(connectivityChangeReceiver)
        }
    }

    /**
     * The getter writes the current state into the flow before returning it, so collectors see a
     * fresh value.
     */
    override val connectionFlow: StateFlow<Boolean>
        get() = _connectionFlow.also { it.value = isConnected() }
}
