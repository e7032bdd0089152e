package com.brivirel.flight.tracker.data.model

/**
 * Server time, in seconds.
 */
data class Timestamp(val timestamp: Long)
