package com.brivirel.flight.tracker.platforms

import com.brivirel.android.config.PremiumConfiguration
import com.brivirel.android.init.k
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import java.util.Collections

/**
 * Provides the platforms init and ads configuration.
 */
class AdsConfigProvider(
    private val premiumPreferences: AppStatePreferences,
) : k, com.brivirel.ads.a {

    override fun a(): Boolean = false

    /**
     * Read on each call rather than cached, so it follows the stored premium flag.
     */
    override fun b(): PremiumConfiguration {
        return if (premiumPreferences.isPremium()) {
            PremiumConfiguration.PREMIUM
        } else {
            PremiumConfiguration.FREE
        }
    }

    override fun d(): Boolean = true

    override fun e(): Boolean = true

    override fun i(): String = "advertiser_config.json"

    override fun j(): Boolean = false

    /**
     * Collections.emptySet is immutable, so callers cannot add entries to it.
     */
    override fun k(): Set<String> = Collections.emptySet()
}
