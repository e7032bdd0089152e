package com.brivirel.android.event;

/**
 * Interface that defines a methods to consume all sent events.
 */
public interface AppEventsLogger {

    void setUserProperty(String propName, String propValue);

    /**
     * Implementations may buffer, filter or forward the event to several consumers.
     */
    void register(AppEvent appEvent);

}
