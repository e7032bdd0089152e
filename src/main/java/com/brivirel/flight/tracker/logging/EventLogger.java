/*
 * Contract for logging an Event; each implementation decides where it goes.
 */
package com.brivirel.flight.tracker.logging;

public interface EventLogger {

    void log(final Event event);
}
