/*
 * Runs the module startup for a config whose A/B test mode may be switched on by the Houston flag
 * or by the custom A/B test setting. After validating the config, it picks the core config
 * matching the current distribution type and premium configuration and initializes the listed
 * modules in order. It then hands the Advertiser initializer to Am4 as its interstitial listener
 * when it implements one. In A/B mode it attaches handlers to both attribution subjects, which
 * store the LdTrack id and pass it to Adjust, and then either starts Houston or arms a
 * three-second fallback check for the custom tool; otherwise it calls the Analytics campaignTrack.
 */
package com.brivirel.android.init

import com.brivirel.android.ConfigKeys
import com.brivirel.android.config.ConfigHolder
import com.brivirel.android.config.initModuleIfExistWithConfig
import com.brivirel.android.config.initModulesIfExistWithConfig
import com.brivirel.android.config.isHoustonEnabled
import com.brivirel.android.config.isValid
import com.brivirel.android.ext.AdjustApi
import com.brivirel.android.ext.AnalyticsApi
import com.brivirel.android.ext.AppMessages4Api
import com.brivirel.android.interstitial.InterstitialListener
import com.brivirel.android.module.ModuleType
import timber.log.Timber
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class AbTestInitFlow : BaseInitializer() {

    override fun onConfigLoaded(configHolder: ConfigHolder) {
        val logger = Timber
        logger.a("DefaultInitFlow begin")

        // An invalid config stops the flow with an exception before any module is touched.
        if (!configHolder.isValid()) {
            throw RuntimeException("Platforms config not valid!")
        }

        // The custom A/B test setting alone is enough to turn on A/B mode, even when the matched
        // config has Houston off.
        val customAbTest = config.isCustomAbTestEnabled()
        logger.a("custom AB test is $customAbTest")

        // If no distribution config matches the current type, or none of its configs matches the
        // premium configuration, the chain yields null and nothing below runs, without any error.
        configHolder.platformDistributionConfigs
            .firstOrNull { it.distributionType == ConfigKeys.distributionType() }
            ?.configs
            ?.firstOrNull { it.premiumConfiguration == ConfigKeys.premiumConfiguration() }
            ?.let { coreConfig ->
                val isAbTest = coreConfig.isHoustonEnabled || customAbTest
                logger.a("Platforms SDK's A/B test mode is enabled: $isAbTest")
                logger.a("Initializing platforms SDK's: Session Tracker -> BigFot -> AM4G -> Advertiser -> Adjust -> TransactionManager -> Auth -> Web")

                // The list order is the init order; Houston is left out here and is started later,
                // only in A/B mode, once the attribution handlers are attached.
                coreConfig.initModulesIfExistWithConfig(
                    ModuleType.SessionTracker,
                    ModuleType.DeviceInfo,
                    ModuleType.Consent,
                    ModuleType.Amplitude,
                    ModuleType.Analytics,
                    ModuleType.Braze,
                    ModuleType.BigFoot,
                    ModuleType.Am4,
                    ModuleType.Advertiser,
                    ModuleType.Adjust,
                    ModuleType.TransactionManager,
                    ModuleType.Auth,
                    ModuleType.Web
                )

                // Despite its name this holds the Advertiser initializer; only when it implements
                // InterstitialListener is it handed to Am4, otherwise Am4 gets no listener from
                // this flow.
                val am4Initializer =
                    ModuleType.Advertiser.moduleInitializer
                if (am4Initializer is InterstitialListener) {
                    (ModuleType.Am4.moduleInitializer as AppMessages4Api)
                        .setInterstitialListener(am4Initializer)
                }

                ModuleType.Billing.moduleInitializer
                ModuleType.Amplitude.moduleInitializer

                // For example, Houston off with the custom test on still takes this branch; only
                // both off leads to the campaign track below.
                if (isAbTest) {
                    var disposable: io.reactivex.disposables.b? = null
                    // Shared between the first-attribution handler and the fallback block so the
                    // fallback can tell whether an id already came in.
                    val attributionReceived = AtomicBoolean(false)
                    logger.a("start waiting for attribution")

                    // The handler sets the flag first, disposes the fallback if it was assigned,
                    // stores the id on the core config and then passes it to Adjust. If it runs
                    // before disposable is assigned, the dispose call is skipped and only the flag
                    // keeps the fallback block from acting.
                    ConfigKeys.subjectHolder().firstSubject.n({
                        logger.a("attribution is ready")
                        attributionReceived.set(true)
                        disposable?.dispose()
                        coreConfig.setLdTrack(it.ldTrackId)
                        logger.a("got ldTrackId ${it.ldTrackId}, going to track config to adjust")

                        (ModuleType.Adjust.moduleInitializer as AdjustApi)
                            .trackConfigVariable(coreConfig, it.ldTrackId)
                    }, {
                        Timber.f(it, "Error occurred during attribution forwarding")
                    })

                    // Reattribution ids only go to Adjust; unlike the first handler, this one
                    // neither sets the flag nor stores the id through setLdTrack.
                    ConfigKeys.subjectHolder().secondSubject.n({
                        (ModuleType.Adjust.moduleInitializer as AdjustApi)
                            .trackConfigVariable(coreConfig, it.ldTrackId)
                    }, {
                        Timber.f(it, "Error occurred during reattribution forwarding")
                    })

                    // When A/B mode comes from the Houston flag alone, Houston starts after both
                    // handlers are attached; with the custom test on, Houston is not started and
                    // the id is expected from the external tool.
                    if (!customAbTest) {
                        logger.a("Initializing Houston")
                        coreConfig.initModuleIfExistWithConfig(ModuleType.Houston)
                    } else {
                        // Waits 3 seconds on the main thread for the LdTrack value from the external tool
                        disposable = io.reactivex.a.h(3000, TimeUnit.MILLISECONDS)
                            .c(io.reactivex.android.schedulers.a.a())
                            .d {
                                // Does nothing when an id arrived in time; otherwise
                                // isLdTrackRequired decides whether this block throws or only
                                // records the miss and lets startup go on without an id.
                                if (attributionReceived.get()) return@d
                                if (config.isLdTrackRequired()) {
                                    throw RuntimeException("LdTrack value was not provided from external AB test tool")
                                } else {
                                    Timber.d("LdTrack value was not provided from external AB test tool")
                                }
                            }
                    }
                } else {
                    // No A/B test: neither subject gets handlers and Houston is not started.
                    logger.a("no AB Test")
                    (ModuleType.Analytics.moduleInitializer as AnalyticsApi).campaignTrack()
                }
            }
    }
}
