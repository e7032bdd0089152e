package com.brivirel.am4

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.InitHolder
import com.brivirel.android.billing.BillingBridge
import com.brivirel.android.config.Config
import com.brivirel.android.ext.Am4Extensions
import com.brivirel.android.interstitial.InterstitialApi
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.module.ModuleLogs
import com.brivirel.am4.configuration.AmConfigurator
import com.brivirel.am4.configuration.AmSettings

@Keep
class Am4ModuleInitializer : ModuleInitializer, Am4Extensions {

    /**
     * Without an am4 section in the config, this logs its absence and returns, so Am4Launcher is
     * never started. The setters below still forward their values to AmSettings or Am4Sdk.
     */
    override fun initModule(app: Application, config: Config) {
        val am4Config = config.am4Config
        if (am4Config == null) {
            ModuleLogs.Am4.logModuleConfigAbsent()
            return
        }
        InitHolder.instance()
        val amConfig = AmConfigurator.build {
            api {
                apiKey(am4Config.apiKey)
                serverUrl(am4Config.serverUrl)
                configUrl(am4Config.configUrl)
                secretKey(am4Config.secretKey)
                deviceId(InitHolder.instance().deviceId())
            }
            fallbackConfig(am4Config.fallbackConfig)
            eventsBatchSendingInterval(am4Config.eventsBatchSendingInterval)
            setEventsListener(null)
        }
        // Starts the SDK only after the API keys, URLs, device id, fallback config and batching
        // interval are all set in the built config.
        Am4Launcher.start(amConfig)
    }

    override fun setInterstitialApi(interstitialApi: InterstitialApi) {
        AmSettings.setInterstitialApi(interstitialApi)
    }

    override fun setBillingBridge(billingBridge: BillingBridge) {
        AmSettings.setBillingBridge(billingBridge)
    }

    override fun setProductId(productId: String) {
        AmSettings.setProductId(productId)
    }

    override fun setLdTrackId(ldTrackId: String) {
        Am4Sdk.setLdTrackId(ldTrackId)
    }
}
