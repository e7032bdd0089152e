package com.brivirel.maps.commons.connection

import kotlinx.coroutines.flow.Flow

/**
 * Helper to work with SDK network connection
 */
interface NetworkConnection {
    /**
     * @return true if device has available network connections
     */
    fun isConnected(): Boolean

    /**
     * Subscribe on network connection events
     *
     * @param listener is callback for listen network connection available events
     */
    fun addNetworkConnectionListener(listener: NetworkConnectionListener)

    /**
     * Unsubscribe from network connection events
     *
     * @param listener is callback for listen network connection available events
     */
    fun removeNetworkConnectionListener(listener: NetworkConnectionListener)

    /**
     * Return Flow of network connection available events
     */
    val connectionFlow: Flow<Boolean>
}
