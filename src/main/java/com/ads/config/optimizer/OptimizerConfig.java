/*
 * Gathers the settings of each ad format, and the global ones, behind one interface. Two further
 * calls log the active config and the cached config.
 */
package com.ads.config.optimizer;

import com.ads.config.appopen.AppOpenConfig;
import com.ads.config.banner.BannerConfig;
import com.ads.config.global.GlobalConfig;
import com.ads.config.inter.InterConfig;
import com.ads.config.nativ.NativeConfig;
import com.ads.config.rewarded.RewardedConfig;

/**
 * The ad config of every format.
 */
public interface OptimizerConfig {

    AppOpenConfig getAppOpenConfig();

    BannerConfig getBannerConfig();

    GlobalConfig getGlobalConfig();

    InterConfig getInterConfig();

    NativeConfig getNativeConfig();

    RewardedConfig getRewardedConfig();

    void logActiveConfig();

    void logCachedConfig();
}
