/*
 * Implements an EventTracker whose track accepts any event and does nothing.
 */
package com.brivirel.flight.tracker.logging.internal

import com.brivirel.flight.tracker.logging.Event
import com.brivirel.flight.tracker.logging.EventTracker

class NoOpLogger: EventTracker {
    override fun track(event: Event) = Unit
}
