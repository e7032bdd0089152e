/*
 * Keeps the current rewarded config and answers for this device. It returns the tablet or phone ad
 * unit according to DeviceInfo, and reports enabled only when that ad unit is present.
 */
package com.ads.config.rewarded;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.config.ConfigHolder;
import com.ads.config.DeviceInfo;
import com.brivirel.ads.AdLogger;
import com.google.gson.JsonDeserializer;

/**
 * Class that holds actual rewarded config.
 */
public class RewardedConfigHolder extends ConfigHolder<RewardedConfigImpl> implements RewardedConfig {

    private static final String TAG = "RewardedConfig";

    public RewardedConfigHolder(@NonNull DeviceInfo deviceInfo) {
        // Starts from builder defaults, which are enabled with no keys, so isEnabled reports false
        // until a config with a key is set.
        super(TAG, deviceInfo, new RewardedConfigImpl.Builder().build());
    }

    @Override
    public JsonDeserializer<RewardedConfigImpl> getDeserializer() {
        return new RewardedConfigDeserializer();
    }

    @Nullable
    @Override
    public String getKey() {
        return mDeviceInfo.isTablet() ? mConfig.getTabletKey() : mConfig.getPhoneKey();
    }

    @Override
    public boolean isEnabled() {
        boolean enabled = mConfig.isEnabled();
        // An empty string counts as missing, just like null. For example, enabled 1 with only
        // phone_adunit set gives false on a tablet.
        if (enabled && TextUtils.isEmpty(getKey())) {
            enabled = false;
            AdLogger.log(TAG, "Rewarded is disabled because of missed key");
        }
        return enabled;
    }
}
