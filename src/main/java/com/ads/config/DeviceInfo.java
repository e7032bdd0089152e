package com.ads.config;

/**
 * Device facts the config holders need to pick the ad unit for this device.
 */
public interface DeviceInfo {

    /**
     * @return {@code true} on tablets, where the tablet ad units apply.
     */
    boolean isTablet();
}
