/*
 * Describes the device: locale country and language, model and build strings, the primary CPU ABI,
 * a phone or tablet class from screen size, and the advertising ID with its limit-tracking flag.
 * The advertising client is found through AdvertisingClientSearcher and cached. The ad getters
 * turn any failure into null or false.
 */
package com.brivirel.device.info

import android.app.Application
import android.content.res.Configuration
import android.os.Build
import com.brivirel.android.AppContext
import com.brivirel.android.MosaicIdProvider
import com.brivirel.android.billing.abstraction.init.ads.AdvertisingClient
import com.brivirel.android.billing.abstraction.init.ads.AdvertisingClientSearcher
import timber.log.Timber

object DeviceInfo {
    private const val DEVICE_TYPE_PHONE = "phone"
    private const val DEVICE_TYPE_TABLET = "tablet"

    internal val context: Application = AppContext.app
    /**
     * Null means either not searched yet or the search failed. A search that throws is stored as
     * null by runCatching, so it is retried on the next call.
     */
    private var advertisingClient: AdvertisingClient? = null

    private val configuration by lazy { context.resources.configuration }

    /**
     * Uses the first entry of the locale list, the user's top preference. Locale returns an empty
     * country when the locale has none.
     */
    fun getCountry(): String = context.resources.configuration.locales[0].country

    fun getLanguage(): String? = context.resources.configuration.locales[0].language

    val idfv: String
        get() = MosaicIdProvider.provide()

    val idfa: String?
        get() = try {
            provideAdvertisingClient()?.getId(context)
        } catch (e: Exception) {
            Timber.e("Error occurred during idfa fetching", e)
            null
        }

    val isLimitAdTrackingEnabled: Boolean
        get() = try {
            provideAdvertisingClient()?.isLimitAdTrackingEnabled(context) ?: false
        } catch (e: Exception) {
            Timber.e("Error occurred during idfa status fetching", e)
            false
        }

    val deviceType: String?
        get() {
            // Masking keeps only the size bits. For example, SCREENLAYOUT_SIZE_LARGE maps to
            // "tablet", while an undefined size falls through to null.
            val screenLayout = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
            return when (screenLayout) {
                Configuration.SCREENLAYOUT_SIZE_SMALL,
                Configuration.SCREENLAYOUT_SIZE_NORMAL -> DEVICE_TYPE_PHONE

                Configuration.SCREENLAYOUT_SIZE_LARGE,
                Configuration.SCREENLAYOUT_SIZE_XLARGE -> DEVICE_TYPE_TABLET

                else -> null
            }
        }

    val deviceName: String
        get() = Build.MODEL

    val deviceManufacturer: String
        get() = Build.MANUFACTURER

    val hardwareName: String
        get() = Build.DISPLAY

    val cpuType: String
        get() {
            val supportedAbis = Build.SUPPORTED_ABIS
            // The deprecated CPU_ABI is used only when the ABI list is null or empty. Otherwise
            // the first, preferred ABI is returned.
            return if (supportedAbis == null || supportedAbis.isEmpty()) Build.CPU_ABI else supportedAbis[0]
        }

    private fun provideAdvertisingClient(): AdvertisingClient? {
        if (advertisingClient == null) {
            advertisingClient = runCatching {
                AdvertisingClientSearcher().search()
            }.getOrNull()
        }
        return advertisingClient
    }
}
