/*
 * Holds shared string constants for deep link hosts, the default deep link spot and the source
 * parameter name; the private constructor blocks instantiation.
 */
package com.brivirel.sos;

public class SosConstants {

    public static final String SCROLL_DEEP_LINK_HOST = "subsscreen_scroll";
    public static final String INITIAL_DEEP_LINK_HOST = "subsscreen_onstart";
    public static final String FULL_DEEP_LINK_HOST = "subsscreen_full";
    static final String DEFAULT_DEEP_LINK_SPOT = "Deeplink";
    static final String DEEP_LINK_PARAM_SOURCE = "source";

    private SosConstants() {
    }
}
