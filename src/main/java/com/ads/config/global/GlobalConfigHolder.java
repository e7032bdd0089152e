/*
 * Answers each global setting query by passing it to the held GlobalConfigImpl, which starts as
 * the builder default with location and viewability on and consent off. getDeserializer supplies
 * GlobalConfigDeserializer, which fills a fresh builder only from keys present in the JSON.
 */
package com.ads.config.global;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ads.config.ConfigHolder;
import com.ads.config.DeviceInfo;
import com.google.gson.JsonDeserializer;

import java.util.List;

/**
 * Global config container.
 */
public class GlobalConfigHolder extends ConfigHolder<GlobalConfigImpl> implements GlobalConfig {

    private static final String TAG = "GlobalConfig";

    public GlobalConfigHolder(@NonNull DeviceInfo deviceInfo) {
        super(TAG, deviceInfo, new GlobalConfigImpl.Builder().build());
    }

    @Nullable
    @Override
    public String getAmazonBiddingAppKey() {
        return mConfig.getAmazonBiddingAppKey();
    }

    @Override
    public JsonDeserializer<GlobalConfigImpl> getDeserializer() {
        return new GlobalConfigDeserializer();
    }

    @Override
    public List<ReportableEvent> getReportableEvents() {
       // Returns the held list itself; with the default config it is the fixed-size Arrays.asList
       // list, on which add or remove throws UnsupportedOperationException.
       return mConfig.getReportableEvents();
    }

    @Nullable
    @Override
    public String getStoreUrl() {
        return mConfig.getStoreUrl();
    }

    @Override
    public boolean isLocationEnabled() {
        return mConfig.isLocationEnabled();
    }

    @Override
    public boolean isViewabilityEnabled() {
        return mConfig.isViewabilityEnabled();
    }

    @Override
    public boolean shouldShowConsent() {
        return mConfig.shouldShowConsent();
    }
}
