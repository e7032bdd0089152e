package com.brivirel.flight.tracker.logging.internal

import com.brivirel.flight.tracker.logging.Event
import com.brivirel.flight.tracker.logging.EventLogger
import com.brivirel.flight.tracker.logging.EventTracker

/**
 * A composite implementation of the [EventLogger] interface that delegates
 * event logging to a collection of underlying [EventTracker] instances.
 *
 * This allows for broadcasting an event to multiple logging destinations simultaneously.
 *
 * @property loggerDelegates The set of [EventTracker] instances to which the event will be forwarded.
 */
class CompositeLogger(private val loggerDelegates: Set<@JvmSuppressWildcards EventTracker>) : EventLogger {

    override fun log(event: Event) {
        // Delegates run in the set's iteration order on the caller's thread. An exception from one
        // skips the rest. An empty set logs nothing.
        loggerDelegates.forEach { it.track(event) }
    }
}
