/*
 * Supplies the platform SDK with this app's fixed setup: the premium state, the Houston converter,
 * callback and asset paths, the advertiser asset path, an empty activity set and several constant
 * flags. Most values are getters, so they are computed again on each read. The Houston callback is
 * the exception: it is read from HoustonConfigHolder once, at construction.
 */
package com.brivirel.flight.tracker.platforms

import android.app.Activity
import com.brivirel.ads.AdvertiserApi
import com.brivirel.android.config.PremiumConfiguration
import com.brivirel.android.houston.GsonHoustonConfigConverter
import com.brivirel.android.houston.HoustonCallback
import com.brivirel.android.houston.HoustonConfigConverter
import com.brivirel.android.houston.HoustonExtenderApi
import com.brivirel.android.init.PlatformsInfrastructureConfigProvider
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.platforms.houston.HoustonSegmentConfig
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.platforms.oem.OemExtenderApi
import java.util.Collections

class PlanesInfrastructureProvider(
    private val premiumPreferences: PremiumPreferences,
    private val configHolder: HoustonConfigHolder
) : PlatformsInfrastructureConfigProvider,
    HoustonExtenderApi<HoustonSegmentConfig>,
    AdvertiserApi,
    OemExtenderApi {

    /**
     * Reads premiumPreferences on every access, so a change written there (for example by
     * PremiumStateProcessor) shows up on the next read with no other refresh.
     */
    override val currentPremiumConfiguration: PremiumConfiguration
        get() = if (premiumPreferences.premium) PremiumConfiguration.PREMIUM else PremiumConfiguration.FREE

    /**
     * A new Gson-based converter is built on each read. It targets HoustonSegmentConfig, the type
     * PlanesScreenVariantChooser consumes.
     */
    override val houstonConfigConverter: HoustonConfigConverter<HoustonSegmentConfig>
        get() = GsonHoustonConfigConverter(HoustonSegmentConfig::class.java)
    override val legacyLdTrackId: Nothing?
        get() = null
    /**
     * This is a stored property, unlike its neighbours, so it keeps whatever callback the holder
     * exposed when this provider was created.
     */
    override val houstonCallback: HoustonCallback<HoustonSegmentConfig> = configHolder.callback
    override val houstonConfigSchemaAssetPath: String
        get() = "houston/scheme.json"
    override val houstonDefaultConfigAssetPath: String
        get() = "houston/config.json"
    override val isDevAnalyticsEnabled: Boolean
        get() = true
    override val isServerEncryptionEnabled: Boolean
        get() = true
    override val isDebug: Boolean
        get() = false
    override fun advertiserDefaultConfigAssetPath(): String {
        return "advertiser_config.json"
    }

    /**
     * Returns an empty, immutable set.
     */
    override fun provideAppActivities(): Set<Class<out Activity>> {
        return Collections.emptySet()
    }

    override fun forceGP(): Boolean = true

    override fun enableTestAds(): Boolean = false
}
