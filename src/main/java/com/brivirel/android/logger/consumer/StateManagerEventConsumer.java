/*
 * Hands every app event to the StateManager singleton, holding events in a queue until the manager
 * reports that it is initialized. Once initialization is observed, the queued events are
 * registered in arrival order, ahead of any new event. User properties are ignored.
 */
package com.brivirel.android.logger.consumer;

import com.brivirel.android.event.AppEvent;
import com.brivirel.android.event.db.StateManager;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

class StateManagerEventConsumer implements AppEventConsumer {

	private final BlockingQueue<AppEvent> eventQueue = new LinkedBlockingQueue<>();
	private final StateManager stateManager = StateManager.getInstance();

	StateManagerEventConsumer() {
		stateManager
				.observeIsInitialized()
				.filter(isInitialized -> isInitialized)
				.doOnNext(isInitialized -> processBlockedEvents())
				.subscribe();
	}

	//State not supported
	@Override
	public void setUserProperty(String key, String value) {

	}

	@Override
	public void onEvent(AppEvent event) {
		if (stateManager.isInitialized()) {
			processBlockedEvents();
			stateManager.registerEvent(event);
		} else {
			// Initialization is checked again after queuing, so an event added just as the manager
			// becomes ready is still drained instead of waiting for the next call.
			eventQueue.add(event);
			if (stateManager.isInitialized()) {
				processBlockedEvents();
			}
		}
	}

	private void processBlockedEvents() {
		if (eventQueue.isEmpty()) {
			return;
		}

		for (;;) {
			AppEvent event = eventQueue.poll();
			if (event == null) {
				break;
			} else {
				stateManager.registerEvent(event);
			}
		}
	}
}
