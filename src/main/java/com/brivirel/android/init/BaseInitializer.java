/*
 * Base for ConfigListener initializers: each instance takes the application and the InitConfig
 * from their shared holders when it is constructed, and gives subclasses the config through
 * getConfig.
 */
package com.brivirel.android.init;

import android.app.Application;

import com.brivirel.android.AppContextProvider;
import com.brivirel.android.ConfigKeys;

/**
 * <code>BaseInitializer</code> is base initializer class.
 */
public abstract class BaseInitializer implements ConfigListener {

    /**
     * Field initializers run during construction, so AppContextProvider and ConfigKeys must be
     * ready before any subclass is instantiated.
     */
    private final Application application = AppContextProvider.instance.getApplication();
    private boolean initialized = false;
    private final InitConfig config = ConfigKeys.instance.getInitConfig();

    protected final InitConfig getConfig() {
        return this.config;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
