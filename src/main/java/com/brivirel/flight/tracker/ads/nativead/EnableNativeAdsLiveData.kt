/*
 * Specializes the shared enable-ads live data for native ads by supplying the native config and
 * its enabled flag. Session, Houston config and premium inputs are passed to the base class.
 */
package com.brivirel.flight.tracker.ads.nativead

import com.ads.config.nativ.NativeConfig
import com.brivirel.ads.AdConfigs
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.ads.EnableAdsLiveDataAbs
import com.brivirel.flight.tracker.platforms.houston.HoustonConfigHolder
import com.brivirel.flight.tracker.storage.pref.PremiumPreferences

class EnableNativeAdsLiveData(
    sessionTracker: SessionTracker,
    houstonConfigHolder: HoustonConfigHolder,
    premiumPreferences: PremiumPreferences
) : EnableAdsLiveDataAbs<NativeConfig>(sessionTracker, houstonConfigHolder, premiumPreferences) {

    /**
     * Read from the AdConfigs singleton on each access rather than stored, so later config changes
     * are seen.
     */
    override val config: NativeConfig
        get() = AdConfigs.getInstance().nativeConfig

    override val isConfigEnabled: Boolean
        get() = AdConfigs.getInstance().nativeConfig.isEnabled
}
