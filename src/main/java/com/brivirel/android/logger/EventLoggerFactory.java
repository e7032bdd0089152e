package com.brivirel.android.logger;

import com.brivirel.android.Config;
import com.brivirel.android.event.AppEventsLogger;

public class EventLoggerFactory {

    /**
     * Create own chain with event consumers
     *
     * @return AppEventsLogger
     */
    public static AppEventsLogger getEventConsumers(Config config) {
        // Each call builds a new logger with its own consumers and state holder.
        return new PlatformsEventsLogger(config);
    }

}
