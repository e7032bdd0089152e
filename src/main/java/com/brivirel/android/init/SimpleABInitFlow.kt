/*
 * Starts the modules for A/B testing driven only by Houston. After validating the config and
 * matching the core config, it returns early unless Houston is enabled. Otherwise it initializes
 * the listed modules and attaches handlers that store the first LdTrack id and pass it, along with
 * any reattribution ids, to Adjust; only then does it start Houston.
 */
package com.brivirel.android.init

import com.brivirel.android.ConfigKeys
import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.config.initModuleIfExistWithConfig
import com.brivirel.android.config.initModulesIfExistWithConfig
import com.brivirel.android.config.isHoustonEnabled
import com.brivirel.android.config.isValid
import com.brivirel.android.ext.AdjustApi
import com.brivirel.android.module.ModuleType
import timber.log.Timber

class SimpleABInitFlow : BaseInitializer() {

    override fun onConfigLoaded(configHolder: ConfigHolder) {
        Timber.a("SimpleABInitFlow begin")

        if (!configHolder.isValid()) {
            throw RuntimeException("Platforms config not valid!")
        }

        configHolder.platformDistributionConfigs
            .firstOrNull { it.distributionType == ConfigKeys.distributionType() }
            ?.configs
            ?.firstOrNull { it.premiumConfiguration == ConfigKeys.premiumConfiguration() }
            ?.let { coreConfig ->
                if (!coreConfig.isHoustonEnabled) {
                    Timber.d("Platforms SDK's A/B test mode is not enabled, please provide houston config in platforms json")
                    return@let
                }
                val logger = Timber
                logger.a("Initializing platforms SDK's: Session Tracker -> BigFoot -> Adjust -> TransactionManager -> Web")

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

                logger.a("start waiting for attribution")

                // Unlike the custom-test flow there is no received flag or fallback check here; if
                // no first attribution ever comes, no LdTrack id is stored and nothing fails.
                ConfigKeys.subjectHolder().firstSubject.n({
                    logger.a("attribution is ready")
                    coreConfig.setLdTrack(it.ldTrackId)

                    logger.a("got ldTrackId ${it.ldTrackId}, going to track it to adjust")

                    (ModuleType.Adjust.moduleInitializer as AdjustApi)
                        .trackConfigVariable(coreConfig, it.ldTrackId)
                }, {
                    Timber.f(it, "Error occurred during attribution forwarding")
                })

                // Reattribution ids go to Adjust only and are not stored on the core config.
                ConfigKeys.subjectHolder().secondSubject.n({
                    (ModuleType.Adjust.moduleInitializer as AdjustApi)
                        .trackConfigVariable(coreConfig, it.ldTrackId)
                }, {
                    Timber.f(it, "Error occurred during reattribution forwarding")
                })

                logger.a("Initializing Houston")
                // Started last, so both attribution handlers are already attached when Houston
                // begins.
                coreConfig.initModuleIfExistWithConfig(ModuleType.Houston)
            }
    }
}
