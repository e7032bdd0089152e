/*
 * Task whose execute method runs as a Kotlin suspending call through the passed Continuation.
 */
package com.brivirel.flight.tracker.ui.fragments.map.flights.model.tasks;

import kotlin.coroutines.Continuation;

public interface SuspendTask {
  Object execute(Continuation continuation);
}
