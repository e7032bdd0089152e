package com.brivirel.bigfoot.logger.registery

import com.brivirel.bigfoot.logger.BigFootLogger

/**
 * App Event Logger for any target analytics platform which need to use eligible registry
 */
abstract class RegisteryAppEventLogger : BigFootLogger {

    /**
     * If property change was processed earlier by logger
     * and property value has already same value don't pass it further
     * If value is changed pass it further
     */
    open val checkPropertyUpdate = false

    /**
     * Returns analytics platform code
     * Developed as suggestion for Event Registry.
     * Event can be parsed among multiple logger based on different criteria
     * returns provided platform flavor
     */
    abstract fun provideRegisteryFlavor(): String
}
