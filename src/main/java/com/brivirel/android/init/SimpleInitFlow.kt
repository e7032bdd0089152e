/*
 * Runs a startup without A/B testing. After validating the config, it picks the core config for
 * the current distribution type and premium configuration, initializes the listed modules in order
 * and calls setInitialized(true).
 */
package com.brivirel.android.init

import com.brivirel.android.ConfigKeys
import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.config.initModulesIfExistWithConfig
import com.brivirel.android.config.isValid
import com.brivirel.android.module.ModuleType
import timber.log.Timber

class SimpleInitFlow : BaseInitializer() {

    override fun onConfigLoaded(configHolder: ConfigHolder) {
        Timber.a("SimpleInitFlow begin")

        if (!configHolder.isValid()) {
            throw RuntimeException("Platforms config not valid!")
        }

        val coreConfig = configHolder.platformDistributionConfigs
            .firstOrNull { it.distributionType == ConfigKeys.distributionType() }
            ?.configs
            ?.firstOrNull { it.premiumConfiguration == ConfigKeys.premiumConfiguration() }

        // A/B mode is fixed to false here, so whatever the config says, no attribution handlers
        // are attached and Houston is never started.
        val isAbTest = false
        Timber.a("Platforms SDK's A/B test mode is enabled: $isAbTest")

        coreConfig?.let {
            Timber.a("Initializing platforms SDK's: Session Tracker -> Adjust -> TransactionManager -> Web")

            coreConfig.initModulesIfExistWithConfig(
                ModuleType.SessionTracker,
                ModuleType.DeviceInfo,
                ModuleType.Consent,
                ModuleType.Amplitude,
                ModuleType.Braze,
                ModuleType.BigFoot,
                ModuleType.Adjust,
                ModuleType.TransactionManager,
                ModuleType.Web
            )

            ModuleType.Amplitude.moduleInitializer
            // Runs only inside the let, so a missing matching core config leaves setInitialized
            // uncalled without any error.
            setInitialized(true)
        }
    }
}
