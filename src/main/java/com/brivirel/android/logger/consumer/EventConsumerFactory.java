/*
 * Builds the set of event consumers from the app config: five are always included, and an
 * Amplitude consumer is added only when the config enables it. The set is returned read-only, so
 * callers cannot add or remove sinks.
 */
package com.brivirel.android.logger.consumer;

import android.app.Application;

import com.brivirel.android.Config;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class EventConsumerFactory {

	public static Set<AppEventConsumer> getEventConsumers(Config config) {
		Application application = config.getApplication();

		// A HashSet gives no fixed order in which consumers are visited.
		Set<AppEventConsumer> consumers = new HashSet<>();
		consumers.add(new FacebookEventConsumer(application));
		consumers.add(new FirebaseEventConsumer(application));
		consumers.add(new AppMessages4EventConsumer());
		consumers.add(new AdjustEventConsumer(config));
		consumers.add(new StateManagerEventConsumer());

		if (config.isAmplitudeEnabled()) {
			consumers.add(new AmplitudeEventConsumer());
		}

		return Collections.unmodifiableSet(consumers);
	}
}
