package com.ads.config;

/**
 * Thrown when the server reports that the config has not changed since the last download.
 */
public class ConfigNotModifiedException extends Exception {

    public ConfigNotModifiedException() {
        super("Config not modified");
    }
}
