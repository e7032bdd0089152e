/*
 * Initialises the platform SDK and the Sos screen library. Their collaborators are taken from
 * Koin, which must already be started. initPlatforms passes the premium state processor, an
 * infrastructure provider and the auth and am4 server settings to PlatformsSdk, then registers the
 * Amplitude event filter with BigFoot. initSos then attaches a screen-variant chooser, which is
 * given the LTO campaign, and the "planeslive" deep-link scheme.
 */
package com.brivirel.flight.tracker.appcomponent

import android.app.Application
import com.brivirel.android.PlatformsSdk
import com.brivirel.android.config.Am4Config
import com.brivirel.android.config.AuthConfig
import com.brivirel.android.config.Config
import com.brivirel.android.logger.registery.RegisteryFlavor
import com.brivirel.bigfoot.BigFoot
import com.brivirel.flight.tracker.R
import com.brivirel.flight.tracker.analytics.PlanesEventRegistryFilter
import com.brivirel.flight.tracker.campaign.lto.LtoCampaign
import com.brivirel.flight.tracker.platforms.PlanesInfrastructureProvider
import com.brivirel.flight.tracker.platforms.PlanesScreenVariantChooser
import com.brivirel.flight.tracker.platforms.PremiumStateProcessor
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.platforms.houston.HoustonSegmentConfig
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences
import com.brivirel.sos.Sos
import org.koin.android.ext.android.getKoin
import org.koin.core.component.KoinComponent

class PlatformsAppComponent : AppComponent, KoinComponent {

    override fun onCreate(app: Application) {
        initPlatforms(app)
        // Sos is set up second, after PlatformsSdk.init has already run.
        initSos(app)
    }

    private fun initPlatforms(app: Application) {
        // The three get() calls throw if Koin has not been started or if none of these types is
        // declared in a loaded module.
        val premiumStateProcessor: PremiumStateProcessor = app.getKoin().get()
        val houstonConfigHolder: HoustonConfigHolder = app.getKoin().get()
        //todo remove getKoin
        val premiumPreferences: PremiumPreferences = app.getKoin().get()
        // The server URLs inside Config come from authConfig and am4Config, so a JVM system
        // property can redirect a build, for example a test run, without changing any resources.
        PlatformsSdk.init(
            app,
            premiumStateProcessor,
            PlanesInfrastructureProvider(premiumPreferences, houstonConfigHolder),
            Config(authConfig = authConfig(app), am4Config = am4Config(app)),
        )
        // register the event filter for Amplitude
        BigFoot.updateEventRegistery(
            RegisteryFlavor.AMPLITUDE.value,
            PlanesEventRegistryFilter()
        )
    }

    /**
     * The sign-in server: the "signin.server.url" system property when set, else the
     * signin_server_url resource.
     */
    private fun authConfig(app: Application) = AuthConfig(
        apiKey = app.getString(R.string.signin_api_key),
        serverUrl = System.getProperty("signin.server.url") ?: app.getString(R.string.signin_server_url),
    )

    /**
     * The am4 campaign server: the "am4.server.url" system property when set, else the
     * am4_server_url resource.
     */
    private fun am4Config(app: Application) = Am4Config(
        apiKey = app.getString(R.string.am4_api_key),
        serverUrl = System.getProperty("am4.server.url") ?: app.getString(R.string.am4_server_url),
        secretKey = app.getString(R.string.am4_secret_key),
    )

    private fun initSos(app: Application) {
        val ltoCampaign: LtoCampaign = app.getKoin().get()
        // The chooser casts each config to HoustonSegmentConfig, so any other Config subtype given
        // to it would throw ClassCastException.
        Sos.with(app)
            .screenVariantChooser { config ->
                PlanesScreenVariantChooser(config as HoustonSegmentConfig, ltoCampaign)
            }
            .deepLinkUrlScheme("planeslive")
            .init()
    }
}
