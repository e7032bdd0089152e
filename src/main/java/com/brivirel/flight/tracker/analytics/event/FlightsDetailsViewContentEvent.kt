/*
 * Reports a view of flight details content. It passes the four nullable content fields straight to
 * ContentViewEvent and marks the event as a SegmentEvent.
 */
package com.brivirel.flight.tracker.analytics.event

import com.brivirel.android.event.content.ContentViewEvent
import com.brivirel.android.event.manual.SegmentEvent

class FlightsDetailsViewContentEvent(
    contentId: String?,
    contentName: String?,
    contentCategory: String?,
    contentType: String?
) : ContentViewEvent(contentId, contentName, contentCategory, contentType),
    SegmentEvent
