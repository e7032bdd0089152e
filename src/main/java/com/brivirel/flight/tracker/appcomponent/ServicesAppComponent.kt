/*
 * Starts app services by resolving each object from Koin through the Application, so the Koin
 * context must already be started, as KoinAppComponent does. Premium-state observation begins
 * first. AdsManager is then set up with a preferences-backed config, and the interstitial
 * controller is created. Last, a background coroutine copies the persistent internal id into
 * AppLovin.
 */
package com.brivirel.flight.tracker.appcomponent

import android.app.Application
import com.brivirel.android.AdsManager
import com.applovin.sdk.AppLovinSdk
import com.brivirel.flight.tracker.ads.inter.InterAdsController
import com.brivirel.flight.tracker.platforms.AdsConfigProvider
import com.brivirel.flight.tracker.platforms.PremiumStateObserver
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences
import com.dormevan.concierge.Concierge
import com.dormevan.concierge.domain.entities.Id
import com.dormevan.core.functional.FunctionalResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.core.component.KoinComponent

/**
 * Initializes services: premium state observation, ads and the AppLovin user identifier.
 */
internal class ServicesAppComponent : AppComponent, KoinComponent {
    override fun install(app: Application) {
        initServices(app)
    }

    private fun initServices(application: Application) {
        val premiumStateObserver = application.get<PremiumStateObserver>()
        premiumStateObserver.observePremiumState()

        val appStatePreferences = application.get<AppStatePreferences>()
        val concierge = application.get<Concierge>()

        // AdsConfigProvider is built from the AppStatePreferences resolved just above.
        AdsManager.init(application, null, AdsConfigProvider(appStatePreferences))

        // Resolved eagerly so the controller is created at startup
        application.get<InterAdsController>()

        // GlobalScope ties this lookup to no lifecycle, so it may finish after install returns. On
        // FailureResult, AppLovin keeps no user identifier.
        GlobalScope.launch {
            concierge.getInternalId(Id.Predefined.Internal.Type.BACKUP_PERSISTENT_ID).also {
                when (it) {
                    is FunctionalResult.FailureResult -> {}
                    is FunctionalResult.SuccessResult -> {
                        val internalId = it.value
                        AppLovinSdk.getInstance(application).userIdentifier = internalId.value
                    }
                }
            }
        }
    }
}
