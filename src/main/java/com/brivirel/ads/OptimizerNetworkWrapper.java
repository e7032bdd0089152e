package com.brivirel.ads;

/**
 * One optional ad-network wrapper, loaded by class name. The first argument of {@link #ecex} is
 * the action name ("init", "updateConsent", "enableTestAds", ...), the rest are its arguments;
 * a wrapper ignores actions its network does not support.
 */
public interface OptimizerNetworkWrapper {

    void ecex(Object... args);
}
