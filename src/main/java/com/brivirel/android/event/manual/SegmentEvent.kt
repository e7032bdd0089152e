package com.brivirel.android.event.manual

/**
 * Marks an app event that is also sent to the Segment destination.
 */
interface SegmentEvent
