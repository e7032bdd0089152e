/*
 * Buffers user properties and events until a configuration arrives, then forwards them to the
 * logger built from that configuration. The constructor registers onConfigAvailable with the SDK.
 * Until that callback runs, setUserProperty and register add to two lists; after it runs, they
 * delegate directly. Every entry point is synchronized on the proxy, so no call can slip between
 * the replay and the switch to direct delegation. Properties are replayed before events, and each
 * list is replayed in arrival order.
 */
package com.brivirel.android;

import com.brivirel.android.event.AppEvent;
import com.brivirel.android.event.AppEventsLogger;
import com.brivirel.android.logger.EventLoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

final class AwaitEventsLoggerProxy implements AppEventsLogger {

    private List<UserProperty> mUserPropertyCache = new ArrayList<>();
    private List<AppEvent> mEventCache = new ArrayList<>();
    private AppEventsLogger mEventsLogger;

    AwaitEventsLoggerProxy() {
        BrivirelSdk.addConfigListener(this::onConfigAvailable);
    }

    /**
     * The logger is assigned before the replay starts. Because this method holds the proxy's lock,
     * a concurrent setUserProperty or register waits until the replay ends, which keeps buffered
     * items ahead of new ones.
     */
    private synchronized void onConfigAvailable(Config config) {
        mEventsLogger = EventLoggerFactory.getEventConsumers(config);
        setCachedUserProperties(mEventsLogger);
        logCachedEvents(mEventsLogger);
    }

    private void setCachedUserProperties(AppEventsLogger appEventsLogger) {
        for (UserProperty property : mUserPropertyCache) {
            Timber.d("Set user property %s=%s", property.key, property.value);
            appEventsLogger.setUserProperty(property.key, property.value);
        }
        // Swaps in an immutable empty list to drop the replayed entries. Nothing is added to it
        // afterwards, because mEventsLogger is no longer null.
        mUserPropertyCache = Collections.emptyList();
    }

    private void logCachedEvents(AppEventsLogger appEventsLogger) {
        for (AppEvent event : mEventCache) {
            Timber.d("Log event %s", event);
            appEventsLogger.register(event);
        }
        mEventCache = Collections.emptyList();
    }

    @Override
    public synchronized void setUserProperty(String propName, String propValue) {
        // A null logger means the configuration has not arrived yet, so the property is buffered
        // for replay.
        if (mEventsLogger == null) {
            Timber.d("Cache user property %s=%s", propName, propValue);
            mUserPropertyCache.add(new UserProperty(propName, propValue));
        } else {
            Timber.d("Set user property %s=%s", propName, propValue);
            mEventsLogger.setUserProperty(propName, propValue);
        }
    }

    @Override
    public synchronized void register(AppEvent appEvent) {
        if (mEventsLogger == null) {
            Timber.d("Cache event %s", appEvent);
            mEventCache.add(appEvent);
        } else {
            Timber.d("Log event %s", appEvent);
            mEventsLogger.register(appEvent);
        }
    }

    private static final class UserProperty {
        public final String key;
        public final String value;

        private UserProperty(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
