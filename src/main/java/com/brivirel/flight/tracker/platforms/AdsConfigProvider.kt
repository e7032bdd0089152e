/*
 * Answers the platform initialisation and advertiser interfaces with fixed settings: debug mode,
 * test ads and the legacy track id are off, dev analytics and server encryption are on, the
 * default config comes from one asset and no activities are registered.
 */
package com.brivirel.flight.tracker.platforms

import android.app.Activity
import com.brivirel.ads.AdvertiserApi
import com.brivirel.android.config.PremiumConfiguration
import com.brivirel.android.init.PlatformsInfrastructureConfigProvider
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import java.util.Collections

/**
 * Provides the platforms init and ads configuration.
 */
class AdsConfigProvider(
    private val premiumPreferences: AppStatePreferences,
) : PlatformsInfrastructureConfigProvider, AdvertiserApi {

    override val isDebug: Boolean = false

    override val legacyLdTrackId: String? = null

    /**
     * A getter rather than a stored value, so each read reflects the current premium flag in
     * preferences.
     */
    override val currentPremiumConfiguration: PremiumConfiguration
        get() = if (premiumPreferences.premium) {
            PremiumConfiguration.PREMIUM
        } else {
            PremiumConfiguration.FREE
        }

    override val isDevAnalyticsEnabled: Boolean = true

    override val isServerEncryptionEnabled: Boolean = true

    override fun advertiserDefaultConfigAssetPath(): String = "advertiser_config.json"

    override fun enableTestAds(): Boolean = false

    override fun provideAppActivities(): Set<Class<out Activity>> = Collections.emptySet()
}
