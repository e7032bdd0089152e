package com.ads.config.banner;

import androidx.annotation.Nullable;

import com.ads.config.Config;

/**
 * Banner ad settings.
 */
public interface BannerConfig extends Config {

    @Nullable
    String getAmazonBiddingSlot();

    /**
     * @return the banner ad unit for this device, or null when none is configured.
     */
    @Nullable
    String getKey();

    boolean isAmazonBiddingEnabled();

    boolean isEnabled();
}
