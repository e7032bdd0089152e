/*
 * Records an interaction with the Flight Updates content. It is sent as a content interaction
 * view, also marked as a SegmentEvent, and its last argument is chosen by the hide flag.
 */
package com.brivirel.flight.tracker.analytics.event

import com.brivirel.android.event.content.ContentInteractionView
import com.brivirel.android.event.manual.SegmentEvent

class FlightUpdatesInteractionEvent(hide: Boolean) :
    // "Hide" or "All"
    ContentInteractionView(null, "Flight Updates", null, null, if (hide) "Hide" else "All"),
    SegmentEvent
