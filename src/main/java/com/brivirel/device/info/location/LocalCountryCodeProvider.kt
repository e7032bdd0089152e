/*
 * Resolves a country code by trying the current telephony network, then the SIM card, then the
 * app's locale, and returns the first non-empty result. Each source is read in its own helper that
 * logs any exception and returns null. A failing source therefore makes provide() fall through to
 * the next one rather than throw. If every source fails, an empty string is returned.
 */
package com.brivirel.device.info.location

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.brivirel.android.AppContext
import timber.log.Timber

class LocalCountryCodeProvider {

    /**
     * Provide user country code based on:
     * - network
     * - SIM-card
     * - device locale
     */
    fun provide(): String {
        val telephonyManager = AppContext.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // try getting from network
        val fromNetwork = detectNetworkCountry(telephonyManager)?.takeIf { it.isNotEmpty() }
        // An empty network value, for example when no network is registered, becomes null through
        // takeIf, so the SIM is tried next.
        if (fromNetwork != null) return fromNetwork

        // try getting from sim card
        val fromSIM = detectSIMCountry(telephonyManager)?.takeIf { it.isNotEmpty() }
        if (fromSIM != null) return fromSIM

        // try getting from locale
        return detectLocaleCountry() ?: ""
    }

    private fun detectNetworkCountry(telephonyManager: TelephonyManager): String? {
        return try {
            telephonyManager.networkCountryIso
        } catch (e: Exception) {
            Timber.e(e, "Unable to get network country")
            null
        }
    }

    private fun detectSIMCountry(telephonyManager: TelephonyManager): String? {
        return try {
            telephonyManager.simCountryIso
        } catch (e: Exception) {
            Timber.e(e, "Unable to get sim country")
            null
        }
    }

    private fun detectLocaleCountry(): String? {
        return try {
            // From API 24 the configuration holds a locale list, and its first entry is the
            // primary locale. Older versions expose only the single deprecated locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // This value is not checked for emptiness, so a locale without a region yields an
                // empty string.
                AppContext.app.resources.configuration.locales[0].country
            } else {
                @Suppress("DEPRECATION")
                AppContext.app.resources.configuration.locale.country
            }
        } catch (e: Exception) {
            Timber.e(e, "Unable to get locale country")
            null
        }
    }
}
