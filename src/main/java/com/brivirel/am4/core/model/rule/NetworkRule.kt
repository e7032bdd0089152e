/*
 * Compares the current transport name with network, using the base string comparison. The actual
 * value is read from the system on every check, so it is never cached.
 */
package com.brivirel.am4.core.model.rule

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.annotation.Keep
import com.brivirel.android.AppContext

/**
 * Compares the current connection kind: "wifi", "cellular", "other" or "none".
 */
@Keep
class NetworkRule(
    override val type: RuleType,
    override val comparation: Comparation,
    val network: String,
) : StringComparationRule() {
    override val target: String
        get() = network

    override fun actualValue(context: RuleContext): String {
        // AppContext.app throws IllegalStateException if no application has been set, so this rule
        // works only after the platform has started.
        val manager = AppContext.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "none"
        return when {
            // Wi-Fi is tested before cellular, so a network that has both transports reads as
            // "wifi".
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
            else -> "other"
        }
    }
}
