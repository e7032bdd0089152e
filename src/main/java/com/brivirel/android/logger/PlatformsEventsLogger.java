/*
 * Fans events and user properties out to the consumers built from the config. Registry-backed
 * consumers are filtered. An event reaches one only if the registry allows that event class for
 * the consumer's flavor. A property reaches one only if the registry allows its name and
 * PropertyStateHolder reports that the value needs updating. Every other consumer receives
 * everything.
 */
package com.brivirel.android.logger;

import com.brivirel.android.Config;
import com.brivirel.android.event.AppEvent;
import com.brivirel.android.event.AppEventsLogger;
import com.brivirel.android.event.manual.SegmentEvent;
import com.brivirel.android.logger.consumer.AppEventConsumer;
import com.brivirel.android.logger.consumer.EventConsumerFactory;
import com.brivirel.android.logger.registery.PlatformsAnalyticsEventRegistery;
import com.brivirel.android.logger.registery.RegisteryAppEventConsumer;
import com.brivirel.android.logger.registery.RegisteryFlavor;
import com.brivirel.android.logger.registery.persist.PropertyStateHolder;

import java.util.Set;

final class PlatformsEventsLogger implements AppEventsLogger {

    private final Set<AppEventConsumer> mConsumers;
    private final PropertyStateHolder propertyStateHolder;
    private final String mLdTrackId;
    private final PlatformsAnalyticsEventRegistery eventRegistery;

    PlatformsEventsLogger(Config config) {
        mConsumers = EventConsumerFactory.getEventConsumers(config);
        mLdTrackId = config.getLdTrackId();
        eventRegistery = config.getEventRegistery();
        propertyStateHolder = new PropertyStateHolder(config.getApplication().getApplicationContext());
        // LDtrackID is set last in the constructor because setUserProperty reads the consumers,
        // the registry and the state holder.
        if (mLdTrackId != null) setUserProperty("LDtrackID", mLdTrackId);
    }

    @Override
    public void register(AppEvent event) {
        // Segment ID is attached to the event itself before the loop, so every consumer that
        // receives a SegmentEvent sees it.
        attachSegmentToEventIfCan(event);

        for (AppEventConsumer consumer : mConsumers) {
            if (consumer instanceof RegisteryAppEventConsumer) {
                RegisteryAppEventConsumer itemConsumer = (RegisteryAppEventConsumer) consumer;
                if (!eventRegistery.isEventEligible(itemConsumer.provideRegisteryFlavor(), event.getClass())) {
                    continue;
                }
            }
            consumer.onEvent(event);
        }
    }

    private void attachSegmentToEventIfCan(AppEvent event) {
        if (mLdTrackId != null && event instanceof SegmentEvent) {
            event.attach("Segment ID", mLdTrackId);
        }
    }

    @Override
    public void setUserProperty(String propName, String propValue) {
        for (AppEventConsumer consumer : mConsumers) {
            if (consumer instanceof RegisteryAppEventConsumer) {
                RegisteryAppEventConsumer itemConsumer = (RegisteryAppEventConsumer) consumer;
                RegisteryFlavor flavor = itemConsumer.provideRegisteryFlavor();

                // needUpdate is evaluated before the eligibility check, so it runs for each
                // registry consumer whether or not the property is eligible. Its answer can differ
                // per flavor.
                boolean isNeedUpdate = propertyStateHolder.needUpdate(flavor, propName, propValue);
                if (isNeedUpdate && eventRegistery.isPropertyEligible(itemConsumer.provideRegisteryFlavor(), propName)) {
                    consumer.setUserProperty(propName, propValue);
                }

            } else {
                // Consumers outside the registry get every property, with no state-holder check.
                consumer.setUserProperty(propName, propValue);
            }
        }
    }
}
