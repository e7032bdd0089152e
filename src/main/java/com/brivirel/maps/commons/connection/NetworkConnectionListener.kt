package com.brivirel.maps.commons.connection

/**
 * Callback for listen network connection available events
 */
interface NetworkConnectionListener {
    /**
     * Called on network became connected
     */
    fun onNetworkConnectionAvailable()
}
