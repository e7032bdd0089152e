/*
 * Contract that each analytics sink implements to receive user properties and app events.
 */
package com.brivirel.android.logger.consumer;

import com.brivirel.android.event.AppEvent;

public interface AppEventConsumer {

	void setUserProperty(String key, String value);

	void onEvent(AppEvent event);
}
