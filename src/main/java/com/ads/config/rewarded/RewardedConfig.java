package com.ads.config.rewarded;

import androidx.annotation.Nullable;

import com.ads.config.Config;

/**
 * Rewarded ad settings.
 */
public interface RewardedConfig extends Config {

    /**
     * @return the rewarded ad unit for this device, or null when none is configured.
     */
    @Nullable
    String getKey();

    boolean isEnabled();
}
