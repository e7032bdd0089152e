/*
 * Describes the settings that drive initialization: premium and trial switches, the premium
 * configuration, the config asset name, the distribution channel and debug mode.
 */
package com.brivirel.android.init;

import com.brivirel.android.config.DistributionType;
import com.brivirel.android.config.PremiumConfiguration;

/**
 * <code>InitConfig</code> is an interface to describe initialization data.
 */
public interface InitConfig {

    /**
     * Static defaults an implementation can return from its own methods; the _this argument is not
     * read, e.g. getConfigFileName always gives "platforms_config.json".
     */
    abstract class Defaults {
        public static String getConfigFileName(InitConfig _this) {
            return "platforms_config.json";
        }

        public static DistributionType getDistributionType(InitConfig _this) {
            return DistributionType.GOOGLE;
        }

        public static boolean isDebugMode(InitConfig _this) {
            return false;
        }
    }

    boolean isPremiumEnabled();

    PremiumConfiguration getPremiumConfiguration();

    String getConfigFileName();

    DistributionType getDistributionType();

    boolean isDebugMode();

    boolean isTrialEnabled();
}
