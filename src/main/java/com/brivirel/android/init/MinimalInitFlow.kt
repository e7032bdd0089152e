/*
 * Performs the smallest startup: it picks the core config for the current distribution type and
 * premium configuration, initializes five modules in order and calls setInitialized(true). Unlike
 * the other flows it runs no validity check and sets up no attribution handling.
 */
package com.brivirel.android.init

import com.brivirel.android.ConfigKeys
import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.config.initModulesIfExistWithConfig
import com.brivirel.android.module.ModuleType

class MinimalInitFlow : BaseInitializer() {

    override fun onConfigLoaded(configHolder: ConfigHolder) {
        configHolder.platformDistributionConfigs
            .firstOrNull { it.distributionType == ConfigKeys.distributionType() }
            ?.configs
            ?.firstOrNull { it.premiumConfiguration == ConfigKeys.premiumConfiguration() }
            ?.let { coreConfig ->

                coreConfig.initModulesIfExistWithConfig(
                    ModuleType.SessionTracker,
                    ModuleType.DeviceInfo,
                    ModuleType.Consent,
                    ModuleType.Advertiser,
                    ModuleType.Auth
                )
                ModuleType.Amplitude.moduleInitializer

                // Reached only when a matching core config exists; if none matches, setInitialized
                // is never called.
                setInitialized(true)
            }
    }
}
