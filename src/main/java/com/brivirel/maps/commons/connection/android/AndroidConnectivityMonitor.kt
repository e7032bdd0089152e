/*
 * Tracks whether the device has a connected network and exposes the answer as a StateFlow that is
 * refreshed from the system connectivity broadcast. The receiver is registered on the first
 * observeConnection call and stays registered. Each broadcast rereads the active network, updates
 * the flow and, when connected, runs the stored listeners.
 */
package com.brivirel.maps.commons.connection.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.brivirel.maps.commons.connection.ConnectionObserver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AndroidConnectivityMonitor(
    private val context: Context,
) : ConnectionObserver {
    /**
     * Lazy, so the system service is looked up only when first queried.
     */
    private val connectivityManager by lazy { context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    private val connectionState = MutableStateFlow(false)

    private val receiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                connectionState.value = isConnected()
                if (isConnected()) {
                    listeners.forEach { listener ->
                        listener()
                    }
                }
            }
        }

    private val networkFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    private val listeners = mutableListOf<() -> Unit>()

    /**
     * Prevents repeated observeConnection calls from registering the same receiver twice.
     */
    private var registered = false

    /**
     * Starts listening for connectivity broadcasts on first use.
     */
    override fun observeConnection(): StateFlow<Boolean> {
        if (!registered) {
            registered = true
            context.registerReceiver(receiver, networkFilter)
        }
        // Refreshed on every call, so a caller gets the current state even before any broadcast
        // arrives.
        connectionState.value = isConnected()
        return connectionState
    }

    override fun isConnected(): Boolean {
        val networkInfo = connectivityManager.getActiveNetworkInfo()
        // No active network gives null, which counts as disconnected.
        return networkInfo?.isConnected() ?: false
    }
}
