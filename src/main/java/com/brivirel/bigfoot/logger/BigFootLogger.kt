package com.brivirel.bigfoot.logger

import com.brivirel.bigfoot.model.events.BigFootEvent

/**
 * A consumer of the events and user properties logged through BigFoot.
 */
interface BigFootLogger {
    fun event(event: BigFootEvent)

    fun setProperty(key: String, value: String)
}

/**
 * Sees every event before the loggers do.
 */
fun interface BigFootEventInterceptor {
    fun intercept(event: BigFootEvent)
}
