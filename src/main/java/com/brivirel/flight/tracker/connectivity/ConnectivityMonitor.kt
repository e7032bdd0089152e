/*
 * Tracks whether the default network exists and has internet capability. It exposes the latest
 * state and a flow that emits only when the connected flag flips. The first state is read
 * synchronously during construction. After register, the system callback records each new state in
 * currentState and launches a main-dispatcher coroutine that emits it into stateFlow. Until
 * register is called, the state keeps its construction-time value.
 */
package com.brivirel.flight.tracker.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import timber.log.Timber

class ConnectivityMonitor(context: Context) : CoroutineScope {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * With a SupervisorJob, a failing dispatch coroutine does not cancel the scope or the later
     * dispatches.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.Main + SupervisorJob()
    /**
     * Initialisers run top to bottom, so connectivityManager already exists when getNetworkState
     * runs here.
     */
    private val stateFlow = MutableStateFlow(getNetworkState())

    // Only passes on changes of the connected flag
    private val distinctStateFlow =
        stateFlow.distinctUntilChanged { old, new -> old.isConnected() == new.isConnected() }

    private val networkCallback = NetworkStateCallback()
    private var currentState: NetworkState? = null

    /**
     * Emissions are launched on the main dispatcher, so a change may show up here only after that
     * coroutine has run.
     */
    val state
        get() = stateFlow.value

    val distinctState
        get() = distinctStateFlow

    /**
     * No updates arrive before this call. Each call registers the same callback object.
     */
    fun register() {
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
    }

    private fun getNetworkState(): NetworkState {
        Timber.tag("OFFLINE_BANNER_TEST")
            .d("getNetworkState network ${connectivityManager} ${connectivityManager.activeNetwork}")
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // Null capabilities mean there is no active network and give NotConnectedState. A network
        // without internet capability gives ConnectedState(false).
        return capabilities?.let {
            ConnectedState(it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)).also {
                Timber.tag("OFFLINE_BANNER_TEST").d("getNetworkState $it")
            }
        } ?: run {
            Timber.tag("OFFLINE_BANNER_TEST").d("getNetworkState NotConnectedState")
            NotConnectedState
        }
    }

    private fun dispatchChange(networkState: NetworkState) {
        launch {
            Timber.tag("OFFLINE_BANNER_TEST").d("dispatchChange $networkState")
            stateFlow.emit(networkState)
        }
    }

    private inner class NetworkStateCallback : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(
            network: Network,
            capabilities: NetworkCapabilities
        ) {
            val newState =
                ConnectedState(capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
            Timber.tag("OFFLINE_BANNER_TEST")
                .d("onCapabilitiesChanged $newState previous $currentState")
            // currentState starts as null, so the first capability report is always dispatched.
            // Later reports are dropped when they equal the last recorded state.
            if (currentState != null && currentState == newState) {
                return
            }
            currentState = newState
            dispatchChange(newState)
        }

        /**
         * Unlike onCapabilitiesChanged, this path has no duplicate check and always dispatches.
         */
        override fun onLost(network: Network) {
            Timber.tag("OFFLINE_BANNER_TEST").d("onLost")
            val newState = NotConnectedState
            currentState = newState
            dispatchChange(newState)
        }
    }
}
