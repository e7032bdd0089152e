package com.brivirel.device.info

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.brivirel.android.AppContext

/**
 * Whether the device has a network connection with internet access right now.
 */
object ConnectionManager {
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val manager = AppContext.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
