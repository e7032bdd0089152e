package com.ads.config;

import io.reactivex.Observable;

/**
 * An Interface to be used by all Config holders {@link ConfigHolder}
 */
public interface Config {

    /**
     * @return the config as an {@link Observable} stream
     */
    Observable<Integer> asObservable();
}
