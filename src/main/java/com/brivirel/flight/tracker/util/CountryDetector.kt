package com.brivirel.flight.tracker.util

import android.content.Context
import android.telephony.TelephonyManager

import timber.log.Timber

object CountryDetector {

  private const val TAG = "RegionUtils"

  /**
   * Obtains the country of users from their SIM.
   */
  private fun detectSimCountry(context: Context): String? =
    try {
      val telephonyManager = context.getSystemService(
        Context.TELEPHONY_SERVICE
      ) as TelephonyManager
      telephonyManager.simCountryIso?.takeIf { it.isNotEmpty() }.also {
        Timber.tag(TAG).d(
          "detectSIMCountry: $it"
        )
      }
    } catch (e: Exception) {
      // Any failure, such as a missing telephony service, yields null so the next source is tried.
      e.printStackTrace()
      null
    }

  private fun detectNetworkCountry(context: Context): String? =
    try {
      val telephonyManager = context.getSystemService(
        Context.TELEPHONY_SERVICE
      ) as TelephonyManager
      telephonyManager.networkCountryIso?.takeIf { it.isNotEmpty() }.also {
        Timber.tag(TAG).d(
          "detectNetworkCountry: $it"
        )
      }
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }

  private fun detectLocaleCountry(context: Context): String? =
    try {
      // Only the first locale, the highest-priority one, is read.
      context.resources.configuration.locales[0].country.also {
        Timber.tag(TAG).d(
          "detectLocaleCountry: $it"
        )
      }
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }

  /**
   * A missing or empty code moves on to the next source: SIM, then network, then locale.
   * TelephonyManager codes are lowercase, while Locale.country is uppercase.
   */
  fun detectCountry(context: Context): String? =
    detectSimCountry(context) ?: detectNetworkCountry(context) ?: detectLocaleCountry(context)

}
