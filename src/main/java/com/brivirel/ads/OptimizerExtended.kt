/*
 * Loads optional ad network wrappers by class name and sends configuration, test-mode, location
 * and consent calls to whichever ones loaded. init must run first: until it fills the wrapper
 * fields they are null, so applyConfig, enableTestAds and updateNetworksConsentStatus do nothing.
 * init also registers a lifecycle processor that receives only the IronSource wrapper. It then
 * sets the AppLovin mediation provider and starts its SDK, reporting completion to the optional
 * listener.
 */
package com.brivirel.ads

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.annotation.Keep

import com.ads.config.global.GlobalConfig
import com.ads.config.optimizer.OptimizerConfig
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk

@Keep
class OptimizerExtended private constructor(context: Context) : OptimizerStub(context) {
    /**
     * Each wrapper stays null when its class is absent or cannot be instantiated, which is why
     * every call site uses a safe call.
     */
    private var adMobWrapper: OptimizerNetworkWrapper? = null
    private var facebookWrapper: OptimizerNetworkWrapper? = null
    private var fyberWrapper: OptimizerNetworkWrapper? = null
    private var smaatoWrapper: OptimizerNetworkWrapper? = null
    private var verveWrapper: OptimizerNetworkWrapper? = null
    private var vungleWrapper: OptimizerNetworkWrapper? = null
    private var ironSourceWrapper: OptimizerNetworkWrapper? = null
    private var pangleWrapper: OptimizerNetworkWrapper? = null
    private var inmobiWrapper: OptimizerNetworkWrapper? = null
    private var googleAMWrapper: OptimizerNetworkWrapper? = null
    private var mobileFuseWrapper: OptimizerNetworkWrapper? = null
    private var pubmaticWrapper: OptimizerNetworkWrapper? = null

    companion object {
        @Keep
        @JvmStatic
        fun getInstance(context: Context): OptimizerExtended {
            // Each call builds a new instance, and nothing is cached here.
            return OptimizerExtended(context)
        }
    }

    override fun applyConfig(config: GlobalConfig) {
        enableLocation(config.isLocationEnabled)
        val _storeUrl = config.storeUrl
        // Without a store URL the Pubmatic wrapper is not sent init at all.
        if (_storeUrl != null) {
            pubmaticWrapper?.ecex("init", _storeUrl)
        }
    }

    override fun enableTestAds() {
        facebookWrapper?.ecex("enableTestAds", mContext)
        adMobWrapper?.ecex("enableTestAds", true)
        verveWrapper?.ecex("enableTestAds", true)
        vungleWrapper?.ecex("enableTestAds", true)
    }

    override fun init(
        config: OptimizerConfig,
        initializationListener: InitializationListener?,
        appActivities: Set<Class<out Activity>>,
    ) {
        adMobWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.AdMobWrapper")
        facebookWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.FacebookWrapper")
        fyberWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.FyberWrapper")
        smaatoWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.SmaatoWrapper")
        verveWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.VerveWrapper")
        vungleWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.VungleWrapper")
        ironSourceWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.IronSourceWrapper")
        pangleWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.PangleWrapper")
        inmobiWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.InmobiWrapper")
        googleAMWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.GoogleAMWrapper")
        mobileFuseWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.MobileFuseWrapper")
        pubmaticWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.PubmaticWrapper")

        // The cast assumes the application context is an Application, and a ClassCastException is
        // thrown otherwise.
        val app = mContext.applicationContext as Application
        app.registerActivityLifecycleCallbacks(
            LifecycleProcessor(
                app,
                listOf(ironSourceWrapper),
                appActivities,
            ),
        )

        // The provider is set before initializeSdk is called, so it is already in place when
        // initialization starts.
        AppLovinSdk.getInstance(mContext).mediationProvider = AppLovinMediationProvider.MAX
        AppLovinSdk.getInstance(mContext).initializeSdk {
            AdLogger.e("OptimizerStub", "Applovin initialization finished")
            initializationListener?.onInitializationFinished()
        }
        // Consent is pushed right after AppLovin initialization is started, without waiting for
        // its callback.
        updateNetworksConsentStatus()
    }

    private fun enableLocation(enable: Boolean) {
        smaatoWrapper?.ecex("setReportLocation", enable)
        verveWrapper?.ecex("setReportLocation", enable)
    }

    fun updateNetworksConsentStatus() {
        fyberWrapper?.ecex("updateConsent", mContext)
        verveWrapper?.ecex("updateConsent", mContext)
        vungleWrapper?.ecex("updateConsent", mContext)
        ironSourceWrapper?.ecex("updateConsent", mContext)
        facebookWrapper?.ecex("updateConsent", mContext)
    }

    @Keep
    private fun loadNetworkWrapper(className: String): OptimizerNetworkWrapper? {
        // Errors as well as exceptions are caught, so a missing class or a missing dependency of
        // the wrapper yields null instead of crashing. A class that is not an
        // OptimizerNetworkWrapper fails the cast and also yields null.
        try {
            val wrapperClass = Class.forName(className)
            val wrapper = wrapperClass.newInstance()
            return wrapper as OptimizerNetworkWrapper
        } catch (e: Error) {
            AdLogger.d("Failed to load wrapper", e.message, e)
        } catch (e: Exception) {
            AdLogger.d("Failed to load wrapper", e.message, e)
        }
        return null
    }
}
