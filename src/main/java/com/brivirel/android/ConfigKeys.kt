/*
 * Keeps the platform Config in a volatile field, which starts as a default Config(), so any thread
 * reads the latest value. The provider methods reach PlatformsSdk at each call.
 */
package com.brivirel.android

import com.brivirel.android.config.Config
import com.brivirel.android.config.PremiumConfiguration
import com.brivirel.android.init.PlatformsInfrastructureConfigProvider
import timber.log.Timber

/**
 * Read access to the platform configuration PlatformsSdk started with.
 */
object ConfigKeys {

    @Volatile
    internal var config: Config = Config()

    /**
     * A missing name logs a warning and gives an empty string, never null.
     */
    @JvmStatic
    fun getKey(name: String): String = config.keys[name] ?: "".also { Timber.w("No key %s in the platform config", name) }

    @JvmStatic
    fun premiumConfiguration(): PremiumConfiguration = getModuleApi().currentPremiumConfiguration

    @JvmStatic
    fun getModuleApi(): PlatformsInfrastructureConfigProvider = PlatformsSdk.getInfrastructureConfigProvider()
}
