/*
 * Callback through which a listener receives an updated server timestamp.
 */
package com.brivirel.flight.tracker.time

interface ServerTimeListener {
    fun onServerTimeUpdated(timestamp: Long)
}
