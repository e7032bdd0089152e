package com.brivirel.flight.tracker.time;

/**
 * Callback for time updates; onTimeUpdate receives the server time in epoch seconds.
 */
public interface TimeListener {

    void onTimeUpdate(long seconds);
}
