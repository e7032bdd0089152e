/*
 * Initializes the ad configuration at module startup from the application config and, when the
 * module API is an AdvertiserApi, from its overrides. initModule resolves debug mode, the config
 * URL, the asset path and the app activities, and passes them to AdConfigs.init. It then
 * optionally enables Amazon and registers two empty MAX listeners with InterHelper. For premium
 * users it also lowers InterHelper logging to warnings.
 */
package com.brivirel.ads

import android.app.Activity
import android.app.Application
import android.util.Log

import com.brivirel.ads.advertiser.interhelper.InterHelper
import com.brivirel.ads.advertiser.interhelper.InterHelperLogger
import com.brivirel.android.ConfigKeys
import com.brivirel.android.config.AdvertiserConfig
import com.brivirel.android.config.Config
import com.brivirel.android.interstitial.InterstitialListener
import com.brivirel.android.module.ModuleInitializer
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

class OptimizerInitModule : ModuleInitializer, InterstitialListener {

    /**
     * Both listeners ignore every callback. One is added as InterHelper's live listener and the
     * other as its cache listener.
     */
    private val primaryAdListener = NoOpAdListener()
    private val secondaryAdListener = NoOpAdListener()

    private fun registerAdListeners() {
        val interHelper = InterHelper
        interHelper.addLiveListener(primaryAdListener)
        interHelper.addCacheListener(secondaryAdListener)
    }

    override fun initModule(application: Application, config: Config) {
        val advertiserConfig: AdvertiserConfig = config.advertiserConfig
        // Test ads default to on, and only an AdvertiserApi can turn them off, so any other module
        // API runs in debug mode.
        var isDebug = true

        var useAssetConfigOnly = false
        var apiConfigUrl: String? = ""
        var assetPath: String? = ""
        var appActivities: Set<Class<out Activity>> = emptySet()
        if (ConfigKeys.getModuleApi() is AdvertiserApi) {
            val advertiserApi = ConfigKeys.getModuleApi() as AdvertiserApi
            isDebug = advertiserApi.enableTestAds()
            useAssetConfigOnly = advertiserApi.useAssetConfigOnly()
            apiConfigUrl = advertiserApi.advertiserConfigUrl()
            assetPath = advertiserApi.advertiserDefaultConfigAssetPath()
            appActivities = advertiserApi.provideAppActivities()
        }

        // Asset config only wins and passes an empty config URL. Otherwise a non-blank API settings
        // URL is used, else the one from advertiserConfig.
        val configUrl = if (useAssetConfigOnly) {
            ""
        } else {
            // For example, an apiConfigUrl of "  " is blank, so advertiserSettingsUrl is used, and
            // a null value falls through the same way.
            if (!apiConfigUrl.isNullOrBlank()) {
                apiConfigUrl
            } else {
                advertiserConfig.advertiserSettingsUrl
            }
        }

        AdConfigs.init(
            application.applicationContext,
            configUrl,
            assetPath,
            appActivities,
            ConfigKeys.getModuleApi().isPremiumEnabled(),
            isDebug,
        )

        if (ConfigKeys.getModuleApi() is AdvertiserApi &&
            (ConfigKeys.getModuleApi() as AdvertiserApi).isAmazonEnabled()
        ) {
            AdConfigs.getInstance().enableAmazon()
        }

        registerAdListeners()

        if (ConfigKeys.getModuleApi().isPremiumEnabled()) {
            // Only the premium case changes the log level; otherwise InterHelperLogger keeps
            // whatever level it already has.
            InterHelperLogger.setLogLevel(Log.WARN)
        }
    }

    private class NoOpAdListener : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) {}
        override fun onAdDisplayed(ad: MaxAd) {}
        override fun onAdHidden(ad: MaxAd) {}
        override fun onAdClicked(ad: MaxAd) {}
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
    }
}
