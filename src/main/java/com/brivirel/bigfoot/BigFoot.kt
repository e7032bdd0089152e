package com.brivirel.bigfoot

import com.brivirel.bigfoot.logger.BigFootLogger
import com.brivirel.bigfoot.logger.BigFootLoggerHolder
import com.brivirel.bigfoot.logger.registery.IEventRegisteryFilter
import com.brivirel.bigfoot.model.events.BigFootEvent

/**
 * Entry point of the analytics pipeline: events and user properties go to every registered logger
 * whose registery filter lets them through. Needs AppContext to be set.
 */
object BigFoot {

    private val holder by lazy { BigFootLoggerHolder() }

    @JvmStatic
    fun logEvent(event: BigFootEvent) = holder.event(event)

    @JvmStatic
    fun event(event: BigFootEvent) = holder.event(event)

    @JvmStatic
    fun setProperty(key: String, value: String) = holder.setProperty(key, value)

    @JvmStatic
    fun addLogger(logger: BigFootLogger) = holder.addLogger(logger)

    @JvmStatic
    fun updateEventRegistery(flavour: String, filter: IEventRegisteryFilter) =
        holder.updateEventRegistery(flavour, filter)
}
