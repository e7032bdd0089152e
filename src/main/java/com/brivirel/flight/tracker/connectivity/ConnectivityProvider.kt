package com.brivirel.flight.tracker.connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import com.brivirel.flight.tracker.connectivity.provider.ConnectivityProviderCurrent
import com.brivirel.flight.tracker.connectivity.provider.ConnectivityProviderLegacy

/**
 * Source of the current network state and of its changes.
 */
interface ConnectivityProvider {

    fun addListener(listener: ConnectivityStateListener)

    fun removeListener(listener: ConnectivityStateListener)

    fun getNetworkState(): NetworkState

    companion object {
        /**
         * The default-network callback is used from Android N on; older systems use the broadcast.
         */
        fun createProvider(context: Context): ConnectivityProvider {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ConnectivityProviderCurrent(cm)
            } else {
                ConnectivityProviderLegacy(context, cm)
            }
        }
    }
}
