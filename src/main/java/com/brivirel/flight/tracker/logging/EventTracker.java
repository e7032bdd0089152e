/*
 * Contract for tracking an Event; each implementation decides how it is recorded.
 */
package com.brivirel.flight.tracker.logging;

public interface EventTracker {

    void track(final Event event);
}
