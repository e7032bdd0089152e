package com.ads.config;

import io.reactivex.i;

/**
 * An Interface to be used by all Config holders {@link ConfigHolder}
 */
public interface Config {

    /**
     * @return the config as an {@link i} stream
     */
    i asObservable();
}
