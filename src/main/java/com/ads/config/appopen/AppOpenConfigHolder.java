/*
 * Supplies the app-open ad settings for the current device, offering AppOpenConfigDeserializer as
 * its parser and using the device info to choose between the phone and tablet ad unit keys. The ad
 * counts as enabled only when the config says so and the key for this device type is non-empty.
 */
package com.ads.config.appopen;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.config.ConfigHolder;
import com.ads.config.DeviceInfo;
import com.brivirel.ads.AdLogger;
import com.google.gson.JsonDeserializer;

/**
 * AppOpenAd config holder {@link ConfigHolder}
 */
public class AppOpenConfigHolder extends ConfigHolder<AppOpenConfigImpl> implements AppOpenConfig{

    private static final String TAG = "AppOpenConfig";

    /**
     * Constructor
     *
     * @param deviceInfo an info about the device
     */
    public AppOpenConfigHolder(@NonNull DeviceInfo deviceInfo) {
        // Passes a config fresh from an empty Builder: enabled, with both keys null.
        super(TAG, deviceInfo, new AppOpenConfigImpl.Builder().build());
    }

    @NonNull
    @Override
    public JsonDeserializer<AppOpenConfigImpl> getDeserializer() {
        return new AppOpenConfigDeserializer();
    }

    @Nullable
    @Override
    public String getKey() {
        final boolean isTablet = mDeviceInfo.isTablet();
        if (isTablet) {
            return mConfig.getTabletKey();
        }
        return mConfig.getPhoneKey();
    }

    @Override
    public boolean isEnabled() {
        boolean enabled = mConfig.isEnabled();
        // TextUtils.isEmpty treats null and "" alike, so a tablet with only a phone key set is
        // reported disabled.
        if (enabled && TextUtils.isEmpty(getKey())) {
            enabled = false;
            AdLogger.log(TAG, "AppOpenAd is disabled because of missed key");
        }
        return enabled;
    }
}
