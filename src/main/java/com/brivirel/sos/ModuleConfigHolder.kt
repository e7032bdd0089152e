package com.brivirel.sos

/**
 * Holds the config given to init(), and starts SosManager with it.
 */
object ModuleConfigHolder {

    @Volatile
    private var config: ModuleConfig<*>? = null

    fun setConfig(config: ModuleConfig<*>) {
        this.config = config
        SosManager.init(config)
    }

    fun getConfig(): ModuleConfig<*>? = config
}
