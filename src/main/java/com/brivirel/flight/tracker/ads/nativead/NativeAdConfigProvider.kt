package com.brivirel.flight.tracker.ads.nativead

import com.ads.config.nativ.NativeConfig
import com.brivirel.ads.AdConfigs
import com.brivirel.android.sessiontracker.SessionTracker
import com.brivirel.flight.tracker.ads.AdsConfigLiveData
import com.brivirel.flight.tracker.storage.pref.AppStatePreferences

class NativeAdConfigProvider(sessionTracker: SessionTracker, premiumPreferences: AppStatePreferences) :
    AdsConfigLiveData<NativeConfig>(sessionTracker, premiumPreferences) {

    /**
     * Native ads are reported disabled whatever the remote config holds; adsConfig still
     * returns the current AdConfigs value.
     */
    override val isAdsEnabled: Boolean
        get() = false

    override val adsConfig: NativeConfig
        get() = AdConfigs.getConfig().nativeConfig
}
