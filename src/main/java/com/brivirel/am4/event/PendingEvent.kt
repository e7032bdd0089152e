package com.brivirel.am4.event

/**
 * Marks an event whose spot waits for a ready session instead of being dropped.
 */
interface PendingEvent
