package com.ads.config.inter;

import androidx.annotation.Nullable;

import com.ads.config.Config;

/**
 * Interstitial ad settings.
 */
public interface InterConfig extends Config {

    @Nullable
    String getAmazonBiddingSlot();

    /**
     * @return the ad unit preloaded into the cache, or null when none is configured.
     */
    @Nullable
    String getCachedKey();

    /**
     * @return how long, in ms, a shown-on-demand interstitial may take to load.
     */
    long getInterAwaitTime();

    @Nullable
    String getKey();

    /**
     * @return how long, in ms, to wait after a session start before preloading.
     */
    long getSessionsStartCachingDelay();

    boolean isAmazonBiddingEnabled();

    boolean isEnabled();
}
