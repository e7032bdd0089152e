package com.brivirel.flight.tracker.time;

/**
 * Callback for time updates; onTimeUpdate receives the time in milliseconds.
 */
public interface TimeListener {

    void onTimeUpdate(long millis);
}
