/*
 * Supplies banner settings to AdsConfigLiveData, reading both the config and its enabled flag from
 * AdConfigs anew on every access rather than caching them.
 */
package com.brivirel.flight.tracker.ads.banner

import com.ads.config.banner.BannerConfig
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.ads.AdConfigs
import com.brivirel.flight.tracker.ads.AdsConfigLiveData
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences

class BannerAds(
    sessionTracker: SessionTracker,
    premiumPreferences: AppStatePreferences
) : AdsConfigLiveData<BannerConfig>(sessionTracker, premiumPreferences) {

    override val adsConfig: BannerConfig
        get() = AdConfigs.getAdsConfig().bannerConfig
    override val isAdsEnabled: Boolean
        get() = AdConfigs.getAdsConfig().bannerConfig.isEnabled
}
