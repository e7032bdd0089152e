/*
 * Serves banner settings from a held BannerConfigImpl that starts as an empty built default. It
 * picks the tablet or phone key and bidding slot by the device's isTablet answer. isEnabled also
 * turns the banner off when the chosen key is empty.
 */
package com.ads.config.banner;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ads.config.ConfigHolder;
import com.ads.config.DeviceInfo;
import com.brivirel.ads.AdLogger;
import com.google.gson.JsonDeserializer;

/**
 * Class that holds actual banner config.
 */
public class BannerConfigHolder extends ConfigHolder<BannerConfigImpl> implements BannerConfig{
    private static final String TAG = "BannerConfig";

    public BannerConfigHolder(DeviceInfo deviceInfo) {
        // The default has enabled true but no keys, so with this default alone isEnabled logs and
        // returns false.
        super(TAG, deviceInfo, new BannerConfigImpl.Builder().build());
    }

    @Nullable
    @Override
    public String getAmazonBiddingSlot() {
        if (mDeviceInfo.isTablet()) {
            return mConfig.getTabletSlot();
        } else {
            return mConfig.getPhoneSlot();
        }
    }

    @Override
    public JsonDeserializer<BannerConfigImpl> getDeserializer() {
        return new BannerConfigDeserializer();
    }

    @Nullable
    @Override
    public String getKey() {
        if (mDeviceInfo.isTablet()) {
            return mConfig.getTabletKey();
        } else {
            return mConfig.getPhoneKey();
        }
    }

    @Override
    public boolean isAmazonBiddingEnabled() {
        return mConfig.isAmazonBiddingEnabled();
    }

    @Override
    public boolean isEnabled() {
        boolean isEnabled = mConfig.isEnabled();
        // Uses getKey, so the key checked matches the device type; for example, a tablet with only
        // a phone key set is reported disabled even though the stored flag is true.
        if (isEnabled && TextUtils.isEmpty(getKey())) {
            AdLogger.log(TAG, "Banner is disabled because of missed key");
            isEnabled = false;
        }
        return isEnabled;
    }
}
