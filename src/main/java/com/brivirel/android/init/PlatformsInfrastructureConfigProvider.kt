package com.brivirel.android.init

import com.brivirel.android.config.PremiumConfiguration

/**
 * What the app tells the platform SDK about itself at start.
 */
interface PlatformsInfrastructureConfigProvider {
    val currentPremiumConfiguration: PremiumConfiguration
    val legacyLdTrackId: String?
    val isDevAnalyticsEnabled: Boolean
    val isServerEncryptionEnabled: Boolean
    val isDebug: Boolean

    fun isPremiumEnabled(): Boolean = currentPremiumConfiguration == PremiumConfiguration.PREMIUM
}
