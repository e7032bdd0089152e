package com.brivirel.android.analytics;

/**
 * Process-wide switch: the flag is static, so every caller reads and writes the same value.
 */
public final class AnalyticsFlag {

    public static final AnalyticsFlag instance = new AnalyticsFlag();

    /**
     * Event sending flag.
     * <p>
     * False by default.
     */
    private static boolean enabled;

    private AnalyticsFlag() {}

    /**
     * @return the event sending flag
     */
    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        AnalyticsFlag.enabled = enabled;
    }
}
