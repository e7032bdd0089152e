/*
 * Starts the SDK from the host's shared config and passes host-provided objects on to it.
 * initModule reads the optional am4 section, copies its API keys, URLs, fallback config and
 * batching interval into the SDK config builder, then starts the SDK. The remaining overrides hand
 * the interstitial API, billing bridge, product id and tracking id to static holders.
 */
package com.brivirel.am4

import android.app.Application
import androidx.annotation.Keep
import com.brivirel.android.InitHolder
import com.brivirel.android.billing.BillingBridge
import com.brivirel.android.config.Config
import com.brivirel.android.ext.Am4Extensions
import com.brivirel.android.interstitial.InterstitialApi
import com.brivirel.android.module.ModuleInitializer
import com.brivirel.android.module.ModuleType
import com.brivirel.am4.configuration.AppMessages4Extension
import com.brivirel.am4.configuration.config

/**
 * Each setter writes its static holder directly, whether or not initModule has run or found an am4
 * section.
 */
@Keep
class Am4ModuleInitializer : ModuleInitializer, Am4Extensions {

    override fun initModule(app: Application, config: Config) {
        val am4Config = config.am4Config
        // Without an am4 section the module logs the absence and returns, so the SDK is not
        // started by this call.
        if (am4Config == null) {
            ModuleType.Am4.logModuleConfigAbsent()
            return
        }
        InitHolder.instance()
        // The api block holds the credentials and endpoints, while the fallback config and batch
        // interval are set on the outer builder.
        val amConfig = config {
            api {
                apiKey = am4Config.apiKey
                serverUrl = am4Config.serverUrl
                configUrl = am4Config.configUrl
                secretKey = am4Config.secretKey
            }
            defaultConfig = am4Config.fallbackConfig
            eventsBatchSendingInterval = am4Config.eventsBatchSendingInterval
        }
        // Starts the SDK only after the API keys, URLs, fallback config and batching interval
        // are all set in the built config.
        AppMessages4.init(amConfig)
    }

    override fun setInterstitialApi(interstitialApi: InterstitialApi) {
        AppMessages4Extension.setInterstitialApi(interstitialApi)
    }

    override fun setBillingBridge(billingBridge: BillingBridge) {
        AppMessages4Extension.billingBridge = billingBridge
    }

    override fun setProductId(productId: String) {
        AppMessages4Extension.setProductId(productId)
    }

    override fun setLdTrackId(ldTrackId: String) {
        SessionManager.setLdTrackId(ldTrackId)
    }
}
