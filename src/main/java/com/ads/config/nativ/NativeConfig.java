/*
 * Read-only native ad settings: regular and small ad unit keys, plus an on/off flag.
 */
package com.ads.config.nativ;

import androidx.annotation.Nullable;

import com.ads.config.Config;

/**
 * Native ad settings.
 */
public interface NativeConfig extends Config {

    @Nullable
    String getKey();

    @Nullable
    String getSmallKey();

    boolean isEnabled();
}
