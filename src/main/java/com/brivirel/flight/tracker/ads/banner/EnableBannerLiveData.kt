/*
 * Banner-specific ads flag: it supplies the banner config so the base class reacts to its updates,
 * and reads that config's enabled flag on each evaluation.
 */
package com.brivirel.flight.tracker.ads.banner

import com.ads.config.banner.BannerConfig
import com.brivirel.ads.AdConfigs
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.ads.EnableAdsLiveDataAbs
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences

class EnableBannerLiveData(
    sessionTracker: SessionTracker,
    houstonConfigHolder: HoustonConfigHolder,
    premiumPreferences: PremiumPreferences
) : EnableAdsLiveDataAbs<BannerConfig>(sessionTracker, houstonConfigHolder, premiumPreferences) {

    override val config: BannerConfig
        get() = AdConfigs.getInstance().bannerConfig

    /**
     * This is a getter rather than a stored value, so each session-count emission sees the current
     * flag.
     */
    override val isConfigEnabled: Boolean
        get() = AdConfigs.getInstance().bannerConfig.isEnabled
}
