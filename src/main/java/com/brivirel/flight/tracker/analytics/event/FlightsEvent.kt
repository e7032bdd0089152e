/*
 * Common named base for the app events here. Because it is sealed, it can only be subclassed
 * within this package and module.
 */
package com.brivirel.flight.tracker.analytics.event

import com.brivirel.android.event.manual.SegmentEvent
import com.brivirel.bigfoot.model.events.AppEvent

sealed class FlightsEvent(name: String) : AppEvent(name),
    SegmentEvent
