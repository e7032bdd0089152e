/*
 * Read-only settings shared by all formats: the bidding app key, which events to report, a store
 * link, and the location, viewability and consent switches.
 */
package com.ads.config.global;

import androidx.annotation.Nullable;

import com.ads.config.Config;

import java.util.List;

/**
 * Settings shared by all ad formats.
 */
public interface GlobalConfig extends Config {

    @Nullable
    String getAmazonBiddingAppKey();

    List<ReportableEvent> getReportableEvents();

    @Nullable
    String getStoreUrl();

    boolean isLocationEnabled();

    boolean isViewabilityEnabled();

    boolean shouldShowConsent();
}
