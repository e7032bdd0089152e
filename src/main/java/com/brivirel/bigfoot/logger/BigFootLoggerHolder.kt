package com.brivirel.bigfoot.logger

import com.brivirel.android.AppContext
import com.brivirel.bigfoot.logger.registery.IEventRegisteryFilter
import com.brivirel.bigfoot.logger.registery.IRegisteryFilter
import com.brivirel.bigfoot.logger.registery.PlatformsAnalyticsEventRegistery
import com.brivirel.bigfoot.logger.registery.RegisteryAppEventLogger
import com.brivirel.bigfoot.logger.registery.persist.PropertyStateHolder
import com.brivirel.bigfoot.model.events.BigFootEvent
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds all [BigFootLogger] interested in events
 */
class BigFootLoggerHolder : BigFootLogger {

    /**
     * A copy-on-write set lets event and setProperty iterate while addLogger runs on another
     * thread. Adding an equal logger again is a no-op.
     */
    private val loggers = CopyOnWriteArraySet<BigFootLogger>()
    private val eventRegistery = PlatformsAnalyticsEventRegistery()
    private val propertyStateHolder = PropertyStateHolder(AppContext.app)
    private var interceptor: BigFootEventInterceptor? = null

    init {
        loggers.add(BigFootMainLogger())
    }

    override fun event(event: BigFootEvent) {
        // Runs before any logger sees the event. Its result is not used, so it can only act on the
        // event object itself.
        interceptor?.intercept(event)

        for (logger in loggers) {
            if (logger is RegisteryAppEventLogger) {
                if (eventRegistery.isEventEligible(logger.provideRegisteryFlavor(), event))
                    logger.event(event)
            } else
                logger.event(event)
        }
    }

    override fun setProperty(key: String, value: String) {
        for (logger in loggers) {
            if (logger is RegisteryAppEventLogger) {
                // Values are skipped only for loggers that opt in via checkPropertyUpdate.
                // The key filter runs first, so needUpdate records values only for allowed keys.
                if (eventRegistery.isPropertyEligible(logger.provideRegisteryFlavor(), key)) {
                    if (!logger.checkPropertyUpdate || propertyStateHolder.needUpdate(logger.provideRegisteryFlavor(), key, value))
                        logger.setProperty(key, value)
                }
            } else
                logger.setProperty(key, value)
        }
    }

    /**
     * Adds [BigFootLogger] to loggers set
     * Do not double add it.
     */
    fun addLogger(logger: BigFootLogger) {
        loggers.add(logger)
    }

    /**
     * Intercept events on place
     */
    fun registerInterceptor(interceptor: BigFootEventInterceptor) {
        // Only one interceptor is kept, and a later call replaces the earlier one.
        this.interceptor = interceptor
    }

    /**
     * Update Registry filter
     */
    fun updateEventRegistery(flavour: String, filter: IEventRegisteryFilter) {
        eventRegistery.setEventFilter(flavour, filter)
    }

    /**
     * Update Registry Property filter
     */
    fun updatePropertyRegistery(flavour: String, filter: IRegisteryFilter) {
        eventRegistery.setPropertyFilter(flavour, filter)
    }

}
