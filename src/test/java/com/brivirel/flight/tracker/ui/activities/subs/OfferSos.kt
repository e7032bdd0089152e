package com.brivirel.flight.tracker.ui.activities.subs

import com.brivirel.flight.tracker.campaign.lto.LtoCampaign
import com.brivirel.flight.tracker.platforms.PlanesScreenVariantChooser
import com.brivirel.flight.tracker.platforms.houston.HoustonSegmentConfig
import com.brivirel.sos.Sos
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment

/**
 * Sets Sos up as PlatformsAppComponent.initSos does at the app's start (the component itself is not
 * run at start yet: its PlatformsSdk.init binds the session tracker to the first Application of the
 * test JVM).
 */
fun initOfferSos() {
    val ltoCampaign: LtoCampaign = GlobalContext.get().get()
    Sos.with(RuntimeEnvironment.getApplication())
        .screenVariantChooser { config -> PlanesScreenVariantChooser(config as HoustonSegmentConfig, ltoCampaign) }
        .deepLinkUrlScheme("planeslive")
        .init()
}
