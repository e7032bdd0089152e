/*
 * Read-only app-open ad settings: an optional ad unit key and an on/off flag.
 */
package com.ads.config.appopen;

import androidx.annotation.Nullable;

import com.ads.config.Config;

/**
 * App-open ad settings.
 */
public interface AppOpenConfig extends Config {

    @Nullable
    String getKey();

    boolean isEnabled();
}
