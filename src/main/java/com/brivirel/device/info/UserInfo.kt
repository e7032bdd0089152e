/*
 * Provides the user's locale, time zone, carrier and country or region values. Country comes from
 * LocalCountryCodeProvider and region from RegionProvider, and both are created lazily on first
 * use. init subscribes to session state so that each session start asks the region provider to
 * update. Calling init again adds another subscription.
 */
package com.brivirel.device.info

import android.app.Application
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.brivirel.android.AppContext
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.device.info.location.LocalCountryCodeProvider
import com.brivirel.device.info.location.RegionProvider
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow

object UserInfo {

    internal val context: Application = AppContext.app

    private val configuration by lazy { context.resources.configuration }
    private val countryProvider: LocalCountryCodeProvider by lazy { LocalCountryCodeProvider() }
    private val regionProvider: RegionProvider by lazy { RegionProvider(context) }

    val country: String?
        get() = countryProvider.provide()

    val locale: Locale?
        get() {
            var locale: Locale? = null
            // On API 24 and later the first configuration locale is taken. On earlier releases, or
            // when the list is empty, the deprecated single configuration.locale is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val locales = configuration.locales
                if (locales.size() > 0) {
                    locale = locales.get(0)
                }
            }
            if (locale == null) {
                locale = configuration.locale
            }
            return locale
        }

    val language: String?
        get() = locale?.language

    val localeCountry: String?
        get() = locale?.country

    val timezone: String
        get() = TimeZone.getDefault().getDisplayName(Locale.US)

    val timezoneId: String
        get() = TimeZone.getDefault().id

    val carrierName: String?
        get() {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return tm.networkOperatorName
        }

    val carrierIso: String?
        get() {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return tm.networkCountryIso
        }

    fun init() {
        // The returned subscription is discarded, so it is never disposed and lasts as long as the
        // process.
        SessionTracker.getInstance()
            .observeSessionState()
            .doOnNext { sessionEvent: Int? ->
                // 101 marks a session start
                if (sessionEvent != null && sessionEvent == 101) {
                    updateRegion()
                }
            }
            .subscribe()
    }

    suspend fun getRegion(): String? {
        return regionProvider.provide()
    }

    fun updateRegion() {
        regionProvider.update()
    }

    fun observeRegion(): Flow<String?> {
        return regionProvider.observe()
    }
}
