package com.brivirel.android.init;

import com.brivirel.android.config.ConfigHolder;

/**
 * InitializerFactory returns every init flow as this type.
 */
public interface ConfigListener {

    /**
     * Invoked with a parsed config.
     *
     * @param configHolder parsed config
     */
    void onConfigLoaded(ConfigHolder configHolder);
}
