package com.brivirel.maps.commons.connection

import kotlinx.coroutines.flow.StateFlow

/**
 * Tells whether the device has a network connection and lets callers wait for one.
 */
interface ConnectionObserver {
    fun isConnected(): Boolean

    /**
     * Emits true whenever a connection becomes available and false when it is lost.
     */
    fun observeConnection(): StateFlow<Boolean>
}
