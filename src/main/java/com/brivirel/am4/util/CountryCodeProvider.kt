package com.brivirel.am4.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.brivirel.android.AppContext

/**
 * ISO 3166-1 country code provider.
 */
object CountryCodeProvider {

    /**
     * Get ISO 3166-1 country code by one of the following:
     *
     * Source priority:
     * 1. Network country.
     * 2. SIM country.
     * 3. Application locale country.
     *
     * @see TelephonyManager
     *
     * @return ISO 3166-1 code of the country. if no source available - return empty string.
     */
    fun provide(): String {
        val manager = AppContext.app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Empty strings count as missing, so a blank network value falls through to the SIM and
        // then to the locale. The result is never null.
        return detectNetworkCountry(manager)?.takeIf { it.isNotEmpty() }
            ?: detectSIMCountry(manager)?.takeIf { it.isNotEmpty() }
            ?: detectLocaleCountry().orEmpty()
    }

    /**
     * Get country ISO code by the telephony manager.
     *
     * @return country iso code related to the registered network. Null if can't get the value.
     */
    @SuppressLint("HardwareIds")
    private fun detectNetworkCountry(telephonyManager: TelephonyManager) = try {
        // Any exception is logged and turned into null so the next source is tried.
        telephonyManager.networkCountryIso
    } catch (e: Exception) {
        Am4Log.e("Unable to get network country", e)
        null
    }

    /**
     * Get country ISO code by the telephony manager.
     *
     * @return country iso code related to the sim card. Null if can't get the value.
     */
    @SuppressLint("HardwareIds")
    private fun detectSIMCountry(telephonyManager: TelephonyManager) = try {
        telephonyManager.simCountryIso
    } catch (e: Exception) {
        Am4Log.e("Unable to get sim country", e)
        null
    }

    /**
     * Default locale country.
     *
     * @return country iso code related to the application locale. Null if can't get the value.
     */
    private fun detectLocaleCountry(): String? {
        try {
            return when {
                // From Android N on, the first entry of the locale list is used. Earlier versions
                // expose a single locale.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ->
                    AppContext.app.resources.configuration.locales[0].country
                else ->
                    AppContext.app.resources.configuration.locale.country
            }
        } catch (e: Exception) {
            Am4Log.e("Unable to get locale country", e)
        }

        // Reached only after an exception.
        return null
    }

}
